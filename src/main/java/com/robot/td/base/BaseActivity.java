/*
 * Base activity that registers each live subclass instance in a shared static list, applies the
 * saved interface language to the app resources, and keeps the window in sticky immersive full
 * screen. onCreate fixes the order: register, hide system bars, set the locale, then run the
 * initData, initView and initListener hooks. Because the locale is set before the hooks run, views
 * built in them already resolve strings in the chosen language. recreateAll walks the shared list
 * to rebuild every live screen, for example after the language preference changes.
 */
package com.robot.td.base;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;

import java.util.ArrayList;
import java.util.Locale;

public class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Holds each instance from its onCreate until its onDestroy; it is static, so all subclasses
     * share it.
     */
    private static ArrayList<Activity> activityStack = new ArrayList();

    public static ArrayList<Activity> getActivities() {
        return activityStack;
    }

    public static void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public static void recreateAll() {
        // Recreates each registered activity in list order, reading the list size again on every
        // pass.
        for (int i = 0; ; i++)
            if (i >= activityStack.size())
                return;
            else
                activityStack.get(i).recreate();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addActivity(this);
        setImmersiveMode();
        updateLocale();
        initData();
        initView();
        initListener();
    }

    private void updateLocale() {
        Resources resources = ResUtils.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        // When Global.stage is 1, the stored language key picks the locale, with en as the
        // default. A stored value other than zh or en leaves the current locale as it is. Any
        // other stage forces English.
        if (Global.stage == 1) {
            String lang = SpUtils.getString("language", "en");
            if ("zh".equals(lang)) {
                config.locale = Locale.CHINA;
            } else if ("en".equals(lang)) {
                config.locale = Locale.ENGLISH;
            }
        } else {
            config.locale = Locale.ENGLISH;
        }
        resources.updateConfiguration(config, dm);//语言更换生效的代码!
    }

    protected void initData() {

    }

    protected void initView() {

    }

    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplies the stored language each time the activity returns to the foreground, because
        // the resources configuration may have been changed meanwhile.
        updateLocale();
    }

    public void setImmersiveMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();

            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | //隐藏底部虚拟按键
                    View.SYSTEM_UI_FLAG_FULLSCREEN |//全屏
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        setImmersiveMode();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        removeActivity(this);
    }
}
