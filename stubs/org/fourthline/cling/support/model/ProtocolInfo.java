// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.support.model;

// "protocol:network:contentFormat:additionalInfo", e.g. "http-get:*:video/mp4:*"
public class ProtocolInfo {
    private final String value;

    public ProtocolInfo(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
