/*
 * Callback delivering a GenerateHashResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.GenerateHashResponse;

public interface GenerateHashListener {
    void onHashGenerateResponse(GenerateHashResponse generateHashResponse);
}
