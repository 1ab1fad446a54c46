// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.model.item;

import org.fourthline.cling.support.model.DIDLObject;

public class Item extends DIDLObject {
    public Item() {
    }

    public Item(String id, String parentID, String title, DIDLObject.Class clazz) {
        setId(id);
        setParentID(parentID);
        setTitle(title);
        setClazz(clazz);
    }
}
