// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.model.types;

// A service type of the UPnP forum's namespace, "schemas-upnp-org".
public class UDAServiceType extends ServiceType {
    public UDAServiceType(String type) {
        this(type, 1);
    }

    public UDAServiceType(String type, int version) {
        super("schemas-upnp-org", type, version);
    }
}
