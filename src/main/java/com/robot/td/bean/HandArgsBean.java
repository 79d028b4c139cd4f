/*
 * Serializable settings record holding an int icon, four interfaceBean entries and an overall on
 * flag. Each entry carries a mode string, a direction flag and an on flag. Unset fields default to
 * 0, null and false.
 */
package com.robot.td.bean;

import java.io.Serializable;

public class HandArgsBean implements Serializable {
    int icon;
    interfaceBean inter1;
    interfaceBean inter2;
    interfaceBean inter3;
    interfaceBean inter4;
    /**
     * totalOn is stored independently of the four entries' own on flags, and nothing here keeps
     * them in step.
     */
    boolean totalOn;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public interfaceBean getInter1() {
        return inter1;
    }

    public void setInter1(interfaceBean inter1) {
        this.inter1 = inter1;
    }

    public interfaceBean getInter2() {
        return inter2;
    }

    public void setInter2(interfaceBean inter2) {
        this.inter2 = inter2;
    }

    public interfaceBean getInter3() {
        return inter3;
    }

    public void setInter3(interfaceBean inter3) {
        this.inter3 = inter3;
    }

    public interfaceBean getInter4() {
        return inter4;
    }

    public void setInter4(interfaceBean inter4) {
        this.inter4 = inter4;
    }

    public boolean isTotalOn() {
        return totalOn;
    }

    public void setTotalOn(boolean totalOn) {
        this.totalOn = totalOn;
    }

    /**
     * The nested entries implement Serializable too, because serializing a HandArgsBean writes
     * each non-null entry and would otherwise throw NotSerializableException.
     */
    public static class interfaceBean implements Serializable {
        String mode;
        boolean direction;
        boolean isOn;

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }

        public boolean isDirection() {
            return direction;
        }

        public void setDirection(boolean direction) {
            this.direction = direction;
        }

        public boolean isOn() {
            return isOn;
        }

        public void setOn(boolean on) {
            isOn = on;
        }
    }
}
