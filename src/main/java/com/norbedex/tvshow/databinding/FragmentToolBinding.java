/*
 * Passes no ids, so SimpleBinding maps an empty view array and the binding only tags the root
 * view.
 */
package com.norbedex.tvshow.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** Binding of fragment_tool (no views). */
public class FragmentToolBinding extends SimpleBinding {
    FragmentToolBinding(DataBindingComponent component, View root) {
        super(component, root);
    }
}
