/*
 * Callback delivering a GetOTPResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.GetOTPResponse;

public interface GetOTPListener {
    void ongetOTPResponse(GetOTPResponse getOTPResponse);
}
