// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.support.model;

// A resource of a DIDL object: its URI (value), protocol info, size in bytes and duration "H:MM:SS".
public class Res {
    private final ProtocolInfo protocolInfo;
    private final Long size;
    private final String duration;
    private final Long bitrate;
    private final String value;

    public Res(ProtocolInfo protocolInfo, Long size, String duration, Long bitrate, String value) {
        this.protocolInfo = protocolInfo;
        this.size = size;
        this.duration = duration;
        this.bitrate = bitrate;
        this.value = value;
    }

    public ProtocolInfo getProtocolInfo() {
        return protocolInfo;
    }

    public Long getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public Long getBitrate() {
        return bitrate;
    }

    public String getValue() {
        return value;
    }
}
