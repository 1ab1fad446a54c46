/*
 * Shows the fragment_tool layout through BaseFragment's hooks and nothing more: initView ignores
 * the binding and initData sets no data or listeners.
 */
package com.norbedex.tvshow.fragment;

import android.content.Context;

import androidx.databinding.ViewDataBinding;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.base.BaseFragment;

public class ToolFragment extends BaseFragment{

    private Context mContext;
    public ToolFragment() {
    }

    public ToolFragment(Context mContext) {
        this.mContext = mContext;
    }
    @Override
    protected int initLayout() {
        return R.layout.fragment_tool;
    }

    @Override
    protected void initView(ViewDataBinding v) {

    }

    @Override
    protected void initData() {

    }

}
