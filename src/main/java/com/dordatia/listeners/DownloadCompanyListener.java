/*
 * Callback passing an EventTrainigResponse to setDownloadCompany on the implementing class.
 */
package com.dordatia.listeners;

import com.dordatia.api.EventTrainigResponse;

public interface DownloadCompanyListener {
    void setDownloadCompany(EventTrainigResponse eventTrainigResponse);
}
