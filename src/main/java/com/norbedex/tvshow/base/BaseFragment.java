/*
 * Base for fragments. onCreateView inflates the subclass layout through data binding, hands the
 * binding to initView, runs initData and returns the binding's root as the fragment's view.
 * Subclasses supply the layout id and the two hooks.
 */
package com.norbedex.tvshow.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment基类
 */

public abstract class BaseFragment extends Fragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        ViewDataBinding viewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),initLayout(), container, false);
        initView(viewDataBinding);
        initData();
        return viewDataBinding.getRoot();
    }

    //初始化布局
    protected abstract int initLayout();
    //初始化viewDataBinding绑定
    protected abstract void initView(ViewDataBinding viewDataBinding);
    //初始化数据
    protected abstract void initData();
}
