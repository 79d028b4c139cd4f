package com.robot.td;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.robot.td.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The start command (README): starts the app in its host here, Robolectric, as Android's launcher does (the
 * manifest's launcher activity, after the Application), and prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    /** The manifest's launcher activity, started as the launcher starts it. */
    @SuppressWarnings("unchecked")
    public static Activity launch() throws Exception {
        // Needs Utils.init to have run in the Application, which Robolectric creates before this
        // is called.
        Context context = Utils.getContext();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolves the manifest's MAIN/LAUNCHER activity, so changing the launcher in the manifest
        // changes what starts here.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(launcher.activityInfo.name);
        // setup drives the activity through create, start, postCreate, resume and visible, so it
        // is laid out as it would be on screen.
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The texts the screen shows, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // INVISIBLE and GONE views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        // Empty TextViews are left out. Buttons and EditTexts are TextViews, so their text is
        // listed too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // Depth-first in child order, which follows the layout's order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println(Utils.getContext().getApplicationInfo().loadLabel(Utils.getContext().getPackageManager())
                + " started: " + screen.getClass().getName());
        for (String text : texts(screen.getWindow().getDecorView())) {
            System.out.println("  [" + text + "]");
        }
    }
}
