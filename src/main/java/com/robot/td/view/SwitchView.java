/*
 * A two-option language selector tied to the saved "language" preference. On creation it reads
 * that key (default "en") and marks the matching option selected. A click on the option not
 * already active stores the new code, flips the selection and isChinese, shows a toast, and
 * recreates the activities tracked by BaseActivity.
 */
package com.robot.td.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.SpUtils;
import com.robot.td.utils.Utils;

import java.util.ArrayList;

public class SwitchView extends LinearLayout {

    private View rootView;

    private TextView chinaText;

    /**
     * True while Chinese is active. The click handler uses it to ignore clicks on the option that
     * is already selected.
     */
    public boolean isChinese;

    private TextView englishText;
    private Context context;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.language_select, this, false);
        chinaText = (TextView) rootView.findViewById(R.id.tv_switch_china);
        englishText = (TextView) rootView.findViewById(R.id.tv_switch_english);
        // A stored value other than "zh" or "en" leaves both options unselected and isChinese
        // false.
        String spLaguage = SpUtils.getString("language", "en");
        if ("zh".equals(spLaguage)) {
            chinaText.setSelected(true);
            englishText.setSelected(false);
            isChinese = true;
        } else if ("en".equals(spLaguage)) {
            chinaText.setSelected(false);
            englishText.setSelected(true);
            isChinese = false;
        }
        chinaText.setOnClickListener(clickListener);
        englishText.setOnClickListener(clickListener);
        addView(rootView);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initView attaches it.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // Every click, including ignored ones, logs the tracked activities one per line before
            // anything changes.
            ArrayList list = BaseActivity.getActivities();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < list.size(); i++) {
                buffer.append(list.get(i) + "\r\n");
            }
            LogUtils.log("activity----size:" + list.size() + "\r\n" + buffer.toString());
            if (view.getId() == R.id.tv_switch_china && !isChinese) {
                chinaText.setSelected(true);
                englishText.setSelected(false);
                Utils.showToast("中文");
                // The preference and flag are updated before recreateAll, so the new code is
                // stored when activities are recreated.
                SpUtils.putString("language", "zh");
                isChinese = true;
                BaseActivity.recreateAll();
            } else if (view.getId() == R.id.tv_switch_english && isChinese) {
                chinaText.setSelected(false);
                englishText.setSelected(true);
                Utils.showToast("English");
                SpUtils.putString("language", "en");
                isChinese = false;
                BaseActivity.recreateAll();
            }
        }
    };

    /**
     * Scales only the inflated child around its pivot, leaving this view's measured size
     * unchanged.
     */
    public void setScale(float scale) {
        rootView.setScaleX(scale);
        rootView.setScaleY(scale);
    }
}
