package com.dordatia.models;

import com.google.gson.annotations.SerializedName;

/**
 * The logged-in user, stored as JSON in the preferences (MySharedPreference). "vcc_user_id" is
 * the stored key: renaming it loses the saved login.
 */
public class UserInfo {

    @SerializedName("vcc_user_id")
    private String vcc_user_id;

    public UserInfo(String vccUserId) {
        this.vcc_user_id = vccUserId;
    }

    public String getVcc_user_id() {
        return vcc_user_id;
    }
}
