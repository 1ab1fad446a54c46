// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.model.types;

public class DeviceType {
    private final String type;

    public DeviceType(String namespace, String type, int version) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
