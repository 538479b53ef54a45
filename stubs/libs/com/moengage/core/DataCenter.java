// Stand-in for the MoEngage SDK (core), which no registry serves.
// The data center the app selects; it only labels the configuration, nothing is contacted.
package com.moengage.core;

public enum DataCenter {
    DATA_CENTER_3
}
