/*
 * Callback delivering a SendPaymentResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.SendPaymentResponse;

public interface SendPaymentListener {
    void onSendPaymentResponse(SendPaymentResponse sendPaymentResponse);
}
