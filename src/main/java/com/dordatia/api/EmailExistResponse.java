/*
 * Gson model with one boxed Boolean that is null, not false, when email_exists is absent.
 */
package com.dordatia.api;

import com.google.gson.annotations.SerializedName;

public class EmailExistResponse {
    @SerializedName("email_exists")
    private Boolean email_exists;

    public Boolean getEmail_exists() {
        return email_exists;
    }
}
