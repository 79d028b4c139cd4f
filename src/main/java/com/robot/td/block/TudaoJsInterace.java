/*
 * Implements the script callback interface with placeholder behaviour: most methods only log their
 * arguments and show them in a toast, lightSet, motorSet and onBlocklyDone only log, sensor reads
 * return 0 or false, and square computes a real result. sleep is the one method that blocks,
 * pausing the calling thread for the given number of seconds.
 */
package com.robot.td.block;

import android.util.Log;

import com.robot.td.utils.Utils;

public class TudaoJsInterace implements TudaoBlocklyJavaCallback {

    @Override
    public void onBlocklyDone(int status)  {
        Log.e("TudaoJsInterace", "onBlocklyDone(" + status + ")");
    }
    @Override
    public void lightSet(String port, long val1, long val2)  {
        Log.e("TudaoJsInterace", "lightset(" + port + ", " + val1 + ", " + val2 + ")");
    }
    @Override
    public void sleep(int millis)  {
        Log.e("TudaoJsInterace", "sleep(" + millis + ")");
        // the value is given in seconds
        long sleepTime = 1000*millis;
        try {
            // For example an argument of 3 sleeps 3000 ms; the multiplication is done in int
            // before widening, so values beyond 2147483 wrap.
            Thread.sleep(sleepTime);
        } catch (InterruptedException e) {
            // An interrupt is printed and swallowed, so the sleep just ends early and the thread's
            // interrupt flag stays cleared.
            e.printStackTrace();
        }
    }

    @Override
    public void motorSet(String port, long val, String dir)  {
        Log.e("TudaoJsInterace", "motorset(" + port + ", " + val + ", " + dir + ")");
    }

    @Override
    public int readGyro(String axis)  {
        // Always 0; no sensor is read.
        return 0;
    }
    @Override
    public int readUltrasound()  {
        return 0;
    }
    @Override
    public int square(int val) {
        Log.d("TudaoJsInterace",val+"平方值为:"+(val*val));
        Utils.showToast(val+"的平方值为:"+(val*val));
        // val*val in int: 12 gives 144, while any absolute value above 46340 overflows and wraps.
        return (val*val);
    }
    @Override
    public void run(boolean blockly) {
        if (blockly) {
            Log.d("TudaoJsInterace","DIY_runing");
            // The toast text says running when blockly is true and not running otherwise.
            Utils.showToast("正在运行");
        } else {
            Log.d("TudaoJsInterace","DIY_No_runing");
            Utils.showToast("不在运行");
        }
    }
    @Override
    public void toast(String text) {
        Log.d("TudaoJsInterace",text);
        Utils.showToast(text);
    }

    @Override
    public void programMotorAction(String port, String direction, int turns, int speed) {
        Log.d("TudaoJsInterace", "programMotorAction:"+"port:"+port+"\tdirection:"+direction+"\tturns:"+turns+"\tspeed:"+speed);
        Utils.showToast("programMotorAction:"+"port:"+port+"\tdirection:"+direction+"\tturns:"+turns+"\tspeed:"+speed);
    }

    @Override
    public void playSound(String music) {
        Log.d("TudaoJsInterace", "playSound:"+"music:"+music);
        Utils.showToast("playSound:"+"music:"+music);
    }

    @Override
    public void recording(String name) {
        String s = "recording--------" + "name:" + name;
        Log.d("TudaoJsInterace", s);
        Utils.showToast(s);
    }

    @Override
    public void bgmStart(String music) {
        String s = "bgmStart--------" + "music:" + music;
        Log.d("TudaoJsInterace", s);
        Utils.showToast(s);
    }

    @Override
    public void bgmEnd() {
        String s = "bgmEnd--------";
        Log.d("TudaoJsInterace", s);
        Utils.showToast(s);
    }

    @Override
    public int getMicValue() {
        String s = "getMicValue--------";
        Log.d("TudaoJsInterace", s);
        Utils.showToast(s);
        // Always returns 0 after the toast.
        return 0;
    }

    @Override
    public void led(String port, String value) {
        String s = "led--------" + "led:" + port + "\twhat:" + value;
        Log.d("TudaoJsInterace", s);
        Utils.showToast(s);
    }

    @Override
    public boolean tracking(String type, String value) {
        // result is never changed, so tracking always answers false.
        boolean result = false;
        // Labels the two arguments left and right in the message even though the parameters are
        // named type and value.
        String s = "tracking--------" + "left:" + type + "\tright:" + value;
        Log.d("TudaoJsInterace", s);
        Utils.showToast(s);
        return result;
    }

    @Override
    public void motorStop() {
        String s = "motorStop----";
        Log.d("TudaoJsInterace", s);
        Utils.showToast(s);
    }

    @Override
    public void motorActionWithTime(String port, int speed, int time, String direction) {
        // All four motor arguments are only echoed; no motor is driven.
        String s = "motorActionWithTime--------" + "port:" + port + "\tspeed:" + speed + "\ttime:" + time + "\tdirection:" + direction;
        Log.d("TudaoJsInterace", s);
        Utils.showToast(s);
    }
}
