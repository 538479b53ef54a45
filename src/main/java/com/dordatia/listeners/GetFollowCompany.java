/*
 * Callback whose GetFollowCompany method, named like the interface, takes a FollowedCompany List.
 */
package com.dordatia.listeners;

import com.dordatia.api.FollowedCompany;

import java.util.List;

public interface GetFollowCompany {
    void GetFollowCompany(List<FollowedCompany> followedCompanies);

}
