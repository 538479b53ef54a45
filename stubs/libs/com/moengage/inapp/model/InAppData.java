// Stand-in for the MoEngage in-app SDK (model), which no registry serves.
// The in-app message a lifecycle callback is about; the app reads nothing of it.
package com.moengage.inapp.model;

public class InAppData {
}
