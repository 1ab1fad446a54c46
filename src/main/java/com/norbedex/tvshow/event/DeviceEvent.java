/*
 * Carries a Cling device and an int type. HomeFragment refreshes its list whenever one arrives.
 */
package com.norbedex.tvshow.event;

import com.norbedex.tvshow.bean.ClingDevice;

public class DeviceEvent {

    private int type = 0;

    private ClingDevice clingDevice;

}
