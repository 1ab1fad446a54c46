/*
 * Checks a server for a newer app version and, if one exists, asks the user before starting the
 * download. updateApk posts the current version name with a bearer token from saved preferences,
 * then parses the JSON reply into DownBean. A code of 100 with a non-empty URL opens the dialog in
 * showDown, whose confirm button passes the full URL to downApk. The Context passed in is kept by
 * the callbacks and used for toasts, dialog inflation and the download.
 */
package com.norbedex.tvshow.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.bean.DownBean;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;

import okhttp3.Call;
import okhttp3.Response;

public class ApKUpdateUtils {


    /**
     * app更新下载
     */
    public static void updateApk(Context mContext) {

        // 获取用户token
        final String token = SPUtils.getParam(mContext, "access_token", "").toString();

        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization", "Bearer " + token);

        OkGo.post("https://updates.example/app/version")
                .tag(mContext)
                .headers(headers)
                .isMultipart(true)
                .params("appid", "YOUR_APP_ID")
                .params("version", APKVersionCodeUtils.getVerName(mContext))
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("ApKUpdateUtils", s + APKVersionCodeUtils.getVerName(mContext));
                        DownBean bean = new Gson().fromJson(s, DownBean.class);
                        // A reply with any code other than 100 is dropped with no feedback. Under
                        // 100, an empty URL means no update, and any other URL is a path appended
                        // to the server host.
                        if (bean.getCode() == 100) {
                            if (bean.getData().getUrl().equals("")) {
                                ToastUtils.showToast(mContext, "已是最新版本");
                            } else {
                                showDown(mContext, "https://updates.example" + bean.getData().getUrl());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // A network or HTTP failure shows the exception's message as a toast.
                        ToastUtils.showToast(mContext, e.getMessage());
                    }
                });
    }

    /**
     * 点击弹出下载框
     *
     * @param downUrl
     */
    private static void showDown(Context mContext, final String downUrl) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.out_dialog, null, false);
        AlertDialog outDialog = new AlertDialog.Builder(mContext, R.style.MyDialog).setView(view).create();
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_confirm = view.findViewById(R.id.tv_confirm);
        TextView tv_content = view.findViewById(R.id.tv_content);
        // Back presses and outside taps can't close the dialog, so only the two buttons dismiss
        // it.
        outDialog.setCancelable(false);
        tv_content.setText(Html.fromHtml("检测到新版本，是否更新？"));
        tv_cancel.setText("取消");
        tv_confirm.setText("更新");

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                outDialog.dismiss();
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download is handed off before the dialog closes; the dialog is dismissed
                // whether or not the download starts.
                downApk(mContext, downUrl);
                outDialog.dismiss();
            }
        });
        outDialog.show();
    }

    /**
     * 下载新版本
     *
     * @param downUrl
     */
    private static void downApk(Context mContext, String downUrl) {
        // The saved file name is the app's display name plus ".apk", so an app named X saves as
        // X.apk. The DownloadUtils instance is created here and not stored anywhere.
        String downPath = mContext.getString(R.string.app_name) + ".apk";
        new DownloadUtils(mContext, downUrl, downPath);
    }


}
