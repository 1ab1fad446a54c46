// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.contentdirectory;

import org.fourthline.cling.support.model.BrowseFlag;
import org.fourthline.cling.support.model.BrowseResult;
import org.fourthline.cling.support.model.SortCriterion;

public abstract class AbstractContentDirectoryService {
    public abstract BrowseResult browse(String objectID, BrowseFlag browseFlag, String filter, long firstResult,
                                        long maxResults, SortCriterion[] orderby) throws ContentDirectoryException;
}
