/*
 * Signs the user in by phone number alone. initData looks up the views and wires up the back,
 * agreement and login buttons. The agreement button opens AgreementActivity titled "用户注册协议". login
 * checks that a phone number was entered and that the agreement box is ticked, then posts the
 * number with OkGo. The reply is read as JSON: code 100 stores access_token, refresh_token and
 * userId with SPUtils and finishes, any other code shows the reply's msg, and a request error
 * shows a network error toast.
 */
package com.norbedex.tvshow.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.norbedex.tvshow.R;
import com.norbedex.tvshow.base.BaseActivity;
import com.norbedex.tvshow.utils.SPUtils;
import com.norbedex.tvshow.utils.ToastUtils;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Sign-in by phone number. On success the tokens and user id are stored and the screen finishes,
 * so the Mine tab reloads the user in its onResume.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Kept as fields because login reads them long after initData has run.
     */
    private EditText tv_phone;
    private CheckBox ft_cb;

    @Override
    protected void initData() {
        tv_phone = findViewById(R.id.tv_phone);
        ft_cb = findViewById(R.id.ft_cb);
        LinearLayout iv_back = findViewById(R.id.iv_back);
        TextView tv_agreement = findViewById(R.id.tv_agreement);
        TextView tv_login = findViewById(R.id.tv_login);
        iv_back.setOnClickListener(v -> finish());
        tv_agreement.setOnClickListener(v -> startActivity(new Intent(this, AgreementActivity.class).putExtra("title", "用户注册协议")));
        tv_login.setOnClickListener(v -> login());
    }

    private void login() {
        // Only emptiness is checked after trimming; the number's format is not validated.
        String phone = tv_phone.getText().toString().trim();
        if (phone.equals("")) {
            ToastUtils.showToast(this, "请输入手机号");
            return;
        }
        if (!ft_cb.isChecked()) {
            ToastUtils.showToast(this, "请先阅读并同意用户协议");
            return;
        }
        // The request is tagged with this activity and sends the number as the form parameter
        // "phone".
        OkGo.post("https://apps.tvcast.example/account/login")
                .tag(this)
                .params("phone", phone)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        Log.e("LoginActivity", s);
                        // The reply must be a JSON object with an int "code", plus "data" on
                        // success or "msg" otherwise.
                        JsonObject bean = JsonParser.parseString(s).getAsJsonObject();
                        // Only code 100 signs in; any other reply shows the server's message.
                        if (bean.get("code").getAsInt() == 100) {
                            JsonObject data = bean.getAsJsonObject("data");
                            // All three values come from the reply's "data" object and are stored
                            // as strings.
                            SPUtils.setParam(LoginActivity.this, "access_token", data.get("access_token").getAsString());
                            SPUtils.setParam(LoginActivity.this, "refresh_token", data.get("refresh_token").getAsString());
                            SPUtils.setParam(LoginActivity.this, "userId", data.get("userId").getAsString());
                            ToastUtils.showToast(LoginActivity.this, "登录成功");
                            finish();
                        } else {
                            ToastUtils.showToast(LoginActivity.this, "登录失败：" + bean.get("msg").getAsString());
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // The base OkGo handling runs before the toast.
                        super.onError(call, response, e);
                        ToastUtils.showToast(LoginActivity.this, "网络错误，请稍后再试");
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
        return R.layout.activity_login;
    }
}
