/*
 * Callback whose OtpListener method receives a LoginResponse, the login response type.
 */
package com.dordatia.listeners;

import com.dordatia.api.LoginResponse;

public interface OtpLoginListener {
    void OtpListener(LoginResponse loginResponse);
}
