/*
 * Holds an id and password pair that Gson serializes under the keys dasId and dasPassword;
 * LoginClient.authenticateUser sends it as the request body.
 */
package com.elberia.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginDataObject {

    @SerializedName("dasId")
    @Expose
    private String dasId;
    @SerializedName("dasPassword")
    @Expose
    private String dasPassword;

    /**
     * Stores both values as given with no check for null or empty; by default Gson leaves null
     * fields out of the JSON.
     */
    public LoginDataObject(String id, String password){
        this.dasId = id;
        this.dasPassword = password;
    }

    /**
     * 
     * @return
     *     The dasId
     */
    public String getDasId() {
        return dasId;
    }

    /**
     * 
     * @param dasId
     *     The dasId
     */
    public void setDasId(String dasId) {
        this.dasId = dasId;
    }

    /**
     * 
     * @return
     *     The dasPassword
     */
    public String getDasPassword() {
        return dasPassword;
    }

    /**
     * 
     * @param dasPassword
     *     The dasPassword
     */
    public void setDasPassword(String dasPassword) {
        this.dasPassword = dasPassword;
    }

}
