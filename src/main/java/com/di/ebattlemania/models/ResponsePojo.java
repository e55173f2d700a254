package com.di.ebattlemania.models;

/**
 * Reply of the offline payment upload, filled by Gson.
 */
public class ResponsePojo {
    private String status;
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
