/*
 * Declares the operations a running block script can ask the host app to perform (motors, lights,
 * LEDs, sounds, sensor reads, toasts, delays) plus a completion notice; TudaoBlocklyLuaHandler
 * forwards each native call to one of these methods.
 */
package com.robot.td.block;

public interface TudaoBlocklyJavaCallback {
    void led(String port, String status);
    void sleep(int mills);
    void motorSet(String port, long mspeed, String dir);
    void lightSet(String port, long val1, long val2);
    int square(int val);
    void run(boolean running);
    void toast(String text);
    void programMotorAction(String port, String direction, int turns, int speed);
    int readUltrasound();
    void playSound(String music);
    int readGyro(String port);
    boolean tracking(String left, String right);
    void recording(String text);
    void bgmStart(String music);
    void bgmEnd();
    int getMicValue();
    void motorStop();
    void motorActionWithTime(String port, int speed, int time, String direction);
    void onBlocklyDone(int status);
}
