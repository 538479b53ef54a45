/*
 * Empty reply type; Gson drops every key, so only null versus non-null matters.
 */
package com.dordatia.api;

public class LogoutResponse {
}
