/*
 * Callback whose getDevData method receives one CompanyKDevResponse object.
 */
package com.dordatia.listeners;

import com.dordatia.api.CompanyKDevResponse;

public interface KeyDevListener {

    void getDevData(CompanyKDevResponse companyKDevResponse);
}
