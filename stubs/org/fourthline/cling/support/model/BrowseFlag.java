// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.model;

public enum BrowseFlag {
    METADATA, DIRECT_CHILDREN
}
