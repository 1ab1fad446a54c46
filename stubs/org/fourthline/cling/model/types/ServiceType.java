// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.model.types;

public class ServiceType {
    private final String urn;

    public ServiceType(String namespace, String type, int version) {
        urn = "urn:" + namespace + ":service:" + type + ":" + version;
    }

    public boolean equals(Object o) {
        return o instanceof ServiceType && urn.equals(((ServiceType) o).urn);
    }

    public int hashCode() {
        return urn.hashCode();
    }
}
