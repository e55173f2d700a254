package com.di.ebattlemania.models;

/**
 * One chat message as written to the Firebase chat node; the no-arg constructor and getters let
 * Firebase map it.
 */
public class ChatData {
    private String key;
    private String message;
    private String senderId;

    public ChatData() {
    }

    public ChatData(String key, String message, String senderId) {
        this.key = key;
        this.message = message;
        this.senderId = senderId;
    }

    public String getKey() {
        return key;
    }

    public String getMessage() {
        return message;
    }

    public String getSenderId() {
        return senderId;
    }
}
