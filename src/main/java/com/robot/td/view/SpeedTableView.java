/*
 * An image view that steps through a list of drawable resources, starting at the first, moving one
 * step per nextIcon call and wrapping back after the last. getIndex reports the current position.
 */
package com.robot.td.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.robot.td.R;

public class SpeedTableView extends ImageView {
    private int[] icons = new int[]{R.drawable.speed_table1,R.drawable.speed_table2,R.drawable.speed_table3};
    private int index;

    public SpeedTableView(Context context) {
        this(context,null);
    }

    public SpeedTableView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public SpeedTableView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setImageResource(icons[0]);
    }

    /**
     * Resets to the first icon. A null array keeps the current image, and an empty array throws on
     * icons[0].
     */
    public void setIcons(int[] icons){
        this.icons = icons;
        index = 0;
        if (this.icons!=null){
            setImageResource(this.icons[0]);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * With three icons the index runs 1, 2, 0, 1 and so on. While icons is null the index keeps
     * rising and the image does not change.
     */
    public void nextIcon(){
        index++;
        if (icons!=null&&index>=icons.length){
            index = 0;
        }
        if (icons!=null&&index>=0&&index<icons.length)
        setImageResource(icons[index]);
    }

    public int getIndex() {
        return index;
    }
}
