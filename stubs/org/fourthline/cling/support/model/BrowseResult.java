// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.model;

// A Browse reply: DIDL-Lite XML and how many objects it holds.
public class BrowseResult {
    private final String result;
    private final long count;

    public BrowseResult(String result, long count, long totalMatches) {
        this.result = result;
        this.count = count;
    }

    public String getResult() {
        return result;
    }

    public long getCount() {
        return count;
    }
}
