// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.contentdirectory;

public enum ContentDirectoryErrorCode {
    CANNOT_PROCESS(720);

    private final int code;

    ContentDirectoryErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
