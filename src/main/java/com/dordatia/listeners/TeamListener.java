/*
 * Callback whose getTeam method receives one CompanyTeamResponse object.
 */
package com.dordatia.listeners;

import com.dordatia.api.CompanyTeamResponse;

public interface TeamListener {
    void getTeam(CompanyTeamResponse companyTeamResponse);
}
