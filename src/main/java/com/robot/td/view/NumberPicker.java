/*
 * Provides a three-digit number input made of three platform NumberPickers side by side with equal
 * weight, one for each decimal digit, so it holds values from 0 to 999.
 */
package com.robot.td.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class NumberPicker extends LinearLayout {
    private LinearLayout.LayoutParams pickerParams;
    private android.widget.NumberPicker hundredsPicker;
    private android.widget.NumberPicker tensPicker;
    private android.widget.NumberPicker onesPicker;
    private Context context;

    public NumberPicker(Context context) {
        this(context,null);
    }

    public NumberPicker(Context context, @Nullable AttributeSet attrs) {
        
        super(context, attrs);
        this.context = context;
        initPickers();
    }

    private void initPickers() {
        // Width 0 with weight 1 splits the row evenly among the three pickers.
        pickerParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        pickerParams.weight = 1;
        hundredsPicker = new android.widget.NumberPicker(context);
        tensPicker = new android.widget.NumberPicker(context);
        onesPicker = new android.widget.NumberPicker(context);

        setOrientation(HORIZONTAL);
        addView(hundredsPicker,pickerParams);
        addView(tensPicker,pickerParams);
        addView(onesPicker,pickerParams);
        // Each picker holds one decimal digit from 0 to 9.
        hundredsPicker.setMinValue(0);
        tensPicker.setMinValue(0);
        onesPicker.setMinValue(0);
        hundredsPicker.setMaxValue(9);
        tensPicker.setMaxValue(9);
        onesPicker.setMaxValue(9);
    }

    public int getValue() {
        int hundreds = hundredsPicker.getValue();
        int tens = tensPicker.getValue();
        int ones = onesPicker.getValue();
        // Digits 2, 0 and 7 give 207.
        return hundreds * 100 + tens * 10 + ones;
    }

    public void setValue(int i) {

        // Only the last three decimal digits are kept: 1234 sets the pickers to 2, 3 and 4.
        int ones = i % 10;
        int tens = i % 100 / 10;
        int hundreds = i % 1000 / 100;
        hundredsPicker.setValue(hundreds);
        tensPicker.setValue(tens);
        onesPicker.setValue(ones);
    }
}
