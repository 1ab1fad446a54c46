/*
 * Shows the signed-in user's profile and opens the matching screen or dialog for each row of the
 * page. Each onResume reads the saved access token. With a token, it posts to the account endpoint
 * with a Bearer header; on code 100 it replaces the locally stored user record and fills in the
 * avatar, name and VIP line. With no token, or with any other code, it shows the logged-out state
 * and makes the avatar and name open the login screen. The request is tagged with mContext, and
 * onDestroy cancels that tag and dismisses the last help dialog.
 */
package com.norbedex.tvshow.fragment.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norbedex.tvshow.MApplication;
import com.norbedex.tvshow.R;
import com.norbedex.tvshow.activity.AgreementActivity;
import com.norbedex.tvshow.activity.LoginActivity;
import com.norbedex.tvshow.activity.MainWebActivity;
import com.norbedex.tvshow.activity.mine.AboutActivity;
import com.norbedex.tvshow.activity.mine.VipActivity;
import com.norbedex.tvshow.activity.mine.YinSiActivity;
import com.norbedex.tvshow.base.BaseFragment;
import com.norbedex.tvshow.bean.UserRefreshBean;
import com.norbedex.tvshow.databinding.FragmentMineBinding;
import com.norbedex.tvshow.utils.DialogUtils;
import com.norbedex.tvshow.utils.SPUtils;
import com.norbedex.tvshow.utils.ToastUtils;
import com.norbedex.tvshow.view.CircleBorderTransform;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

public class MineFragment extends BaseFragment {
    FragmentMineBinding mine;

    private Context mContext;

    public MineFragment() {
    }

    public MineFragment(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Taking the context here makes the no-arg constructor usable; Glide, prefs and intents
        // all read mContext later.
        mContext = context;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(ViewDataBinding v) {
        mine = (FragmentMineBinding) v;
    }

    /**
     * Holds only the most recent help dialog. Each click overwrites it, so onDestroy dismisses
     * just that one.
     */
    AlertDialog dialog;

    @Override
    protected void initData() {
        // Every click helper reads the mine binding, so initView must have run before this.
        vipClick();
        qqGroupClick();
        qqClick();
        xieYiClick();
        yinSiClick();
        yinSiSetClick();
        versionClick();
        aboutClick();
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshUser();
    }

    UserRefreshBean.DataBean userBean;

    private void refreshUser() {
        // An empty string, the default when no token is saved, is taken to mean logged out.
        String access_token = SPUtils.getParam(mContext, "access_token", "").toString();
        if (!access_token.equals("")) {
            HttpHeaders headers = new HttpHeaders();
            headers.put("Authorization", "Bearer " + access_token);

            // Tagging with mContext lets onDestroy cancel this request by the same tag.
            PostRequest request = OkGo.post("https://apps.tvcast.example/account/me")
                    .tag(mContext)
                    .headers(headers);

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    Log.e("MineFragment", s);
                    UserRefreshBean bean = new Gson().fromJson(s, UserRefreshBean.class);
                    // Only code 100 counts as a valid session. deleteAll before insert leaves just
                    // this record in the table.
                    if (bean.getCode() == 100) {
                        MApplication.getInstances().getDaoSession().getUserRefreshBeanDao().deleteAll();
                        MApplication.getInstances().getDaoSession().getUserRefreshBeanDao().insert(bean);
                        showData(bean);
                    } else {
                        // Any other code is treated as logged out, and the avatar is left as it
                        // was.
                        mine.tvName.setText("未登录");
                        headClick();
                    }
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    // Errors are only logged, so the screen keeps whatever it last showed.
                    super.onError(call, response, e);
                    Log.e("MineFragment", "" + e.getMessage());
                }
            });
        } else {
            // Login clicks are wired here and on a refused token. Once logged in, the header
            // has no click handler from here.
            RequestOptions cropOptions = new RequestOptions().centerCrop().transform(new CircleBorderTransform(5, Color.parseColor("#333333")));
            Glide.with(mContext).load(R.mipmap.logo).apply(cropOptions).into(mine.ivHead);
            mine.tvName.setText("未登录");
            headClick();
        }
    }

    private void showData(UserRefreshBean bean) {
        userBean = bean.getData();

        // The VIP type is saved under the "vip" key before any view is updated.
        SPUtils.setParam(requireContext(), "vip", userBean.getVipType());

        RequestOptions cropOptions = new RequestOptions().centerCrop().transform(new CircleBorderTransform(5, Color.parseColor("#333333")));
        // headImgUrl is a path appended to the host; for example, "/a.png" becomes host +
        // "/a.png".
        Glide.with(mContext).load("https://apps.tvcast.example" + userBean.getHeadImgUrl()).apply(cropOptions).into(mine.ivHead);
        mine.tvName.setText(userBean.getNickname());

        // "NONE" shows the free label. Any other type with a null expiry leaves tvVip as it was.
        if (userBean.getVipType().equals("NONE")) {
            mine.tvVip.setText("免费版");
        } else {
            if (userBean.getVipExpiresAt() != null) {
                // Keeps the first ten characters of the expiry string; a shorter string makes
                // substring throw.
                mine.tvVip.setText("有效期:" + userBean.getVipExpiresAt().substring(0, 10));
                mine.tvVip.setTextColor(Color.parseColor("#745017"));
                mine.tvVip.setInputType(InputType.TYPE_CLASS_TEXT);
            }
        }
    }

    private void headClick() {
        mine.ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                // Both avatar and name write "-1" under mine_refresh before opening the login
                // screen.
                SPUtils.setParam(mContext, "mine_refresh", "-1");
                startActivity(intent);
            }
        });
        mine.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LoginActivity.class);
                SPUtils.setParam(mContext, "mine_refresh", "-1");
                startActivity(intent);
            }
        });
    }

    private void aboutClick() {
        mine.llAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, AboutActivity.class);
                startActivity(intent);
            }
        });
    }

    private void versionClick() {
        mine.rlVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(requireContext(), "已经是最新版本");
            }
        });
    }

    private void yinSiSetClick() {
        mine.llSheZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent yinsi = new Intent(mContext, YinSiActivity.class);
                startActivity(yinsi);
            }
        });
    }

    private void yinSiClick() {
        mine.llYinSi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent doc = new Intent(mContext, MainWebActivity.class);
                // Passes the policy page address as the "location" extra.
                doc.putExtra("location", "https://apps.tvcast.example/file/TOUPING/doc/yinsi.html");
                startActivity(doc);
            }
        });
    }

    private void xieYiClick() {
        mine.llXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent xinxi = new Intent(mContext, AgreementActivity.class);
                xinxi.putExtra("title", "用户注册协议");
                startActivity(xinxi);
            }
        });
    }

    private void qqClick() {
        mine.rlHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both help rows use the same dialog helper, told apart by "person" or "group".
                dialog = DialogUtils.showGroupDialog(mContext, "person");
            }
        });
    }

    private void qqGroupClick() {
        mine.rlQqQun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = DialogUtils.showGroupDialog(mContext, "group");
            }
        });
    }

    private static final int WRITE_EXTERNAL_STORAGE = 124;

    private void vipClick() {
        mine.rlVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent vip = new Intent(mContext, VipActivity.class);
                startActivity(vip);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a refreshUser request still in flight, since it was tagged with this same
        // mContext.
        OkGo.getInstance().cancelTag(mContext);
        if (dialog != null) {
            dialog.dismiss();
        }
    }

}
