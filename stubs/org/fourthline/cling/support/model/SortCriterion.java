// Stand-in for the Cling UPnP library (not served by Maven): only what this project calls.
package org.fourthline.cling.support.model;

// A sort order of Browse ("+dc:title"); the project only passes it through.
public class SortCriterion {
    private final boolean ascending;
    private final String propertyName;

    public SortCriterion(boolean ascending, String propertyName) {
        this.ascending = ascending;
        this.propertyName = propertyName;
    }

    @Override
    public String toString() {
        return (ascending ? "+" : "-") + propertyName;
    }
}
