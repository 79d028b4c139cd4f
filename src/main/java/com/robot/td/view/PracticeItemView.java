/*
 * A card for one practice item that shows a model picture, a position caption and a status badge,
 * and whose height follows its width in the ratio set by the height and width fields. Callers fill
 * it through the setters. The badge shows one of two cached drawables chosen by a numeric flag, or
 * is cleared.
 */
package com.robot.td.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.robot.td.R;
import com.robot.td.utils.Global;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;

public class PracticeItemView extends FrameLayout {

    private View itemView;
    private ImageView modelImage;
    private TextView positionText;
    private ImageView flagImage;
    /**
     * Width and height only form an aspect ratio for onMeasure, 403 by 327 by default, so width
     * must stay non-zero because onMeasure divides by it.
     */
    private int width = 403;
    private int height = 327;

    public PracticeItemView(Context context) {
        this(context, null);
    }

    public PracticeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PracticeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // The layout is inflated against this view with attachToRoot false, so its root gets
        // FrameLayout params, and it is then attached by addView.
        itemView = LayoutInflater.from(getContext()).inflate(R.layout.practice_item_view, this, false);
        modelImage = (ImageView) itemView.findViewById(R.id.iv_model);
        flagImage = (ImageView) itemView.findViewById(R.id.iv_model_flag);
        positionText = (TextView) itemView.findViewById(R.id.tv_position);
        addView(itemView);
    }

    public void setW(int w) {
        width = w;
    }

    public void setH(int h) {
        height = h;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the width spec is passed through. The height runs in int arithmetic before the 0.5f
        // is added, so for example an 806px width with 403x327 gives 806*327/403 = 654px, forced
        // EXACTLY.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * height / width + 0.5f), MeasureSpec.EXACTLY));
    }

    public void setImage(Bitmap bitmap) {
        modelImage.setImageBitmap(bitmap);
    }

    public void setText(String pos) {
        positionText.setText(pos);
    }

    public void setTextMargn(int margn) {
        // The cast requires the caption's parent in the inflated layout to be a RelativeLayout.
        // The argument is in dp and is converted to pixels for the bottom margin.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) positionText.getLayoutParams();
        params.bottomMargin = Utils.dpToPx(margn);
        positionText.setLayoutParams(params);
    }

    public void setViewAlpha(float alpha) {
        this.setAlpha(alpha);
    }

    /**
     * Flag 1 shows the lock badge and 2 the other badge; 0 and any other value clear it. Each
     * bitmap is decoded once and then taken from the shared LRU cache under a fixed key, so items
     * reuse the same Bitmap until the cache evicts it.
     */
    public void setIvItemFlag(int flag) {
        switch (flag) {
            case 1:
                LruCache<String, Bitmap> bitmapLruCache = Global.getBitmapCache();
                Bitmap lockBg = bitmapLruCache.get("item_flag_lock");
                if (lockBg == null) {
                    lockBg = ResUtils.getBitmap(R.drawable.lock_big);
                    bitmapLruCache.put("item_flag_lock", lockBg);
                }
                flagImage.setImageBitmap(lockBg);
                break;
            case 2:
                LruCache<String, Bitmap> cache = Global.getBitmapCache();
                Bitmap devloopBg = cache.get("item_flag_devloop");
                if (devloopBg == null) {
                    devloopBg = ResUtils.getBitmap(R.drawable.devloop);
                    cache.put("item_flag_devloop", devloopBg);
                }
                flagImage.setImageBitmap(devloopBg);
                break;
            case 0:
            default:
                flagImage.setImageBitmap(null);
        }
    }
}
