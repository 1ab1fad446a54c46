/*
 * Hosts three tab fragments in fl_view and switches between them from the rg_group radio buttons.
 * init builds one Home, Tool and Mine fragment each, removes any fragments the manager restored,
 * and then checks the Home button. That check fires the listener and shows Home at once. Each
 * fragment is added the first time its tab is chosen and is only hidden and shown after that.
 * initData starts the update check.
 */
package com.norbedex.tvshow;

import android.widget.RadioGroup;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norbedex.tvshow.base.BaseActivity;
import com.norbedex.tvshow.fragment.HomeFragment;
import com.norbedex.tvshow.fragment.ToolFragment;
import com.norbedex.tvshow.fragment.mine.MineFragment;
import com.norbedex.tvshow.utils.ApKUpdateUtils;

/**
 * Launcher: the three tabs of rg_group show Home, Tool and Mine in fl_view.
 */
public class MainActivity extends BaseActivity {

    /**
     * Index 0, 1 and 2 match rb_home, rb_expert and rb_mine in the listener.
     */
    private Fragment[] fragments;
    /**
     * current is null until the first tab is shown; showFragment then hides it when another tab is
     * picked.
     */
    private Fragment current;

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(ViewDataBinding viewDataBinding) {

    }

    @Override
    protected void init() {
        fragments = new Fragment[]{new HomeFragment(this), new ToolFragment(this), new MineFragment(this)};
        // tabs restored by a recreation give way to these
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // commitNow removes each fragment right away, so fl_view is empty before Home is added
            // below.
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        RadioGroup rgGroup = findViewById(R.id.rg_group);
        rgGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_home) {
                showFragment(fragments[0]);
            } else if (checkedId == R.id.rb_expert) {
                showFragment(fragments[1]);
            } else if (checkedId == R.id.rb_mine) {
                showFragment(fragments[2]);
            }
        });
        // The listener is set before this check, so the check itself shows the Home tab.
        rgGroup.check(R.id.rb_home);
    }

    @Override
    protected void initData() {
        ApKUpdateUtils.updateApk(this);
    }

    private void showFragment(Fragment fragment) {
        // Picking the tab already shown does nothing.
        if (fragment == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // Hiding and showing instead of replacing keeps each fragment's views and state across tab
        // switches.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_view, fragment);
        }
        // commitNow applies at once, so isAdded is already true the next time this fragment is
        // chosen.
        transaction.commitNow();
        current = fragment;
    }
}
