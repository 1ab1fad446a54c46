/*
 * Holds DIDL content from the Cling library in one public field.
 */
package com.norbedex.tvshow.event;

import org.fourthline.cling.support.model.DIDLContent;

public class DIDLEvent {
    public DIDLContent content;
}
