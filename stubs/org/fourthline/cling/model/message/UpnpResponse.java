// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.model.message;

// The reply to an action; null when there was none.
public class UpnpResponse {
}
