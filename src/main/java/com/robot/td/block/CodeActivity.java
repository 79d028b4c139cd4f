/*
 * Shows a code string passed in through the launching intent in a single text view, falling back
 * to a fixed string resource when none is given.
 */
package com.robot.td.block;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.base.BaseActivity;

public class CodeActivity extends BaseActivity {

    private TextView codeText;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_code);
        codeText = (TextView) findViewById(R.id.tv_code);
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            String code = intent.getStringExtra("code");
            // Covers both a missing extra (null) and an empty string; a null intent leaves the
            // view untouched.
            if (TextUtils.isEmpty(code)) {
                codeText.setText(R.string.not_code);
            } else {
                codeText.setText(code);
            }
        }
    }

    @Override
    protected void initListener() {

    }

}
