/*
 * Callback delivering a PhoneExistResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.PhoneExistResponse;

public interface PhoneExistListener {
    void onPhoneExistResponse(PhoneExistResponse phoneExistResponse);
}
