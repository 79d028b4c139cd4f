package com.robot.td.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ResUtils {

    //应用的Resources，语言切换作用在它上面
    public static Resources getResources2() {
        return Utils.getContext().getResources();
    }

    public static String getString(int resId) {
        return getResources2().getString(resId);
    }

    public static String getString2(int resId) {
        return getString(resId);
    }

    public static int getColor(int colorId) {
        return getResources2().getColor(colorId);
    }

    public static int getColor2(int colorId) {
        return getColor(colorId);
    }

    public static Bitmap getBitmap(int drawableId) {
        return BitmapFactory.decodeResource(getResources2(), drawableId);
    }

    public static Bitmap decodeBitmap(int drawableId) {
        return getBitmap(drawableId);
    }
}
