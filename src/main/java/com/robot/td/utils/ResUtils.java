/*
 * Reads strings, colors and bitmaps from the application context's Resources, so lookups follow
 * the locale set on it. Utils.init must have run first.
 */
package com.robot.td.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResUtils {

    //应用的Resources，语言切换作用在它上面
    public static Resources getResources() {
        return Utils.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources().getString(resId);
    }

    public static int getColor(int colorId) {
        return getResources().getColor(colorId);
    }

    public static Bitmap getBitmap(int drawableId) {
        return BitmapFactory.decodeResource(getResources(), drawableId);
    }
}
