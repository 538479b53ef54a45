/*
 * Callback delivering a VerifyOTPResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.VerifyOTPResponse;

public interface VerifyOTPListener {
    void onVerifyOTPResponse(VerifyOTPResponse verifyOTPResponse);
}
