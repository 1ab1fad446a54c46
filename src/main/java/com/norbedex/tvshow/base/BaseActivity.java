/*
 * Base for the app's activities. onCreate hides the action bar, makes the status bar translucent
 * with dark icons, and registers the activity with ActivityUtil. It then binds the subclass layout
 * through data binding and calls the subclass hooks. The static netEvent points at the activity
 * created or resumed most recently, so network changes reach the one in front. Each resume forces
 * the font scale back to 1 and reports to MobclickAgent, and each pause reports as well. The
 * permission helpers check and request runtime permissions and pass the results on to
 * doRequestPermissionsResult.
 */
package com.norbedex.tvshow.base;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.tvshow.utils.ActivityUtil;
import com.norbedex.tvshow.utils.NetBroadcastReceiver;
import com.norbedex.tvshow.utils.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基类
 */

public abstract class BaseActivity extends AppCompatActivity implements NetBroadcastReceiver.NetChangeListener {

    /**
     * Static and holds the activity last created or resumed; its own onDestroy clears it.
     */
    public static NetBroadcastReceiver.NetChangeListener netEvent;

    /**
     * The hooks run in a fixed order: initLayout gives the layout id for setContentView, initView
     * receives the resulting binding, then init runs and then initData. Both init and initData can
     * therefore use bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null){
            getSupportActionBar().hide();
        }

        // These window flags are applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //布局延伸到状态栏，状态栏使用深色图标
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }


        //将Activity添加到管理队列
        ActivityUtil.getInstance().addActivity(this);

        //将网监听设置为当前Activity
        netEvent = this;
        //绑定布局
        initView(DataBindingUtil.setContentView(this,initLayout()));
        init();
        initData();
        StatusBarUtil.darkMode(this,true);
    }

    //初始化布局
    protected abstract int initLayout();
    //初始化viewDataBinding绑定
    protected abstract void initView(ViewDataBinding viewDataBinding);
    //初始化数据
    protected abstract void initData();
    protected abstract void init();


    /**
     * The font scale is reset on every resume, so a system font size change made while the
     * activity was in the background is undone before it shows again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //禁止系统字体修改 使其不影响布局
        Resources resources = getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = 1; //默认显示大小
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
        MobclickAgent.onResume(this);
        // A later activity clears netEvent when it is destroyed. Taking it back here means the
        // activity returning to the front receives network changes again.
        netEvent = this;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // It is cleared only if it still points here, so destroying a background activity leaves a
        // newer activity's listener in place.
        if (netEvent == this) {
            netEvent = null;
        }
        //销毁回收Activity
        ActivityUtil.getInstance().removeActivity(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key removes the activity from ActivityUtil and finishes it, and the event is
        // then still passed to the superclass.
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK://返回键
                ActivityUtil.getInstance().removeActivity(this);
                finish();
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查是否授权
     */
    public boolean hasPermission(String... permissions) {
        // Returns false at the first permission not granted; with no arguments it returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 获取权限
     */
    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    /**
     * 获取权限结果回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the request code and the grant results are passed on, and the default handler does
        // nothing.
        doRequestPermissionsResult(requestCode,grantResults);
    }

    /**
     * 处理获取权限结果
     */
    public void doRequestPermissionsResult(int requestCode, @NonNull int[] grantResults){

    }

    /**
     * 重写网络监听
     */
    @Override
    public void onNetChange(boolean netWorkState) {

    }
}
