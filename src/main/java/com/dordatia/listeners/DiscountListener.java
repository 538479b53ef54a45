/*
 * Callback through which a DiscountResponse reaches the implementing class.
 */
package com.dordatia.listeners;

import com.dordatia.api.DiscountResponse;

public interface DiscountListener {
    void onDiscountResponse(DiscountResponse discountCouponResponse);
}
