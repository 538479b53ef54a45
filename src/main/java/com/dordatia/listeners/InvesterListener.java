/*
 * Callback whose getInvestors method receives one InvestorResponse object.
 */
package com.dordatia.listeners;

import com.dordatia.api.InvestorResponse;

public interface InvesterListener {

    void getInvestors(InvestorResponse investorResponse);

}
