/*
 * Relative layout that combines a full-size background image with a centered text label, both set
 * from XML attributes or the setters. init adds the image first so the text is drawn over it.
 */
package com.robot.td.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.robot.td.R;

public class ButtonView extends RelativeLayout {

    private final Context context;
    private ImageView imageView;
    private TextView textView;

    public ButtonView(Context context) {
        this(context, null);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // 背景
        imageView = new ImageView(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(imageView, params);
        imageView.setImageResource(R.drawable.edit_bg);
        // 文字
        textView = new TextView(context);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textView.setGravity(Gravity.CENTER);
        addView(textView,textParams);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonView);
            // Attributes are read by position in the ButtonView styleable array: index 1 is the
            // text and index 0 is the image resource.
            String text = typedArray.getString(1);
            textView.setText(text);
            int resId = typedArray.getResourceId(0, -1);
            // -1 is the fallback when the attribute is absent, which keeps the default background.
            if (resId != -1) {
                imageView.setImageResource(resId);
            }
            // The typed array must be recycled once its values have been read.
            typedArray.recycle();
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setImageView(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setImageView(int resId) {
        imageView.setImageResource(resId);
    }

}
