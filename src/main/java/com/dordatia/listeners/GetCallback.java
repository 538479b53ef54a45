/*
 * Callback whose getCallback method receives one EventTrainigResponse object.
 */
package com.dordatia.listeners;

import com.dordatia.api.EventTrainigResponse;

public interface GetCallback {

void getCallback(EventTrainigResponse eventTrainigResponse);
}
