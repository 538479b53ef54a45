/*
 * Callback delivering one ChildNewsResponse object to whichever class implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.ChildNewsResponse;

public interface ChildNewsResponseListener {

    void onChildNewsResponse(ChildNewsResponse childNewsResponse);

}
