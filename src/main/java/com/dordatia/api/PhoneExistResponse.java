/*
 * Wraps the mobile_exists flag of the phone check reply; the Boolean is null when the key is
 * missing.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class PhoneExistResponse {
    @SerializedName("mobile_exists")
    private Boolean mobileExists;

    public Boolean getPhoneExists() {
        return mobileExists;
    }
}
