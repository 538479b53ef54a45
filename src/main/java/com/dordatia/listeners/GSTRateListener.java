/*
 * Callback delivering a GSTRateResponse; its parameter shares the type's name.
 */
package com.dordatia.listeners;

import com.dordatia.api.GSTRateResponse;

public interface GSTRateListener {
    void onGSTRateResponse(GSTRateResponse GSTRateResponse);
}
