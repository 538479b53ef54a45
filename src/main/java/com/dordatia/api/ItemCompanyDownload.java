package com.dordatia.api;

/**
 * One company download of a PRO subscription; no member is read.
 */
public class ItemCompanyDownload {
}
