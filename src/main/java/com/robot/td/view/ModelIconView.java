/*
 * Shows an image whose height follows the width it is offered, keeping a designWidth:designHeight
 * ratio of 407:331 unless setW or setH changes it.
 */
package com.robot.td.view;

import android.content.Context;
import android.widget.ImageView;

public class ModelIconView extends ImageView {

    private int designWidth = 407;
    private int designHeight = 331;

    public ModelIconView(Context context) {
        super(context);
    }

    public void setW(int designWidth) {
        this.designWidth = designWidth;
    }

    public void setH(int designHeight) {
        this.designHeight = designHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The int product and quotient are taken before 0.5f is added, so the result is truncated:
        // width 814 gives 662, width 500 gives 406.
        int actualHeight = (int) (width * designHeight / designWidth + 0.5f);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(actualHeight, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
