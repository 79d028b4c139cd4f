/*
 * Immutable row data for the settings list: label text, row type and the switch's starting state.
 */
package com.robot.td.bean;

/**
 * 设置列表的一行，type为1时带开关
 */
public class SettingBean {
    private String text;
    private int type;
    /**
     * Starting state of the switch; only rows of type 1 show one.
     */
    private boolean on;

    public SettingBean(String text, int type, boolean on) {
        this.text = text;
        this.type = type;
        this.on = on;
    }

    public String getText() {
        return text;
    }

    public int getType() {
        return type;
    }

    public boolean isOn() {
        return on;
    }
}
