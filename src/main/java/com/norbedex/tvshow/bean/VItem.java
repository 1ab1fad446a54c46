/*
 * Three static DIDL-Lite container classes, one each for audio, image and video, each built once
 * from its UPnP class string.
 */
package com.norbedex.tvshow.bean;

import org.fourthline.cling.support.model.DIDLObject;

/**
 * UPnP classes of the local media containers.
 */
public class VItem {
    public static final DIDLObject.Class AUDIO_CLASS = new DIDLObject.Class("object.container.audioContainer");
    public static final DIDLObject.Class IMAGE_CLASS = new DIDLObject.Class("object.container.imageContainer");
    public static final DIDLObject.Class VIDEO_CLASS = new DIDLObject.Class("object.container.videoContainer");
}
