package com.norbedex.tvshow.listener;

/**
 * Row click of a list adapter: type is the row's position, obj the row's object.
 */
public interface ItemClickListener {
    void onItemAction(int type, Object obj);
}
