/*
 * Callback delivering a RenewSubscriptionResponse to the class that implements it.
 */
package com.dordatia.listeners;

import com.dordatia.api.RenewSubscriptionResponse;

public interface RenewSubscriptionResponseListener {
    void onRenewSubscriptionResponse(RenewSubscriptionResponse renewSubscriptionResponse);
}
