/*
 * Callback delivering a FeidResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.FeidResponse;

public interface FeidListener {
    void onFeidResponse(FeidResponse feidResponse);
}
