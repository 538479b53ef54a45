package com.dordatia.api;

/**
 * The "page_details" object of a static page; no member is read.
 */
public class PageDetails {
}
