/*
 * Callback receiving the add-subscriber result as one AddSubscriberResponse object.
 */
package com.dordatia.listeners;

import com.dordatia.api.AddSubscriberResponse;

public interface AddSubscriberListener {
    void onaddSubscriberResponse(AddSubscriberResponse addSubscriberResponse);

}
