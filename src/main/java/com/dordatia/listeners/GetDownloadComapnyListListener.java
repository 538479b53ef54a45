/*
 * Callback receiving an ArrayList of ItemCompanyDownload entries via getListDownloadCompany.
 */
package com.dordatia.listeners;

import com.dordatia.api.ItemCompanyDownload;

import java.util.ArrayList;

public interface GetDownloadComapnyListListener {
    void getListDownloadCompany(ArrayList<ItemCompanyDownload> companyDownloads);
}
