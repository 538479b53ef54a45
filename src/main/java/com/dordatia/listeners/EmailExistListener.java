/*
 * Callback delivering an EmailExistResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.EmailExistResponse;

public interface EmailExistListener {
    void onEmailExistResponse(EmailExistResponse emailExistResponse);
}
