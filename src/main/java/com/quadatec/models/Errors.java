package com.quadatec.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Failure body of LOGIN, REGISTER_USERNAME, CHECK_EMAIL and CHECK_USERNAME: one error text per form field
 * (empty when that field is fine).
 */
public class Errors extends BaseBean {
    @SerializedName("email")
    @Expose
    private String email;

    @SerializedName("username")
    @Expose
    private String username;

    @SerializedName("password")
    @Expose
    private String password;

    public String getEmail() {
        return email;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
