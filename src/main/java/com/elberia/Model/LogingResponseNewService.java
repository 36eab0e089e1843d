/*
 * Receives a response whose authentication field Gson fills from JSON; it stays null if the key is
 * absent.
 */
package com.elberia.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LogingResponseNewService {

@SerializedName("authentication")
@Expose
private String authentication;

/**
* 
* @return
* The authentication
*/
public String getAuthentication() {
return authentication;
}

}
