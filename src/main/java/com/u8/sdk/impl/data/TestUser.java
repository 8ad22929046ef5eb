/*
 * Holds one test account's id, username and password as plain strings, each with a getter and
 * setter and no validation or conversion.
 */
package com.u8.sdk.impl.data;

/**
 * A test account as TestUserApi.login gives it.
 */
public class TestUser {

    private String id;
    private String username;
    private String password;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
