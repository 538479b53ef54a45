/*
 * Callback delivering a LogoutResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.LogoutResponse;

public interface LogoutResponseListener {
    void onLogoutResponse(LogoutResponse logoutResponse);
}
