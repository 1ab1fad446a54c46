/*
 * Robolectric tests of the Mine tab, login, about, log-out, account cancellation and the settings
 * switch, all driven by clicks on real views after TestEnv.setUp. Started activities are read with
 * next(), which takes them off the application shadow's queue. Stored tokens are read with sp().
 * Server replies arrive asynchronously and are awaited with TestEnv.waitFor. Tests that need a
 * logged-in user sign in through LoginActivity with their own phone number, so tests do not share
 * an account.
 */
package com.norbedex.tvshow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.norbedex.tvshow.activity.AgreementActivity;
import com.norbedex.tvshow.activity.LoginActivity;
import com.norbedex.tvshow.activity.MainWebActivity;
import com.norbedex.tvshow.activity.mine.AboutActivity;
import com.norbedex.tvshow.activity.mine.LogOutActivity;
import com.norbedex.tvshow.activity.mine.VipActivity;
import com.norbedex.tvshow.activity.mine.YinSiActivity;
import com.norbedex.tvshow.bean.UserRefreshBean;
import com.norbedex.tvshow.bean.UserRefreshBeanDao;
import com.norbedex.tvshow.utils.SPUtils;
import com.norbedex.tvshow.view.SwitchButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private Context app;

    @Before
    public void setUp() throws Exception {
        TestEnv.setUp();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void mineLoggedOutOrRefusedHeadOpensLogin() {
        // Both an empty token and a token the server refuses must show the logged-out label and
        // send a head tap to LoginActivity.
        for (String token : new String[]{"", "expired"}) {
            SPUtils.setParam(app, "access_token", token);
            Activity main = mine(Robolectric.buildActivity(MainActivity.class).setup());
            // The condition is performClick's own result, which is true only once the head view
            // has a click listener.
            TestEnv.waitFor(() -> main.findViewById(R.id.iv_head).performClick());
            // Joining the name and the started activity puts both checks in one assertion per
            // token.
            assertEquals("未登录 " + LoginActivity.class.getName(), text(main, R.id.tv_name) + " " + next().getComponent().getClassName());
        }
    }

    @Test
    public void mineLeftBeforeTheReplyDropsIt() throws Exception {
        login(new Intent(app, LoginActivity.class), "13900000005", true);
        TestEnv.waitFor(() -> !sp("access_token").isEmpty());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.rb_mine).performClick();
        // Removing the fragment after this pause means the held reply is delivered to a fragment
        // that is gone. The test passes if nothing throws.
        Thread.sleep(1000); // the reply waits on the main looper
        FragmentManager fm = main.getSupportFragmentManager();
        fm.beginTransaction().remove(fm.findFragmentById(R.id.fl_view)).commitNow();
        TestEnv.waitFor(() -> true);
    }

    @Test
    public void loginAsNewPhoneShowsUserOnMine() {
        // The controller is kept so the activity can be paused and resumed after the login
        // finishes.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        Activity main = mine(c);
        main.findViewById(R.id.tv_name).performClick();
        // The expected nickname ends with this phone's last four digits, 0001.
        LoginActivity login = login(next(), "13900000001", true);
        TestEnv.waitFor(login::isFinishing);
        assertFalse(sp("access_token").isEmpty());
        assertFalse(sp("refresh_token").isEmpty());
        assertFalse(sp("userId").isEmpty());
        // The pause and resume mimic coming back from the login screen, which is when the name is
        // expected to update.
        c.pause().resume();
        TestEnv.waitFor(() -> text(main, R.id.tv_name).equals("用户0001"));
        assertEquals("免费版", text(main, R.id.tv_vip));
        UserRefreshBeanDao dao = MApplication.getInstances().getDaoSession().getUserRefreshBeanDao();
        // detachAll clears greenDAO's identity cache so the queries below read the stored row, not
        // a cached object.
        dao.detachAll();
        // unique() requires exactly one stored row, so a second saved user would fail here.
        assertEquals("用户0001", dao.queryBuilder().unique().getData().getNickname());
        assertEquals("NONE", dao.queryBuilder().unique().getData().getVipType());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        Activity main = mine(Robolectric.buildActivity(MainActivity.class).setup());
        // next() removes the intent it returns, so each check sees only the activity started by
        // the click just before it.
        main.findViewById(R.id.rl_vip).performClick();
        assertEquals(VipActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.rl_qq_qun).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq_id).performClick();
        ClipboardManager cm = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // A tap on the id puts the same number on the clipboard and in the toast, and both are
        // checked.
        assertEquals("736281459", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制：736281459", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        main.findViewById(R.id.rl_help).performClick();
        assertEquals("2851630947", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_qq_id)).getText().toString());
        main.findViewById(R.id.ll_xie_yi).performClick();
        // The agreement and web screens are built from the started intents, so the intent's
        // contents decide the title and the loaded URL.
        Activity agreement = Robolectric.buildActivity(AgreementActivity.class, next()).setup().get();
        assertEquals("用户注册协议", text(agreement, R.id.tv_title));
        main.findViewById(R.id.ll_yin_si).performClick();
        Activity web = Robolectric.buildActivity(MainWebActivity.class, next()).setup().get();
        assertTrue(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl().endsWith("/yinsi.html"));
        main.findViewById(R.id.ll_she_zhi).performClick();
        assertEquals(YinSiActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.rl_version).performClick();
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast());
        main.findViewById(R.id.ll_about).performClick();
        assertEquals(AboutActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void aboutShowsVersionAndLogOutEndsAtLogin() {
        // A logged-in state is set up directly, with three preferences and one DAO row, so that
        // log-out has something to clear.
        SPUtils.setParam(app, "access_token", "t");
        SPUtils.setParam(app, "refresh_token", "r");
        SPUtils.setParam(app, "userId", "9");
        UserRefreshBeanDao dao = MApplication.getInstances().getDaoSession().getUserRefreshBeanDao();
        // A null id lets greenDAO assign the key.
        dao.insert(new UserRefreshBean(null, 100, "ok", new UserRefreshBean.DataBean()));
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V 1.0", text(about, R.id.tv_content));
        about.findViewById(R.id.tv_quit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        // The joined text is empty only if all three keys are empty or gone, since sp() defaults
        // to "".
        assertEquals("", sp("access_token") + sp("refresh_token") + sp("userId"));
        assertEquals(0, dao.count());
        assertTrue(about.isFinishing());
    }

    @Test
    public void cancellationNeedsTextThenEndsAtLogin() {
        login(new Intent(app, LoginActivity.class), "13900000002", true);
        TestEnv.waitFor(() -> !sp("access_token").isEmpty());
        Activity out = Robolectric.buildActivity(LogOutActivity.class).setup().get();
        // The first tap, with an empty reason, must send no request.
        int sent = Backend.requests().size();
        out.findViewById(R.id.tv_out).performClick();
        assertEquals(sent, Backend.requests().size());
        ((EditText) out.findViewById(R.id.et_out)).setText("不再使用");
        out.findViewById(R.id.tv_out).performClick();
        TestEnv.waitFor(out::isFinishing);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("", sp("access_token"));
    }

    @Test
    public void settingsSwitchKeepsStateOnReopen() {
        // The switch starts off because TestEnv.setUp leaves no stored state.
        SwitchButton button = Robolectric.buildActivity(YinSiActivity.class).setup().get().findViewById(R.id.switchButton);
        assertFalse(button.isOpen());
        button.performClick();
        // A second, freshly built activity reads the stored state, which shows that the click
        // persisted the switch.
        SwitchButton again = Robolectric.buildActivity(YinSiActivity.class).setup().get().findViewById(R.id.switchButton);
        assertTrue(again.isOpen());
    }

    @Test
    public void loginRefusesEmptyFieldsAndRefusedSignIn() {
        // Four refusals in order: empty phone, unchecked agreement, a number the server rejects,
        // and an unreachable server. The last two must stay on the login screen.
        LoginActivity login = login(new Intent(app, LoginActivity.class), "", true);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login(new Intent(app, LoginActivity.class), "13900000003", false);
        assertEquals("请先阅读并同意用户协议", ShadowToast.getTextOfLatestToast());
        login = login(new Intent(app, LoginActivity.class), "123", true);
        TestEnv.waitFor(() -> "登录失败：手机号不正确".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals("", sp("access_token"));
        // no server
        System.setProperty("okgo.baseUrl", "http://127.0.0.1:1");
        login = login(new Intent(app, LoginActivity.class), "13900000004", true);
        TestEnv.waitFor(() -> "网络错误，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
    }

    // switches MainActivity to the Mine tab
    private Activity mine(ActivityController<MainActivity> c) {
        c.get().findViewById(R.id.rb_mine).performClick();
        // The Mine fragment attaches after the click is handled, so the test waits for its views
        // to appear.
        TestEnv.waitFor(() -> c.get().findViewById(R.id.tv_name) != null);
        return c.get();
    }

    /**
     * Only taps login. Callers wait for whatever result they expect.
     */
    private LoginActivity login(Intent intent, String phone, boolean agree) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.tv_phone)).setText(phone);
        ((CheckBox) login.findViewById(R.id.ft_cb)).setChecked(agree);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    private Intent next() {
        // Returns null when nothing was started, so a missing start fails the calling assertion
        // with a NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private String sp(String key) {
        // The "" default makes a missing key read as empty. toString is needed because getParam
        // returns Object.
        return SPUtils.getParam(app, key, "").toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
