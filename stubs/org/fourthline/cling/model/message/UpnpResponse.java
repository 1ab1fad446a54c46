// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.model.message;

public class UpnpResponse {
    private final int statusCode;
    private final String statusMessage;

    public UpnpResponse(int statusCode, String statusMessage) {
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
    }

    @Override
    public String toString() {
        return statusCode + " " + statusMessage;
    }
}
