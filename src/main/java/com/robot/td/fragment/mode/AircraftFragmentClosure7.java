package com.robot.td.fragment.mode;

// 延迟更新油门Y值
class AircraftFragmentClosure7 implements Runnable {
    final  AircraftFragment fragment;

    AircraftFragmentClosure7(AircraftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        int currentY = 0;
        this.fragment.resetScheduled = false;
        if (this.fragment.mSelectView.getLockState()) {
            if (this.fragment.handshan2Active) {
                currentY = this.fragment.handshan1Y;
            }
        } else if (this.fragment.handshan1Active) {
            currentY = this.fragment.handshan1Y;
        }
        this.fragment.setCurrentY(currentY);
        this.fragment.handler.removeCallbacksAndMessages(null);
    }
}
