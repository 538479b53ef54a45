package com.dordatia.api;

import java.io.Serializable;

/**
 * Serializable because ItemsCompany travels in a Bundle; no member is read.
 */
public class IndustryClassification implements Serializable {
}
