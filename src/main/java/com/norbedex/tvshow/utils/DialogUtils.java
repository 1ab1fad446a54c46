/*
 * Builds each of the app's dialogs from a layout, wires its buttons and returns it already shown;
 * showTouPing returns nothing. All of them go through show, which displays the dialog before any
 * findViewById, because an AlertDialog has no content views until it is shown. The dialogs hand
 * the work on: a link to DeviceManager.cast, a student plan to PayUtils, a redeem code to the
 * server, whose reply updates the two text views passed in.
 */
package com.norbedex.tvshow.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.norbedex.tvshow.R;
import com.norbedex.tvshow.bean.UserRefreshBean;
import com.norbedex.tvshow.event.PayEvent;
import com.norbedex.tvshow.manager.DeviceManager;
import com.norbedex.tvshow.pay.PayUtils;

import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

/**
 * The app's dialogs.
 */
public class DialogUtils {

    // 投屏: asks for a link and casts it to the chosen device
    public static void showTouPing(Context context, String hint, View loading) {
        AlertDialog dialog = show(context, R.layout.tou_dialog);
        EditText etNumber = dialog.findViewById(R.id.et_number);
        etNumber.setHint(hint);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String link = etNumber.getText().toString().trim();
            // Only an empty trimmed link is refused. Any other text is sent as given, with no
            // metadata.
            if (link.isEmpty()) {
                ToastUtils.showToast(context, "链接不能为空");
                return;
            }
            dialog.dismiss();
            // The caller's loading view stays visible until the cast callback hides it, on success
            // or failure.
            loading.setVisibility(View.VISIBLE);
            // set the URI on the chosen device, then play; told back on the main thread
            DeviceManager.getInstance().cast(link, null, success -> {
                loading.setVisibility(View.GONE);
                ToastUtils.showToast(context, success ? "投屏成功" : "投屏失败");
            });
        });
    }

    // 联系我们: "group" or "person"
    public static AlertDialog showGroupDialog(Context context, String type) {
        AlertDialog dialog = show(context, R.layout.group_dialog);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView tv_qq_id = dialog.findViewById(R.id.tv_qq_id);
        // Any type other than "group" takes the second number and the second title.
        final String number = type.equals("group") ? "736281459" : "2851630947";
        tv_title.setText(type.equals("group") ? "QQ交流群" : "客服QQ");
        tv_qq_id.setText(number);
        // Tapping the number copies it, ready to paste into QQ.
        tv_qq_id.setOnClickListener(v -> {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("qq", number));
            ToastUtils.showToast(context, "已复制：" + number);
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    // 学生终身卡
    public static AlertDialog showStudentVip(Context context, String vipType, int payType) {
        AlertDialog dialog = show(context, R.layout.vip_student_dialog);
        EditText etNumber = dialog.findViewById(R.id.et_number);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String number = etNumber.getText().toString().trim();
            // PayEvent.isStudentAge reads the birth year at 6..10
            if (number.length() < 10) {
                ToastUtils.showToast(context, "请输入正确的身份证号");
                return;
            }
            boolean student;
            // If isStudentAge throws NumberFormatException, as parsing a non-numeric year would,
            // the number is refused like a non-student one.
            try {
                student = PayEvent.isStudentAge(number);
            } catch (NumberFormatException e) {
                student = false;
            }
            if (!student) {
                ToastUtils.showToast(context, "不符合学生条件");
                return;
            }
            // payType 0 goes to PayUtils.wxPay and any other value to PayUtils.zfbPay. The dialog
            // closes only after one of these calls is made.
            if (payType == 0) {
                PayUtils.wxPay(context, vipType);
            } else {
                PayUtils.zfbPay(context, vipType);
            }
            dialog.dismiss();
        });
        return dialog;
    }

    // 兑换会员
    public static AlertDialog showChangeVip(Context context, TextView tvVip, TextView tvTypeVip) {
        AlertDialog dialog = show(context, R.layout.vip_dui_dialog);
        EditText etCode = dialog.findViewById(R.id.et_vip_number);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            String code = etCode.getText().toString().trim();
            if (code.isEmpty()) {
                ToastUtils.showToast(context, "请输入兑换码");
                return;
            }
            HttpHeaders headers = new HttpHeaders();
            // Sends the token saved under access_token as a Bearer header.
            headers.put("Authorization", "Bearer " + SPUtils.getParam(context, "access_token", ""));
            OkGo.post("https://backend.example/vip/redeem")
                    .tag(context)
                    .headers(headers)
                    .params("code", code)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // data: the user's new vipType and vipExpiresAt, shown as VipActivity does
                            UserRefreshBean bean = new Gson().fromJson(s, UserRefreshBean.class);
                            // Any code other than 100 shows the server's msg and leaves the dialog
                            // open for another try.
                            if (bean.getCode() != 100) {
                                ToastUtils.showToast(context, bean.getMsg());
                                return;
                            }
                            // Shows only the first ten characters of vipExpiresAt, which is the
                            // leading date part when the value is in year-month-day form.
                            tvVip.setText("有效期:" + bean.getData().getVipExpiresAt().substring(0, 10));
                            tvVip.setTextColor(Color.parseColor("#745017"));
                            // Looks up vipType among the seven known codes and shows the label at
                            // the same index; for example, STUDENT_KEEP is at index 6 and shows
                            // the seventh label. An unknown type gives -1 and leaves the label
                            // unchanged.
                            int i = Arrays.asList("DAY", "WEEK", "MONTH", "SEASON", "YEAR", "KEEP", "STUDENT_KEEP")
                                    .indexOf(bean.getData().getVipType());
                            if (i >= 0) {
                                tvTypeVip.setText(new String[]{"日卡", "周卡", "月卡", "季卡", "年卡", "终身卡", "终身卡（学生）"}[i]);
                            }
                            dialog.dismiss();
                        }
                    });
        });
        return dialog;
    }

    // 免费会员
    public static AlertDialog showFreeVip(Context context) {
        AlertDialog dialog = show(context, R.layout.vip_free_dialog);
        // Only the iv_x view closes this dialog.
        dialog.findViewById(R.id.iv_x).setOnClickListener(v -> dialog.dismiss());
        return dialog;
    }

    // inflates the layout into a shown MyDialog
    private static AlertDialog show(Context context, int layout) {
        // Inflated with a null parent because the dialog supplies its own window.
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.MyDialog)
                .setView(LayoutInflater.from(context).inflate(layout, null, false)).create();
        dialog.show();
        return dialog;
    }
}
