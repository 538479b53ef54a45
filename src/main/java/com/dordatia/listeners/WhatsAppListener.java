/*
 * Callback whose getWhatsAppResponse method receives one WhatsAppResponse object.
 */
package com.dordatia.listeners;

import com.dordatia.api.WhatsAppResponse;

public interface WhatsAppListener {
    void getWhatsAppResponse(WhatsAppResponse whatsAppResponse);
}
