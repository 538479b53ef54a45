/*
 * Callback reporting opt status through a VerifyOTPResponse object, shared with OTP verification.
 */
package com.dordatia.listeners;

import com.dordatia.api.VerifyOTPResponse;

public interface WhatsAppOptStatusListener {
    void getWhatAppOptStatus(VerifyOTPResponse whatAppOptStatus);
}
