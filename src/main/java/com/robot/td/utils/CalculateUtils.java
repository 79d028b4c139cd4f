/*
 * Decides whether a shortcut is active: its total switch must be TRUE and at least one of its four
 * interface switches must be TRUE. A null bean or a null flag counts as off. Also converts a long
 * into two bytes.
 */
package com.robot.td.utils;

import com.robot.td.bean.dbbean.ShortcutBean;

public class CalculateUtils {

    //快捷键的总开关打开，并且至少一个接口打开
    public static boolean isAnyInterSwitchOn(ShortcutBean bean) {
        return isInterSwitch1On(bean) || isInterSwitch2On(bean) || isInterSwitch3On(bean) || isInterSwitch4On(bean);
    }

    public static boolean isInterSwitch1On(ShortcutBean bean) {
        return isOn(bean, bean == null ? null : bean.getInterSwitch1());
    }

    public static boolean isInterSwitch2On(ShortcutBean bean) {
        return isOn(bean, bean == null ? null : bean.getInterSwitch2());
    }

    public static boolean isInterSwitch3On(ShortcutBean bean) {
        return isOn(bean, bean == null ? null : bean.getInterSwitch3());
    }

    public static boolean isInterSwitch4On(ShortcutBean bean) {
        return isOn(bean, bean == null ? null : bean.getInterSwitch4());
    }

    private static boolean isOn(ShortcutBean bean, Boolean interSwitch) {
        // Boolean.TRUE.equals treats a null flag as false without unboxing.
        return bean != null && Boolean.TRUE.equals(bean.getTotalSwitch()) && Boolean.TRUE.equals(interSwitch);
    }

    public static byte[] longToBytes(long value) {
        // Only the low 16 bits survive, big-endian: 0x12345 gives {0x23, 0x45}.
        return Utils.shortToBytes((int) value);
    }
}
