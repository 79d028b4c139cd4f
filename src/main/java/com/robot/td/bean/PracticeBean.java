/*
 * Item holding a caption, an int flag and a background bitmap that each instance starts with,
 * taken from a shared cache.
 */
package com.robot.td.bean;

import android.graphics.Bitmap;

import com.robot.td.R;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;

import java.io.Serializable;

public class PracticeBean implements Serializable {
    private Bitmap mBitmap;
    private String text;
    private int flag;

    public Bitmap getBitmap() {
        return mBitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public PracticeBean(String text) {
        this.text = text;
        init();
    }

    public PracticeBean(String text, int flag) {
        this.text = text;
        this.flag = flag;
        init();
    }

    /**
     * Looks up the key default_bg in the global bitmap cache. On a miss (null) it decodes
     * iv_model_bg and stores the result, so later instances reuse the same Bitmap object instead
     * of decoding again.
     */
    private void init() {
        Bitmap bitmap = Global.getBitmapCache().get("default_bg");
        if (bitmap == null) {
            bitmap = ResUtils.getBitmap(R.drawable.iv_model_bg);
            Global.getBitmapCache().put("default_bg", bitmap);
        }
        mBitmap = bitmap;
    }
}
