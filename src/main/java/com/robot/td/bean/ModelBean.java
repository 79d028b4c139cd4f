/*
 * Data item with a bitmap, a caption and display state: delete-badge and swing flags, a deletable
 * flag, an alpha, a margin in dp, and an int flag with a config name. The constructors differ only
 * in which of alpha, deletability and margin they set. flag and flagConfigName are set only
 * through setters.
 */
package com.robot.td.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * 编程的model的bean类
 */
public class ModelBean implements Serializable {
    private Bitmap mBitmap;
    private String text;
    private int flag;
    private String flagConfigName;
    /**
     * isShowDelete and isSwing start false and change only through their setters.
     */
    private boolean isShowDelete;
    private boolean isSwing;
    private boolean deleteable;
    /**
     * Constructors that take no alpha leave it at this default of 1, which is fully opaque.
     */
    private float alpha = 1f;
    private int marginDp;

    public ModelBean(Bitmap bitmap, String text) {
        mBitmap = bitmap;
        this.text = text;
    }

    /**
     * Example: new ModelBean(bmp, "A", 0.5f, 8) gives alpha 0.5, a margin of 8 dp and deleteable
     * false.
     */
    public ModelBean(Bitmap bitmap, String text, float alpha, int margin) {
        mBitmap = bitmap;
        this.text = text;
        this.alpha = alpha;
        marginDp = margin;
    }

    public ModelBean(Bitmap bitmap, String text, float alpha, boolean deleteable, int margin) {
        mBitmap = bitmap;
        this.text = text;
        this.alpha = alpha;
        this.deleteable = deleteable;
        marginDp = margin;
    }

    /**
     * Takes the margin alone, so alpha stays 1 and deleteable stays false.
     */
    public ModelBean(Bitmap bitmap, String text, int margin) {
        mBitmap = bitmap;
        this.text = text;
        marginDp = margin;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public boolean isSwing() {
        return isSwing;
    }

    public void setSwing(boolean swing) {
        isSwing = swing;
    }

    public boolean isDeleteable() {
        return deleteable;
    }

    public void setDeleteable(boolean deleteable) {
        this.deleteable = deleteable;
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public int getMarginDp() {
        return marginDp;
    }

    public void setMarginDp(int marginDp) {
        this.marginDp = marginDp;
    }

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

    public String getFlagConfigName() {
        return flagConfigName;
    }

    public void setFlagConfigName(String flagConfigName) {
        this.flagConfigName = flagConfigName;
    }
}
