/*
 * Holds process-wide static state: screen sizes, a shared bitmap cache and the model being edited
 * as it passes between screens. init must run before the cache is used, since bitmapCache stays
 * null until then. Each field is a single shared reference, so any screen that sets a bean or list
 * replaces it for every other reader.
 */
package com.robot.td.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.view.WindowManager;

import com.robot.td.bean.dbbean.ModeBean;
import com.robot.td.bean.dbbean.ShortcutBean;

import java.util.List;

public class Global {
    //1：按语言设置显示中文或英文
    public static int stage = 1;

    private static int screenWidth;
    private static int screenHeight;
    /**
     * Full display size from getRealMetrics, which can be larger than screenWidth and screenHeight
     * because those come from the resource metrics.
     */
    private static int realWidth;
    private static int realHeight;
    private static LruCache<String, Bitmap> bitmapCache;
    private static ModeBean modeBean;
    /**
     * Set together with modeBean when a new model is created, e.g. the seven default shortcuts.
     */
    private static List<ShortcutBean> shortcutList;

    public static void init(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        DisplayMetrics realMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(realMetrics);
        realWidth = realMetrics.widthPixels;
        realHeight = realMetrics.heightPixels;
        // The limit is an eighth of the maximum heap in bytes, e.g. a 256 MB heap gives a 32 MB
        // cache.
        bitmapCache = new LruCache<String, Bitmap>((int) (Runtime.getRuntime().maxMemory() / 8)) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                // Measuring entries by byte count makes the limit a byte budget rather than an
                // entry count.
                return value.getByteCount();
            }
        };
    }

    public static LruCache<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    //清除WiFi动画的帧
    public static void clearAnimaCache() {
        for (int i = 0; i < 4; i++) {
            // Removes only the keys "animaResour0" to "animaResour3"; other cached bitmaps stay.
            bitmapCache.remove("animaResour" + i);
        }
    }

    public static ModeBean getModeBean() {
        return modeBean;
    }

    public static void setModeBean(ModeBean bean) {
        modeBean = bean;
    }

    public static List<ShortcutBean> getShortcutList() {
        return shortcutList;
    }

    public static void setShortcutList(List<ShortcutBean> list) {
        shortcutList = list;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getScreenHeight() {
        return screenHeight;
    }

    public static int getRealWidth() {
        return realWidth;
    }

    public static int getRealHeight() {
        return realHeight;
    }
}
