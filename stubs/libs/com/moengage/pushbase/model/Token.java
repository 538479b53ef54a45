// Stand-in for the MoEngage push SDK (pushbase model), which no registry serves.
// The push token handed to TokenAvailableListener.
package com.moengage.pushbase.model;

public class Token {

    private final String pushToken;

    public Token(String pushToken) {
        this.pushToken = pushToken;
    }

    public String getPushToken() {
        return pushToken;
    }

    @Override
    public String toString() {
        return "Token(" + pushToken + ")";
    }
}
