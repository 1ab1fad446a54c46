/*
 * Tells the data binding library which binding class to build for an inflated layout. Only the
 * single-root getDataBinder knows any layouts, and it knows four. Any other layout id, and any
 * call with several root views, gets null. getLayoutId answers 0 for every tag and
 * convertBrIdToString answers null for every id, matching bindings that accept no variables.
 */
package com.norbedex.tvshow.databinding;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.norbedex.tvshow.R;

/**
 * The app's binding mapper, written by hand: a binding for the layouts whose code uses one, null
 * for the others.
 */
public class AppDataBinderMapper extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_home) return new FragmentHomeBinding(component, view);
        if (layoutId == R.layout.fragment_mine) return new FragmentMineBinding(component, view);
        if (layoutId == R.layout.fragment_tool) return new FragmentToolBinding(component, view);
        if (layoutId == R.layout.activity_vip) return new ActivityVipBinding(component, view);
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
