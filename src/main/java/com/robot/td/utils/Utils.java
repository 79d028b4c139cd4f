/*
 * Holds the application context and a main-looper Handler, both set once by init, and builds small
 * helpers on them. These helpers run work on the main thread, show toasts, inflate layouts,
 * convert dp to pixels and pack 16-bit values. init must run before any method that touches
 * context or handler, because both start out null.
 */
package com.robot.td.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

public class Utils {
    private static Context context;
    private static Handler handler;

    public static void init(Context ctx) {
        // Keeps the application context, so no activity is held by this static field.
        context = ctx.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }

    //工作线程的任务交给主线程
    public static void postToMainThread(Runnable runnable) {
        // On the main thread the runnable runs immediately and synchronously. From other threads
        // it is queued and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    public static void showToast(final String text) {
        postToMainThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static void showToastResource(int resId) {
        showToast(ResUtils.getString(resId));
    }

    public static View inflate(int layoutId, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    public static View inflate(int layoutId) {
        // With a null parent, the root's layout parameters from XML are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 rounds to the nearest pixel: 3dp at density 1.5 gives 4.5 + 0.5, which is 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    //有符号16位，高位在前
    public static byte[] shortToBytes(int value) {
        // Keeps the low 16 bits: 300 gives {0x01, 0x2C}, and -1 gives {0xFF, 0xFF}.
        return new byte[]{(byte) (value >> 8), (byte) value};
    }

    public static int bytesToShort(byte high, byte low) {
        // The masks stop sign extension of each byte, and the short cast restores the sign: 0xFF,
        // 0xFE gives -2.
        return (short) (((high & 0xFF) << 8) | (low & 0xFF));
    }

    public static void logBytes(byte[] data) {
        StringBuilder builder = new StringBuilder();
        for (byte b : data) {
            builder.append(String.format("%02X ", b));
        }
        LogUtils.log(builder.toString());
    }

    public static void setVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }
}
