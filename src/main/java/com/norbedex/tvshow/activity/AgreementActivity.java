/*
 * Shows a fixed user agreement text under the title passed in the "title" extra, and the back
 * button finishes the screen. All of this happens in initData, while initView and init do nothing.
 * If the extra is missing, getStringExtra returns null, which TextView shows as an empty title.
 */
package com.norbedex.tvshow.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.base.BaseActivity;

/**
 * Shows the user agreement under the title passed in extra "title".
 */
public class AgreementActivity extends BaseActivity {

    @Override
    protected void initData() {
        LinearLayout iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        TextView tv_content = findViewById(R.id.tv_content);
        tv_title.setText(getIntent().getStringExtra("title"));
        // The body text is fixed in code and is the same whatever title is passed.
        tv_content.setText("欢迎使用本应用。\n\n"
                + "1. 注册时您需提供本人手机号码，并对账号下的一切行为负责。\n"
                + "2. 本应用提供局域网投屏服务，请勿投放违法或侵权内容。\n"
                + "3. 会员服务按所选套餐提供，已开通的会员不支持退款。\n"
                + "4. 您可随时在“关于我们”中注销账号，注销后账号数据将被删除且无法恢复。\n"
                + "5. 我们仅在提供服务所必需的范围内使用您的信息，详见隐私政策。");
        iv_back.setOnClickListener(v -> finish());
    }

    @Override
    protected void initView(ViewDataBinding binding) {

    }

    @Override
    protected void init() {

    }

    @Override
    protected int initLayout() {
        // The back, title and content views looked up in initData must all exist in this layout.
        return R.layout.activity_agreement;
    }
}
