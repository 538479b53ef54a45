/*
 * Declares a class whose only member is a private log tag.
 */
package com.dordatia.fcm;

public class FirebaseIDService {
    private static final String TAG = "FirebaseIDService";
}
