/*
 * Loads model icons and joystick backgrounds as bitmaps from fixed drawable tables.
 */
package com.robot.td.utils;

import android.graphics.Bitmap;

import com.robot.td.R;

public class BitmapUtils {
    private static final int[] MODEL_ICONS = {R.drawable.mode_icon1, R.drawable.mode_icon2, R.drawable.mode_icon3,
            R.drawable.mode_icon4, R.drawable.mode_icon5, R.drawable.mode_icon6, R.drawable.mode_icon7,
            R.drawable.mode_icon8, R.drawable.mode_icon9, R.drawable.mode_icon10, R.drawable.mode_icon11,
            R.drawable.mode_icon12, R.drawable.mode_icon13, R.drawable.mode_icon14, R.drawable.mode_icon15,
            R.drawable.mode_icon16};
    private static final int[] HANDSHAKE_ICONS = {R.drawable.handshank_bg1, R.drawable.handshank_bg2,
            R.drawable.handshank_bg3, R.drawable.handshank_bg4};

    //图标序号0~15对应mode_icon1~16
    public static Bitmap loadModelIcon(Integer index) {
        // Out-of-range and null indexes fall back to a default background, e.g. index 3 gives
        // mode_icon4, while 16 or -1 gives iv_model_bg.
        if (index == null || index < 0 || index >= MODEL_ICONS.length) {
            return ResUtils.getBitmap(R.drawable.iv_model_bg);
        }
        return ResUtils.getBitmap(MODEL_ICONS[index]);
    }

    //摇杆类型1~4：万向、上下、左右、重力
    public static Bitmap loadHandshakeBitmap(int index) {
        // The index is 1-based and must be 1 to 4, e.g. 1 gives handshank_bg1; there is no
        // fallback here.
        return ResUtils.getBitmap(HANDSHAKE_ICONS[index - 1]);
    }
}
