/*
 * Callback through which code receives a CompanyDetails object once it is available.
 */
package com.dordatia.api;

public interface FollowCompanyDetailsListener {
    public void onFollowComapnyDetail(CompanyDetails details);
}
