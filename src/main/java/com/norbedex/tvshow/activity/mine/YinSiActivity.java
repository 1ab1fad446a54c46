/*
 * Shows a single on/off switch backed by the SPUtils key kaiguan. An empty stored value means off
 * and any other value means on. The switch listener writes "1" when opened and an empty string
 * when closed, so the setting persists between visits, and the back row closes the screen.
 */
package com.norbedex.tvshow.activity.mine;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.base.BaseActivity;
import com.norbedex.tvshow.utils.SPUtils;
import com.norbedex.tvshow.view.SwitchButton;

public class YinSiActivity extends BaseActivity {

    private LinearLayout iv_back;

    @Override
    protected void initData() {
        SwitchButton switchButton = findViewById(R.id.switchButton);
        iv_back = findViewById(R.id.iv_back);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing key is read with an empty default, so a first visit shows the switch as off.
        if (SPUtils.getParam(YinSiActivity.this, "kaiguan","").toString().equals("")) {
            switchButton.setIsClick(YinSiActivity.this,false);
        }else{
            switchButton.setIsClick(YinSiActivity.this,true);
        }
        switchButton.setOnSwitchListener(new SwitchButton.OnSwitchListener() {
            @Override
            public void openButton() {
                SPUtils.setParam(YinSiActivity.this, "kaiguan", "1");
            }

            @Override
            public void closeButton() {
                SPUtils.setParam(YinSiActivity.this, "kaiguan", "");
            }
        });
    }

    @Override
    protected void initView(ViewDataBinding binding) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected int initLayout() {
        return R.layout.activity_yin_si;
    }
}
