// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.model;

// A Browse sort order; the project only passes null.
public class SortCriterion {
}
