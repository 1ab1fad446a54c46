/*
 * Shows the app's about screen (version name, app name and a round-bordered logo) and offers two
 * account actions: a logout confirmation dialog and a link to the account cancellation screen.
 * Logout clears the stored tokens and user id, deletes the cached user rows, opens the login
 * screen and posts a sticky GuanEvent. The activity registers itself with EventBus in init and
 * unregisters in onDestroy. While registered, any GuanEvent closes it, so a successful
 * cancellation in LogOutActivity also removes this screen from the back stack.
 */
package com.norbedex.tvshow.activity.mine;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norbedex.tvshow.MApplication;
import com.norbedex.tvshow.R;
import com.norbedex.tvshow.activity.LoginActivity;
import com.norbedex.tvshow.base.BaseActivity;
import com.norbedex.tvshow.event.GuanEvent;
import com.norbedex.tvshow.utils.APKVersionCodeUtils;
import com.norbedex.tvshow.utils.SPUtils;
import com.norbedex.tvshow.view.CircleBorderTransform;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutActivity extends BaseActivity {

    private TextView tv_name;
    private LinearLayout iv_back;
    ImageView iv_head;
    private TextView tv_quit;
    private TextView tv_content;
    private TextView tv_logout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void initData() {
        iv_head = findViewById(R.id.iv_head);
        tv_name = findViewById(R.id.tv_name);
        iv_back = findViewById(R.id.iv_back);
        tv_quit = findViewById(R.id.tv_quit);
        tv_content = findViewById(R.id.tv_content);
        tv_logout = findViewById(R.id.tv_logout);
        // The label is "V " followed by the version name, so a version name of 2.1 shows as "V
        // 2.1".
        tv_content.setText("V "+ APKVersionCodeUtils.getVerName(this));
        tv_name.setText(R.string.app_name);
        // The logo is centre-cropped, then drawn by CircleBorderTransform with a width argument of
        // 5 and a dark grey colour, the same options VipActivity uses for the user's avatar.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .transform(new CircleBorderTransform(5f, Color.parseColor("#333333")));
        Glide.with(this).load(R.mipmap.logo).apply(options).into(iv_head);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        tv_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only opens the cancellation screen; logout and cleanup happen there, after the
                // server confirms.
                startActivity(new Intent(AboutActivity.this, LogOutActivity.class));
            }
        });
    }

    /**
     * Builds a confirm/cancel dialog from out_dialog. Cancel only dismisses it; confirm performs
     * the logout.
     */
    private void showDialog() {
        View dialogInflate= LayoutInflater.from(this).inflate(R.layout.out_dialog, null,false);
        final AlertDialog dialog=new AlertDialog.Builder(this,R.style.MyDialog)
                .setView(dialogInflate)
                .create();
        TextView cancel=dialogInflate.findViewById(R.id.tv_cancel);
        TextView confirm=dialogInflate.findViewById(R.id.tv_confirm);
        TextView content=dialogInflate.findViewById(R.id.tv_content);
        confirm.setText("确定");
        cancel.setText("取消");
        content.setText(Html.fromHtml("确定退出登录吗？"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login screen is started before the stored values are cleared, but all of
                // this runs synchronously on the click. Blanking the three SPUtils keys and
                // deleting every UserRefreshBean row leaves no cached user for other screens, such
                // as VipActivity, to read.
                startActivity(new Intent(AboutActivity.this, LoginActivity.class));
                SPUtils.setParam(AboutActivity.this, "access_token","");
                SPUtils.setParam(AboutActivity.this, "refresh_token","");
                SPUtils.setParam(AboutActivity.this, "userId","");
                MApplication.getInstances().getDaoSession().getUserRefreshBeanDao().deleteAll();
                // The event is sticky, so subscribers that register later still receive the last
                // GuanEvent. This activity's own subscriber also receives it and calls finish,
                // which the explicit finish below repeats.
                EventBus.getDefault().postSticky(new GuanEvent());

                finish();
                // The dialog is dismissed after finish is requested; finish only schedules the
                // close, so dismissing here still runs on a live window.
                dialog.dismiss();

            }
        });
        dialog.show();
    }
    @Override
    protected void initView(ViewDataBinding binding) {

    }

    /**
     * Runs on the main thread for every GuanEvent posted while this activity is registered,
     * including sticky ones posted before registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GuanEvent guanEvent){
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the register call in init, so a destroyed instance no longer receives events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_about;
    }
}
