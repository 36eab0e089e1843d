/*
 * Declares fetching a user's details by id as an Observable.
 */
package com.elberia.Interfaces;

import com.elberia.Model.UserDetailsResponse;

import rx.Observable;

public interface IGetUserDetails {
    public Observable<UserDetailsResponse> userData(String dasId);
}
