/*
 * Uses the same two serialized keys as LoginDataObject, but the values are set only through the
 * constructor, with no getters or setters.
 */
package com.elberia.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginRequest {

@SerializedName("dasId")
@Expose
private String dasId;
@SerializedName("dasPassword")
@Expose
private String dasPassword;

public LoginRequest(String dasId, String dasPassword) {
this.dasId = dasId;
this.dasPassword = dasPassword;
}


}
