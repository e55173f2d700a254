/*
 * Holds the logged-in member as public, mutable fields set by the constructor. Callers such as the
 * profile screen change a field in place and then store the object again.
 */
package com.di.ebattlemania.models;

/**
 * The logged-in member as stored by UserLocalStore. getMemberid/getId read the one member id, and
 * getToken/getAccessToken/getMemberApiToken the one api token.
 */
public class CurrentUser {
    public String memberId;
    public String username;
    /**
     * After a login by mobile code this holds the api token as well, so a stored user has both
     * fields filled.
     */
    public String password;
    public String email;
    public String mobile;
    public String apiToken;
    public String firstName;
    public String lastName;

    /**
     * All eight arguments are strings, so swapping two still compiles. Password is third and
     * apiToken sixth.
     */
    public CurrentUser(String memberId, String username, String password, String email, String mobile, String apiToken, String firstName, String lastName) {
        this.memberId = memberId;
        this.username = username;
        this.password = password;
        this.email = email;
        this.mobile = mobile;
        this.apiToken = apiToken;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getMemberid() {
        return memberId;
    }

    public String getId() {
        return memberId;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }

    /**
     * Reads the mobile field.
     */
    public String getPhone() {
        return mobile;
    }

    public String getMemberApiToken() {
        return apiToken;
    }

    public String getToken() {
        return apiToken;
    }

    public String getAccessToken() {
        return apiToken;
    }
}
