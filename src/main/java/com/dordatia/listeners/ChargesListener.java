/*
 * Callback whose getCharges method receives a CompanyChargesResponse from its caller.
 */
package com.dordatia.listeners;

import com.dordatia.api.CompanyChargesResponse;

public interface ChargesListener {
    void getCharges(CompanyChargesResponse companyChargesResponse);
}
