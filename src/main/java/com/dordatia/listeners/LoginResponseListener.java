/*
 * Callback delivering a LoginResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.LoginResponse;

public interface LoginResponseListener {
    void onLoginResponse(LoginResponse loginResponse);
}
