/*
 * Asks the backend for a VIP pre-purchase order and passes the returned payment fields to the
 * WeChat SDK to open payment. Both methods send the same authenticated multipart POST carrying the
 * stored access token and vipType. When the response code is 100 they copy the response data into
 * a PayReq and send it. Only wxPay handles other codes, by showing a login toast, setting
 * mine_refresh to "-1" and opening LoginActivity.
 */
package com.norbedex.tvshow.pay;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.norbedex.tvshow.activity.LoginActivity;
import com.norbedex.tvshow.bean.PayBean;
import com.norbedex.tvshow.utils.SPUtils;
import com.norbedex.tvshow.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import okhttp3.Call;
import okhttp3.Response;

public class PayUtils {

    //微信支付
    public static void wxPay(Context mContext, String vipType) {
        // The bearer token comes from the value saved under access_token and is sent on every
        // pre-buy request.
        String token = SPUtils.getParam(mContext, "access_token", "").toString();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + token);
        // Tagging with the context lets OkGo cancel this request by that tag; isMultipart sends
        // vipType as a multipart form field.
        OkGo.post("https://pay.backend.example/vip/preBuy")
                .tag(mContext)
                .isMultipart(true)
                .headers(headers)
                .params("vipType", vipType)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("PayUtils", s);
                        Gson gson = new Gson();
                        // Gson throws on malformed JSON, so a body that does not match PayBean
                        // never reaches the code check.
                        PayBean payBean = gson.fromJson(s, PayBean.class);
                        // Only code 100 counts as a usable order; its data fields map one-to-one
                        // onto the PayReq fields below.
                        if (payBean.getCode() == 100) {
                            PayBean.DataBean data = payBean.getData();
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                            // The app is registered with WeChat before sendReq, and request.appId
                            // uses the same id.
                            wxapi.registerApp("YOUR_WX_APP_ID");
                            PayReq request = new PayReq();
                            request.appId = "YOUR_WX_APP_ID";
                            request.partnerId = data.getPartnerId();
                            request.prepayId = data.getPrepayId();
                            request.packageValue = data.getPackageVal();
                            request.nonceStr = data.getNonceStr();
                            request.timeStamp = data.getTimestamp();
                            request.sign = data.getSign();
                            // sendReq only hands the request to WeChat; the payment result is not
                            // returned to this method.
                            wxapi.sendReq(request);

                        } else {
                            // Any code other than 100 is treated as needing login.
                            ToastUtils.showToast(mContext, "请先登录");
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            // The mine_refresh flag is set before LoginActivity starts.
                            SPUtils.setParam(mContext, "mine_refresh", "-1");
                            mContext.startActivity(intent);

                        }
                    }
                });

    }

    /**
     * Sends the same pre-buy request as wxPay and also pays through the WeChat SDK.
     */
    public static void zfbPay(Context mContext, String vipType) {

        String token = SPUtils.getParam(mContext, "access_token", "").toString();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + token);
        OkGo.post("https://pay.backend.example/vip/preBuy")
                .tag(mContext)
                .isMultipart(true)
                .headers(headers)
                .params("vipType", vipType)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("PayUtils", s);
                        Gson gson = new Gson();
                        PayBean payBean = gson.fromJson(s, PayBean.class);
                        // Unlike wxPay, a code other than 100 is silently ignored here, with no
                        // toast or login redirect.
                        if (payBean.getCode() == 100) {
                            PayBean.DataBean data = payBean.getData();
                            IWXAPI wxapi = WXAPIFactory.createWXAPI(mContext, null);
                            wxapi.registerApp("YOUR_WX_APP_ID");
                            PayReq request = new PayReq();
                            request.appId = "YOUR_WX_APP_ID";
                            request.partnerId = data.getPartnerId();
                            request.prepayId = data.getPrepayId();
                            request.packageValue = data.getPackageVal();
                            request.nonceStr = data.getNonceStr();
                            request.timeStamp = data.getTimestamp();
                            request.sign = data.getSign();
                            wxapi.sendReq(request);
                        }
                    }
                });

    }
}
