/*
 * Bridges a native script engine loaded from the Tudao library to Java: runScript and stopRun pass
 * control into native code, and a set of static methods route calls coming back to the handler's
 * TudaoBlocklyJavaCallback. The native setup runs once when the class is initialized, and each
 * instance registers a weak reference to itself through init. Every static callback resolves that
 * reference and does nothing, or returns 0 or false, when the handler is gone or no callback has
 * been set. finalize releases the per-instance native data.
 */
package com.robot.td.block;

import java.lang.ref.WeakReference;

public class TudaoBlocklyLuaHandler {
    private long mNativeContext; //accessed by native methods
    /**
     * Set the callback before runScript, since calls arriving while it is null are dropped and
     * value-returning ones yield 0 or false.
     */
    private TudaoBlocklyJavaCallback mCallback; //accessed by java callback

    public TudaoBlocklyLuaHandler() {
        // The weak reference keeps the handler collectable even while native code holds it, so
        // finalize and its uninit can still run.
        init(new WeakReference(this), getClass());
    }

    /**
     * Returns whatever int nativeRunScript yields, without interpreting it.
     */
    public int runScript(String content) {
        return nativeRunScript(content);
    }
    /**
     * Likewise passes through the int from nativeStopRun.
     */
    public int stopRun() {
        return nativeStopRun();
    }

    public void setTudaoBlocklyJavaCallback(TudaoBlocklyJavaCallback callback) {
        mCallback = callback;
    }

    /**
     * Callback function for Lua's motorset() API
     **/
    public static void tbdMotorset(Object ref, String port, long mspeed, String dir) {
        // ref must be a WeakReference to a handler, as made in the constructor; any other object
        // makes this line throw ClassCastException. get() returns null once the handler has been
        // collected.
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            // mspeed arrives as a long and is passed on without range checks.
            handler.mCallback.motorSet(port, mspeed, dir);
        }
    }

    /**
     * Callback function for Lua's lightset() API
     **/
    public static void tbdLightset(Object ref, String port, long val1, long val2) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.lightSet(port, val1, val2);
        }
    }

    /**
     * Callback function for Lua's sleep() API
     **/
    public static void tbdSleep(Object ref, int mills) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.sleep(mills);
        }
    }

    /**
     * Callback function for Lua's gyro API
     **/
    public static int tbdGyro(Object ref, String dim) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            return handler.mCallback.readGyro(dim);
        }
        // Fallback reading when the handler is gone or has no callback; the script cannot tell it
        // apart from a real 0.
        return 0;
    }

    /**
     * Callback function for Lua's ultrasound API
     **/
    public static int tdbUltrasound(Object ref) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            return handler.mCallback.readUltrasound();
        }
        // Same 0 fallback as the gyro read.
        return 0;
    }

    /**
     * Callback function for Lua's onBlocklyDone() API
     **/
    public static void tdbOnBlocklyDone(Object ref, int result) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.onBlocklyDone(result);
        }
    }

    /**
     * Callback function for Lua's sqrt() API
     **/
    public static int tdbSqrt(Object ref, int result) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            // Returns callback.square(result); with TudaoJsInterace as the callback an input of 3
            // comes back as 9.
            return handler.mCallback.square(result);
        }
        return 0;
    }
    /**
     * Callback function for Lua's run() API
     **/
    public static void tdbRun(Object ref, boolean result) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            // The boolean is passed through; TudaoJsInterace shows a running or not-running toast
            // for true or false.
            handler.mCallback.run(result);
        }
    }

    /**
     * Callback function for Lua's toast() API
     **/
    public static void tdbToast(Object ref, String result) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.toast(result);
        }
    }

    /**
     * Callback function for Lua's programMotorAction() API
     **/
    public static void programMotorAction(Object ref, String port, String direction, int turns, int speed) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            // Arguments reach the callback in the same order: port, direction, turns, speed.
            handler.mCallback.programMotorAction(port, direction, turns, speed);
        }
    }

    /**
     * Callback function for Lua's playSound() API
     **/
    public static void playSound(Object ref, String music) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.playSound(music);
        }
    }

    /**
     * Callback function for Lua's recording() API
     **/
    public static void recording(Object ref, String name) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.recording(name);
        }
    }
    /**
     * Callback function for Lua's bgmStart() API
     **/
    public static void bgmStart(Object ref, String music) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.bgmStart(music);
        }
    }
    /**
     * Callback function for Lua's bgmEnd() API
     **/
    public static void bgmEnd(Object ref) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.bgmEnd();
        }
    }
    /**
     * Callback function for Lua's getMicValue() API
     **/
    public static int getMicValue(Object ref) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            return handler.mCallback.getMicValue();
        }
        // 0 when no callback is reachable, matching the other numeric reads.
        return 0;
    }

    /**
     * Callback function for Lua's led() API
     **/
    public static void led(Object ref, String index, String status) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.led(index, status);
        }
    }
    /**
     * Callback function for Lua's tracking() API
     **/
    public static boolean tracking(Object ref, String type, String value) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            // The two strings keep their order; the callback interface names them left and right.
            return handler.mCallback.tracking(type, value);
        }
        // false is the fallback when nothing can answer.
        return false;
    }

    /**
     * Callback function for Lua's motorStop() API
     **/
    public static void motorStop(Object ref) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            handler.mCallback.motorStop();
        }
    }

    /**
     * Callback function for Lua's motorActionWithTime() API
     **/
    public static void motorActionWithTime(Object ref, String port, int speed, int time, String direction) {
        TudaoBlocklyLuaHandler handler = ((WeakReference<TudaoBlocklyLuaHandler>) ref).get();
        if (handler != null && handler.mCallback != null) {
            // The argument order here is port, speed, time, direction, unlike programMotorAction.
            handler.mCallback.motorActionWithTime(port, speed, time, direction);
        }
    }
    /**
     * initialize some static data
     */
    private native static void nativeSetup();
    /**
     * initialize object specific data
     */
    private native void init(Object object, Class klass);
    /**
     * release object specific data
     */
    private native void uninit();

    private native int nativeRunScript(String content);
    private native int nativeStopRun();

    static {
        System.loadLibrary("Tudao");
        // Runs once during class initialization, after the library load it depends on and before
        // any constructor can call init.
        nativeSetup();
    }

    @Override
    protected void finalize() throws Throwable {
        // Releases what init allocated for this instance before the superclass finalizer runs;
        // this is the only call to uninit.
        uninit();
        super.finalize();
    }
}
