/*
 * Shows the VIP purchase screen. It builds a header from the single cached UserRefreshBean, loads
 * the plan list from the server into a three-column grid, and lets the user choose a plan and a
 * payment method before paying. initView must run before initData and init, because those read the
 * vip binding and mContext that it sets. Two fields carry the choices to the open button: vipType,
 * changed by showClick, and payType, changed by the payment rows. A STUDENT_KEEP choice goes to a
 * separate dialog instead of straight to payment.
 */
package com.norbedex.tvshow.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.norbedex.tvshow.MApplication;
import com.norbedex.tvshow.R;
import com.norbedex.tvshow.adapter.VipPAdapter;
import com.norbedex.tvshow.base.BaseActivity;
import com.norbedex.tvshow.bean.UserRefreshBean;
import com.norbedex.tvshow.bean.VipListBean;
import com.norbedex.tvshow.databinding.ActivityVipBinding;
import com.norbedex.tvshow.pay.PayUtils;
import com.norbedex.tvshow.utils.DialogUtils;
import com.norbedex.tvshow.utils.SPUtils;
import com.norbedex.tvshow.view.CircleBorderTransform;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class VipActivity extends BaseActivity {
    /**
     * Defaults to KEEP, matching the list item showVip marks as selected, so pressing open before
     * tapping a plan pays for KEEP.
     */
    String vipType="KEEP";
    ActivityVipBinding vip;
    AlertDialog dialog;
    private Context mContext;
    Animation mAnimation=null;
    private List<VipListBean.DataBean> data=new ArrayList<>();
    private UserRefreshBean userInfoBean;
    /**
     * Zero selects the PayUtils.wxPay path and 1 the zfbPay path; the int default of 0 makes wxPay
     * the initial method.
     */
    private int payType;//支付方式

    @Override
    protected void initData() {
        // unique() expects at most one cached row and returns null when logout has deleted them
        // all, which hides the header.
        userInfoBean= MApplication.getInstances().getDaoSession().getUserRefreshBeanDao().queryBuilder().unique();
        if (userInfoBean!=null){
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .transform(new CircleBorderTransform(5f, Color.parseColor("#333333")));
            Glide.with(mContext).load("https://backend.example"+userInfoBean.getData().getHeadImgUrl()).apply(options).into(vip.ivHead);
            vip.tvName.setText(userInfoBean.getData().getNickname());
            if (userInfoBean.getData().getVipType().equals("NONE")){
                vip.tvVip.setText("免费版");
            }else{
                if (userInfoBean.getData().getVipExpiresAt()!=null){
                    // Shows only the first ten characters of the expiry string, so the value must
                    // be at least that long. A type that matches none of the listed names leaves
                    // tvTypeVip unchanged.
                    vip.tvVip.setText("有效期:"+ userInfoBean.getData().getVipExpiresAt().substring(0,10));
                    vip.tvVip.setTextColor(Color.parseColor("#745017"));
                    String vipType = userInfoBean.getData().getVipType();
                    if (vipType.equals("DAY")) {
                        vip.tvTypeVip.setText("日卡");
                    } else if (vipType.equals("WEEK")) {
                        vip.tvTypeVip.setText("周卡");
                    } else if (vipType.equals("MONTH")) {
                        vip.tvTypeVip.setText("月卡");
                    } else if (vipType.equals("SEASON")) {
                        vip.tvTypeVip.setText("季卡");
                    } else if (vipType.equals("YEAR")) {
                        vip.tvTypeVip.setText("年卡");
                    } else if (vipType.equals("KEEP")) {
                        vip.tvTypeVip.setText("终身卡");
                    } else if (vipType.equals("STUDENT_KEEP")) {
                        vip.tvTypeVip.setText("终身卡（学生）");
                    }
                }

            }
        }else{
            vip.rlHead.setVisibility(View.GONE);
        }
        // Each of these calls only starts an async request or attaches listeners, so the screen
        // appears before the plan list arrives.
        showVip();
        showPayType();
        openVip();
        mAnimation = AnimationUtils.loadAnimation(this, R.anim.balloonscale);
        vip.ivFreeBg.setAnimation(mAnimation);
    }

    private void openVip() {
        vip.tvOpen.setOnClickListener(view -> {
            // Reads the vipType and payType current at click time, not at setup, so later plan and
            // payment selections take effect.
            if(vipType.equals("STUDENT_KEEP")){
                //终身学生卡
                dialog = DialogUtils.showStudentVip(mContext,vipType,payType);
            }else{
                pay();
            }
        });
    }

    private void pay() {
        // Any payType other than 0 falls to the zfbPay branch.
        if (payType == 0){
            //微信
            PayUtils.wxPay(mContext,vipType);
        }else{
            //支付宝
            PayUtils.zfbPay(mContext,vipType);
        }
    }
    /**
     * Each row sets payType and swaps the two check images, so exactly one of them shows gou_bg as
     * the selected mark.
     */
    private void showPayType() {
        vip.rlWxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 0;
                vip.ivWxClick.setImageResource(R.mipmap.gou_bg);
                vip.ivZfbClick.setImageResource(R.mipmap.gou);
            }
        });
        vip.rlZfbPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = 1;
                vip.ivWxClick.setImageResource(R.mipmap.gou);
                vip.ivZfbClick.setImageResource(R.mipmap.gou_bg);
            }
        });
    }

    private void showVip() {
        String token = SPUtils.getParam(mContext, "access_token", "").toString();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization","Bearer "+token);
        // The request carries an appid parameter and the stored token as a Bearer header; it is
        // tagged with the activity context.
        PostRequest stringPostRequest = OkGo.post("https://backend.example/vip/list")
                .tag(mContext)
                .params("appid","TOUPING")
                .headers(headers);
        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("VipActivity", s);
                VipListBean vipListBean=new Gson().fromJson(s,VipListBean.class);
                // Any code other than 100 leaves the grid empty, with no layout manager or
                // adapter.
                if (vipListBean.getCode()==100){
                    GridLayoutManager manager=new GridLayoutManager(mContext,3);
                    vip.rlList.setLayoutManager(manager);

                    // Only enabled plans are copied into data, the list the adapter shows. The
                    // KEEP flag is set on the parsed item itself, so it reaches the adapter only
                    // if KEEP is also enabled, since data holds the same objects.
                    for (int i = 0; i < vipListBean.getData().size(); i++) {
                        if (vipListBean.getData().get(i).isEnable()){
                            data.add(vipListBean.getData().get(i));
                        }
                        if (vipListBean.getData().get(i).getVipType().equals("KEEP")){
                            //默认值
                            vipListBean.getData().get(i).setClick(true);
                        }
                    }
                    VipPAdapter adapters=new VipPAdapter(mContext,data);
                    vip.rlList.setAdapter(adapters);
                    // The adapter reports positions within data, the filtered list, which is the
                    // list showClick indexes.
                    adapters.setOnItemClickListener(new VipPAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(int pos) {
                            showClick(adapters,pos);
                        }
                    });
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Log.e("VipActivity", e.getMessage());
            }
        });
    }

    /**
     * Keeps single selection. For example, with three plans and pos 2, items 0 and 1 are cleared
     * and item 2 is flagged. The hint text is picked from item 2's type, and vipType becomes that
     * type before the whole grid redraws. A pos outside data clears every item and leaves vipType
     * and the hint unchanged.
     */
    private void showClick(VipPAdapter adapters, int pos) {
        for (int i = 0; i < data.size(); i++) {
            if (pos==i){
                data.get(i).setClick(true);
                if (data.get(i).getVipType().equals("KEEP")){
                    vip.tvTiShi.setText("一次付费终身享受");
                } else if (data.get(i).getVipType().equals("STUDENT_KEEP")) {
                    vip.tvTiShi.setText("学生半价,只有学生才可以下单哦~");
                }else{
                    vip.tvTiShi.setText("无自动扣费请放心使用");
                }
                vipType=data.get(i).getVipType();
            }else{
                data.get(i).setClick(false);
            }
        }
        adapters.notifyDataSetChanged();
    }

    @Override
    protected void initView(ViewDataBinding binding) {
        vip= (ActivityVipBinding) binding;
        mContext=this;
    }

    @Override
    protected void init() {
        vip.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        vip.tvDuiVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Keeps a reference so onDestroy can dismiss the dialog; showFreeVip's result is
                // not kept, so only this dialog and the student dialog are covered.
                dialog = DialogUtils.showChangeVip(mContext,vip.tvVip,vip.tvTypeVip);
            }
        });
        vip.ivFreeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.showFreeVip(mContext);
            }
        });
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_vip;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing before the window goes away avoids leaking a dialog still attached to the
        // destroyed activity, and cancelling stops the looping background animation.
        if (dialog!=null){
            dialog.dismiss();
        }
        if (mAnimation!=null){
            mAnimation.cancel();
        }
    }

    private void zfbPay() {


    }
}
