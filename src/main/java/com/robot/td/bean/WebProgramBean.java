/*
 * Item with an icon given as a string rather than a bitmap, a caption, an int flag, and
 * delete-badge and swing flags that start false.
 */
package com.robot.td.bean;

import java.io.Serializable;

public class WebProgramBean implements Serializable {
    private String mIcon;
    private String text;
    private int flag;
    private boolean isShowDelete;
    private boolean isSwing;

    public boolean isSwing() {
        return isSwing;
    }

    public void setSwing(boolean swing) {
        isSwing = swing;
    }

    public boolean isShowDelete() {
        return isShowDelete;
    }

    public void setShowDelete(boolean showDelete) {
        isShowDelete = showDelete;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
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

    public WebProgramBean(String url){

    }

    /**
     * Sets the icon and caption; flag stays 0 until setFlag is called.
     */
    public WebProgramBean(String icon, String text) {
        mIcon = icon;
        this.text = text;
    }
}
