/*
 * Drives VipActivity against the local Backend: plan list, plan choice, payment method, WeChat pay
 * request, the signed-out redirect to login, the student ID-number check and the redeem and
 * free-VIP dialogs. signIn() gets a token from the backend and stores it with SPUtils. open()
 * waits for the plan adapter, and plans() lays the list out so its rows can be read.
 * installWeChat() registers a package matching what the WeChat SDK checks, so a real PayReq intent
 * is recorded.
 */
package com.norbedex.tvshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.lzy.okgo.OkGo;
import com.norbedex.tvshow.activity.LoginActivity;
import com.norbedex.tvshow.activity.mine.VipActivity;
import com.norbedex.tvshow.bean.UserRefreshBean;
import com.norbedex.tvshow.utils.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.Request;
import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class VipTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void signedInPlansChoiceAndWeChatPayReq() throws Exception {
        // Each test uses its own phone number, so sign-ins get separate accounts on the backend.
        signIn("13900000021");
        UserRefreshBean.DataBean user = new UserRefreshBean.DataBean();
        user.setNickname("Ann");
        user.setVipType("NONE");
        // A user row with a null id is stored through the DAO, which gives the header its nickname
        // and VIP type.
        MApplication.getInstances().getDaoSession().getUserRefreshBeanDao().insert(new UserRefreshBean(null, 100, "ok", user));
        // WeChat must be registered before paying, or the SDK would not send the request.
        installWeChat();
        VipActivity vip = open();
        // The head row shows only when signed in; the signed-out test expects GONE.
        assertEquals(View.VISIBLE, vip.findViewById(R.id.rl_head).getVisibility());
        assertEquals("Ann 免费版", text(vip, R.id.tv_name) + " " + text(vip, R.id.tv_vip));
        // SEASON is the disabled plan; KEEP starts chosen
        assertEquals("日卡 周卡 月卡 年卡 终身卡* 终身卡（学生）", plans(vip));
        // Index 1 is the second laid-out row; the star moves there and off the default plan.
        list(vip).getChildAt(1).performClick();
        assertEquals("日卡 周卡* 月卡 年卡 终身卡 终身卡（学生）", plans(vip));
        assertEquals("无自动扣费请放心使用", text(vip, R.id.tv_ti_shi));
        // After the Alipay row is tapped, the two check icons are compared by the resource each
        // drawable was loaded from.
        vip.findViewById(R.id.rl_zfb_pay).performClick();
        assertEquals(R.mipmap.gou, icon(vip, R.id.iv_wx_click));
        assertEquals(R.mipmap.gou_bg, icon(vip, R.id.iv_zfb_click));
        // Switching back to WeChat makes tv_open take the WeChat path.
        vip.findViewById(R.id.rl_wx_pay).performClick();
        vip.findViewById(R.id.tv_open).performClick();
        // preBuy is an HTTP call, so the SDK's intent to WeChat is only recorded once its reply is
        // handled.
        TestEnv.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertTrue(Backend.requests().contains("vip/preBuy?vipType=WEEK"));
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        PayReq req = new PayReq();
        // fromBundle rebuilds the PayReq from the intent extras so its fields can be inspected.
        req.fromBundle(sent.getExtras());
        assertEquals("1900000109 Sign=WXPay", req.partnerId + " " + req.packageValue);
        // The prepayId holds the chosen plan name between "wx" digits and a trailing number.
        assertTrue(req.prepayId.matches("wx\\d+_WEEK_\\d+"));
        // the server signs prepayId + nonceStr: both came through unchanged
        assertEquals(Integer.toHexString((req.prepayId + req.nonceStr).hashCode()).toUpperCase(), req.sign);
    }

    @Test
    public void signedOutWeChatOpenAsksForLogin() {
        // No signIn here, so no access token is stored.
        VipActivity vip = open();
        assertEquals(View.GONE, vip.findViewById(R.id.rl_head).getVisibility());
        vip.findViewById(R.id.tv_open).performClick();
        TestEnv.waitFor(() -> ShadowToast.showedToast("请先登录"));
        // Besides the toast, tapping open starts LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studentPlanTakesBirthYearWithin26Years() throws Exception {
        signIn("13900000022");
        VipActivity vip = open();
        // Called for its layout side effect: without measure and layout the RecyclerView has no
        // child rows to tap.
        plans(vip);
        // Row 5 is the last of the six plans, the student lifetime card.
        list(vip).getChildAt(5).performClick();
        assertEquals("学生半价,只有学生才可以下单哦~", text(vip, R.id.tv_ti_shi));
        vip.findViewById(R.id.tv_open).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The current year keeps the age boundary right whenever the test runs. With year Y, birth
        // year Y-27 is refused and Y-26 is accepted.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // An empty number gets the invalid-ID toast rather than the age check.
        confirm(d, R.id.et_number, "");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        // Six region digits, a four-digit birth year, then month, day and a tail ending in X.
        confirm(d, R.id.et_number, "110101" + (year - 27) + "0101123X");
        assertEquals("不符合学生条件", ShadowToast.getTextOfLatestToast());
        // Resetting the toast means the showedToast check below can only match a toast from the
        // next confirm.
        ShadowToast.reset();
        // A non-numeric year is refused the same way and leaves the dialog open.
        confirm(d, R.id.et_number, "110101ABCD0101123X");
        assertTrue(ShadowToast.showedToast("不符合学生条件") && d.isShowing());
        // Only an accepted number closes the dialog and sends preBuy for STUDENT_KEEP.
        confirm(d, R.id.et_number, "110101" + (year - 26) + "0101123X");
        assertFalse(d.isShowing());
        TestEnv.waitFor(() -> Backend.requests().contains("vip/preBuy?vipType=STUDENT_KEEP"));
    }

    @Test
    public void redeemRefusedAndFreeVipDialogCloses() {
        VipActivity vip = open();
        vip.findViewById(R.id.tv_dui_vip).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The empty code is refused before any request is sent.
        confirm(d, R.id.et_vip_number, "");
        assertTrue(ShadowToast.showedToast("请输入兑换码"));
        // The backend refuses this code, so the toast comes after an HTTP round trip and the
        // dialog stays open.
        confirm(d, R.id.et_vip_number, "GIFT2024");
        TestEnv.waitFor(() -> ShadowToast.showedToast("兑换码无效"));
        assertTrue(Backend.requests().contains("vip/redeem?code=GIFT2024") && d.isShowing());
        View free = vip.findViewById(R.id.iv_free_bg);
        // The free-VIP background is animated from the start.
        assertTrue(free.getAnimation() != null);
        free.performClick();
        Dialog f = ShadowDialog.getLatestDialog();
        // Tapping it opens a new dialog, distinct from the redeem one.
        assertTrue(f != d && f.isShowing());
        f.findViewById(R.id.iv_x).performClick();
        assertFalse(f.isShowing());
    }

    private VipActivity open() {
        VipActivity vip = Robolectric.buildActivity(VipActivity.class).setup().get();
        // The adapter is set only after the plan reply arrives, so rows can't be read before this.
        TestEnv.waitFor(() -> list(vip).getAdapter() != null);
        return vip;
    }

    private static RecyclerView list(VipActivity vip) {
        return vip.findViewById(R.id.rl_list);
    }

    // names of the laid-out plans, the chosen one marked *
    private static String plans(VipActivity vip) {
        RecyclerView list = list(vip);
        // An exact 3000-pixel spec in both directions gives enough room for all six rows to be
        // created as children.
        int size = View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 3000, 3000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_vip_name);
            // The chosen plan is recognised only by its name color #edc366.
            s.append(i > 0 ? " " : "").append(name.getText()).append(name.getCurrentTextColor() == Color.parseColor("#edc366") ? "*" : "");
        }
        return s.toString();
    }

    private static String text(VipActivity vip, int id) {
        return ((TextView) vip.findViewById(id)).getText().toString();
    }

    private static int icon(VipActivity vip, int id) {
        // The drawable's shadow records the resource id it was created from, which lets icons be
        // compared as ids.
        return shadowOf(((ImageView) vip.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /**
     * Fills the field and taps the dialog's tv_confirm, as a user would.
     */
    private static void confirm(Dialog d, int field, String value) {
        ((EditText) d.findViewById(field)).setText(value);
        d.findViewById(R.id.tv_confirm).performClick();
    }

    private void signIn(String phone) throws Exception {
        // A blocking call on the test thread to Backend's login; the reply's data.access_token is
        // read from the JSON.
        String reply = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(Backend.start() + "/account/login")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().body().string();
        // Stored under "access_token", the key read back for signed-in requests.
        SPUtils.setParam(app, "access_token", JsonParser.parseString(reply).getAsJsonObject()
                .getAsJsonObject("data").get("access_token").getAsString());
    }

    // a WeChat app as the SDK checks it (its signature, its pay entry), so the real SDK sends the PayReq
    private void installWeChat() throws Exception {
        // The expected signature is read from the SDK's own constant, so the registered package
        // passes the SDK's signature check.
        Field sig = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        sig.setAccessible(true);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.signatures = new Signature[]{new Signature((String) sig.get(null))};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = "com.tencent.mm";
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.plugin.pay.PayEntry");
        // Registers the package with Robolectric's package manager so the SDK finds WeChat
        // installed.
        shadowOf(app.getPackageManager()).installPackage(info);
    }
}
