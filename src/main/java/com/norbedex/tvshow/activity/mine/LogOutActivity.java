/*
 * Lets a signed-in user cancel their account. The submit button is enabled only while the text
 * field holds text. Submitting POSTs to the cancellation endpoint with the stored access token as
 * a Bearer header. Only a response with code 100 and a true data flag clears the access token and
 * user id, opens the login screen and posts a sticky GuanEvent. Any other response, or a failed
 * request, leaves the user on this screen with no message.
 */
package com.norbedex.tvshow.activity.mine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norbedex.tvshow.R;
import com.norbedex.tvshow.activity.LoginActivity;
import com.norbedex.tvshow.base.BaseActivity;
import com.norbedex.tvshow.bean.CancelBean;
import com.norbedex.tvshow.event.GuanEvent;
import com.norbedex.tvshow.utils.SPUtils;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LogOutActivity extends BaseActivity {

    private TextView tv_content;
    private EditText et_out;
    private TextView tv_out;
    private LinearLayout iv_back;

    @Override
    protected void initData() {
        tv_content = findViewById(R.id.tv_content);
        tv_out = findViewById(R.id.tv_out);
        iv_back = findViewById(R.id.iv_back);
        et_out = findViewById(R.id.et_out);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit. Any non-empty text, even a single space, enables the
                // button and swaps in the active background; clearing the field restores the
                // inactive background.
                if (!et_out.getText().toString().equals("")){
                    tv_out.setClickable(true);
                    tv_out.setBackgroundResource(R.drawable.out_click_bg);
                }else{
                    tv_out.setClickable(false);
                    tv_out.setBackgroundResource(R.drawable.out_bg);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
                // Attaching a click listener on the next line makes the view clickable again. The
                // handler therefore re-checks the text itself, rather than relying on this flag,
                // before calling out().
                tv_out.setClickable(false);
        tv_out.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!et_out.getText().toString().equals("")) {
                    out();
                }
            }
        });
    }

    private void out() {
        // Sends only the Authorization header; the text typed into et_out is not sent with the
        // request.
        String url ="https://backend.example/account/cancellation";
        String token = SPUtils.getParam(LogOutActivity.this, "access_token", "").toString();
        HttpHeaders headers = new HttpHeaders();
        headers.put("Authorization","Bearer "+token);

        PostRequest stringPostRequest = OkGo.post(url)
                .tag(this)
                .headers(headers);

        stringPostRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                Log.e("LogOutActivity",s);
                // Gson parses the raw body into CancelBean; a body that is not valid JSON makes
                // fromJson throw inside the callback.
                CancelBean bean=new Gson().fromJson(s,CancelBean.class);
                if (bean.getCode() == 100){
                    if (bean.isData()){
                        startActivity(new Intent(LogOutActivity.this, LoginActivity.class));
                        SPUtils.setParam(LogOutActivity.this, "access_token","");
                        SPUtils.setParam(LogOutActivity.this, "userId","");
                        // The sticky GuanEvent makes any registered AboutActivity finish, so
                        // returning from login does not land on the stale about screen.
                        EventBus.getDefault().postSticky(new GuanEvent());
                        finish();
                    }
                }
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
        return R.layout.activity_log_out;
    }
}
