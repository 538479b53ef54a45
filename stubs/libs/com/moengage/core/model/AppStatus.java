// Stand-in for the MoEngage SDK (core model), which no registry serves.
// Whether the app run is a fresh install or an update.
package com.moengage.core.model;

public enum AppStatus {
    INSTALL,
    UPDATE
}
