/*
 * Supplies the four sign choices PolymorphismModeFragment asks for through settable flags. Only
 * the first-Y flag starts false, so by default only the yaw term is negated; first-X, second-Y and
 * second-X map to startSendThread(), startBroadcastThread() and invertSecondX().
 */
package com.robot.td.fragment.mode.extension;

/**
 * 可以定制方向的模型管理界面
 */
public class SimpleModeFragment extends PolymorphismModeFragment {
    private boolean invertFirstY;
    private boolean invertFirstX = true;
    private boolean invertSecondY = true;
    private boolean invertSecondX = true;

    /**
     * A changed flag applies from the next updateAngles call; nothing is resent at once.
     */
    public void setInvertFirstY(boolean invertFirstY) {
        this.invertFirstY = invertFirstY;
    }

    public void setInvertFirstX(boolean invertFirstX) {
        this.invertFirstX = invertFirstX;
    }

    public void setInvertSecondY(boolean invertSecondY) {
        this.invertSecondY = invertSecondY;
    }

    public void setInvertSecondX(boolean invertSecondX) {
        this.invertSecondX = invertSecondX;
    }

    @Override protected boolean checkAltitude() {
        return invertFirstY;
    }

    @Override protected boolean startSendThread() {
        return invertFirstX;
    }

    @Override protected boolean startBroadcastThread() {
        return invertSecondY;
    }

    @Override protected boolean invertSecondX() {
        return invertSecondX;
    }
}
