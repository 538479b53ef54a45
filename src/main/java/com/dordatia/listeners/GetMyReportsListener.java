/*
 * Callback whose getMyReportsList method receives one MyReportReponse object.
 */
package com.dordatia.listeners;

import com.dordatia.api.MyReportReponse;

public interface GetMyReportsListener {
    void getMyReportsList(MyReportReponse myReportReponse);
}
