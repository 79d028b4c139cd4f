/*
 * Helps with runtime permissions: checking them, explaining them in a dialog before the system
 * request, reading request results, and opening settings screens. The dialog is built on the main
 * thread and reports the user's choice through an onDialogClickListener, whose four hooks do
 * nothing unless overridden. The settings helpers launch intents through the application context.
 * The boolean helpers return false when no activity on the device accepts the intent, which is how
 * the vendor-specific screens fail on other devices.
 */
package com.robot.td.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.robot.td.R;

public class PermissionUtils {

    /**
     * True only if every listed permission is granted. An empty list gives true.
     */
    public static boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(Utils.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void requestPermissionsWithDialog(Activity activity, String[] permissions, String message,
                                                    int requestCode, onDialogClickListener listener) {
        requestPermissions(activity, permissions, message, requestCode, listener);
    }

    //先说明为什么需要权限，确认后再申请（可在工作线程调用）
    public static void requestPermissions(final Activity activity, final String[] permissions, final String message,
                                          final int requestCode, final onDialogClickListener listener) {
        // Posting lets worker threads call this, since the dialog must be built and shown on the
        // main thread.
        Utils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Not cancelable, so back or an outside tap cannot dismiss it, and the user has to
                // pick one of the two buttons.
                new AlertDialog.Builder(activity)
                        .setMessage(message)
                        .setCancelable(false)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both hooks of the refusal pair are called, so a listener may
                                // override either one.
                                listener.onCancel();
                                listener.onRefused();
                            }
                        })
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The callbacks run right after the request is sent, before the
                                // user answers the system prompt. The grant result arrives
                                // separately in the activity's onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                                listener.onConfirm();
                                listener.onAuthorized();
                            }
                        })
                        .show();
            }
        });
    }

    public static boolean isAllGranted(int[] grantResults) {
        // A null or empty result array counts as not granted, as does any single denial.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean openMiuiPermissionSettings() {
        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
        intent.putExtra("extra_pkgname", Utils.getContext().getPackageName());
        return start(intent);
    }

    /**
     * Unlike the other vendor helpers, the package name here is supplied by the caller.
     */
    public static boolean openMeizuPermissionSettings(String packageName) {
        Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
        intent.putExtra("packageName", packageName);
        return start(intent);
    }

    public static boolean openHuaweiPermissionSettings() {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
        return start(intent);
    }

    public static void openAppSettings() {
        start(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:" + Utils.getContext().getPackageName())));
    }

    private static boolean start(Intent intent) {
        // NEW_TASK is needed because the intent is started from the application context, not from
        // an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With no matching activity, for example when a vendor screen is absent, this returns
        // false instead of throwing.
        if (intent.resolveActivity(Utils.getContext().getPackageManager()) == null) {
            return false;
        }
        Utils.getContext().startActivity(intent);
        return true;
    }

    //两处调用分别用 onCancel/onConfirm 和 onRefused/onAuthorized，含义相同
    public static abstract class onDialogClickListener {
        public void onCancel() {
        }

        public void onConfirm() {
        }

        public void onRefused() {
        }

        public void onAuthorized() {
        }
    }
}
