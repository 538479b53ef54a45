/*
 * Declares a public class in the fcm package with no members.
 */
package com.dordatia.fcm;

public class FcmEventListener {
}
