/*
 * Callback passing a DiscountResponse to onRemoveCouponResponse on the implementing class.
 */
package com.dordatia.listeners;

import com.dordatia.api.DiscountResponse;

public interface RemoveCouponListener {
    void onRemoveCouponResponse(DiscountResponse discountResponse);
}
