package com.robot.td.fragment.mode.extension;

/**
 * 翻斗车（第一个预设模型，解锁链的开头）：两个摇杆，和相邻的模型一样驾驶
 */
public class SpinCarFragment extends SimpleModeFragment {
}
