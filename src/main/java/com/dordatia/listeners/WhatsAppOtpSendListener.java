/*
 * Callback whose getWhatsAppOtpResponse receives one WhatsAppOtpResponse object.
 */
package com.dordatia.listeners;

import com.dordatia.api.WhatsAppOtpResponse;

public interface WhatsAppOtpSendListener {
    void getWhatsAppOtpResponse(WhatsAppOtpResponse whatsAppOtpResponse);
}
