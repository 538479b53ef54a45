/*
 * Declares no fields, so Gson keeps nothing of the reply body.
 */
package com.dordatia.api;

public class SaveSettingsResponse {
}
