/*
 * Text view that picks its typeface and text color from app state when it is constructed. In stage
 * 1 with the stored language "zh" it loads a bundled font from assets, and it always applies the
 * menu text color.
 */
package com.robot.td.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.SpUtils;

/**
 * 自定义字体TextView
 */
public class FontTextView extends TextView {

    public FontTextView(Context context) {
        this(context, null);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyFont();
    }

    /**
     * 应用自定义字体
     */
    private void applyFont() {
        if (Global.stage == 1) {
            // A missing language preference counts as "en", which keeps the default typeface.
            String lan = SpUtils.getString("language", "en");
            if ("zh".equals(lan)) {
                final Typeface ccjImtFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/迷你简菱心.TTF");
                setTypeface(ccjImtFont);
            } else if ("en".equals(lan)) {
            }
        }
        setTextColor(ResUtils.getColor(R.color.menuTextColor));

    }

}
