package com.elberia.Model;

/**
 * The logged-in user's record, the same JSON shape that UserDetailsResponse reads.
 */
public class LoginResponse extends UserDetailsResponse {
}
