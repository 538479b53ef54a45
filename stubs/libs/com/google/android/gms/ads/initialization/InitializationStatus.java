// Stand-in for Google Mobile Ads (initialization), which is not rebuilt here.
// Handed to OnInitializationCompleteListener; carries no adapter details.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
