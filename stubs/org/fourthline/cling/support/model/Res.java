// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.model;

// A resource: its URI (value), protocol info ("http-get:*:video/mp4:*") and duration "H:MM:SS".
public class Res {
    private final String protocolInfo;
    private final String duration;
    private final String value;

    public Res(String protocolInfo, String duration, String value) {
        this.protocolInfo = protocolInfo;
        this.duration = duration;
        this.value = value;
    }

    public String getProtocolInfo() {
        return protocolInfo;
    }

    public String getDuration() {
        return duration;
    }

    public String getValue() {
        return value;
    }
}
