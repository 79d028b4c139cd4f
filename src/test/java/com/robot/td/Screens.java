package com.robot.td;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * Walks the screens as a user does: the activity an activity starts, list items, dialog buttons.
 */
public final class Screens {

    /** Starts, as the system would, the activity that the given one asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // getNextStartedActivity takes the intent off the shadow's queue, so each started activity
        // is reached once; with none started it returns null and this line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the new activity through create, start and resume, so its views are laid
        // out when it is returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static View item(RecyclerView list, int position) {
        // A view holder exists only for a position that is laid out, so the list is scrolled there
        // and the looper run first; for a position past the end, the holder is null and this
        // throws.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static void clickDialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The newest dialog is either a support AlertDialog or a framework one, and the two
        // classes share no getButton method.
        if (dialog instanceof AlertDialog) {
            ((AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(which).performClick();
        }
        idle();
    }

    /** Types into the EditText of the newest dialog. */
    public static void typeInDialog(String text) {
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).setText(text);
    }

    /** The first view of the given class in the tree. */
    public static <T extends View> T find(View view, Class<T> cls) {
        // This is a depth-first search that checks the view itself before its children, in child
        // order. It gives null when nothing in the tree matches.
        if (cls.isInstance(view)) {
            return cls.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void confirmDialog() {
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
    }

    public static void idle() {
        // Clicks and scrolls post work to the main looper; this runs what is due, so asserts after
        // it see the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
