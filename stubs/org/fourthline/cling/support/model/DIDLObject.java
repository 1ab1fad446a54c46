// Stand-in for the Cling UPnP library (only what this project calls).
package org.fourthline.cling.support.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only id, parent, title, class and resources; Cling's DIDLObject also carries restricted,
 * creator, write status and more properties.
 */
public abstract class DIDLObject {
    private String id;
    private String parentID;
    private String title;
    private Class clazz;
    private final List<Res> resources = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentID() {
        return parentID;
    }

    public void setParentID(String parentID) {
        this.parentID = parentID;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Class getClazz() {
        return clazz;
    }

    public void setClazz(Class clazz) {
        this.clazz = clazz;
    }

    public List<Res> getResources() {
        return resources;
    }

    public DIDLObject addResource(Res res) {
        resources.add(res);
        return this;
    }

    // a UPnP class such as "object.item.videoItem"
    public static class Class {
        private final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
