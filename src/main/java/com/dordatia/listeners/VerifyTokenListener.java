/*
 * Callback delivering a VerifyTokenResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.VerifyTokenResponse;

public interface VerifyTokenListener {
    void onVerifyTokenResponse(VerifyTokenResponse verifyTokenResponse);
}
