/*
 * Callback whose getFinancialData receives one FinancialResponse from its caller.
 */
package com.dordatia.listeners;

import com.dordatia.api.FinancialResponse;

public interface FinancialListener {
    void getFinancialData(FinancialResponse financialResponse);

}
