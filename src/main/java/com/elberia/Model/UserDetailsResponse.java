package com.elberia.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user record as the server answers it. Gson leaves a field null when its key is absent.
 */
public class UserDetailsResponse {

@SerializedName("dasId")
@Expose
private String dasId;
@SerializedName("name")
@Expose
private String name;
@SerializedName("email")
@Expose
private String email;

public String getName() {
return name;
}

public String getEmail() {
return email;
}

}
