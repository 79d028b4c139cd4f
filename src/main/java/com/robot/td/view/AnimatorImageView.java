/*
 * Image view that cycles through a set of Wi‑Fi frames until a periodic check reports a connection
 * to the target network, then holds the third frame. An ObjectAnimator drives the res property
 * through setRes, which loads each frame from a shared bitmap cache keyed by frame index. A
 * private looper thread runs the network check every three seconds and posts view and animator
 * changes back to the main thread. The volatile flags animating and imageLoaded are shared between
 * the two threads. Detaching from the window stops both the looper thread and the animation.
 */
package com.robot.td.view;

import android.animation.IntEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.robot.td.R;
import com.robot.td.utils.Global;
import com.robot.td.utils.NetUtils;
import com.robot.td.utils.ResUtils;
import com.robot.td.utils.Utils;

/**
 * 动画图片表达
 */
public class AnimatorImageView extends ImageView {

    /**
     * Current frame index; -1 means no frame is shown yet, so the first animated value always
     * triggers a load.
     */
    private int res = -1;
    private int[] animaRess = new int[]{R.drawable.iv_wifi1, R.drawable.iv_wifi2, R.drawable.iv_wifi3, R.drawable.iv_wifi4};
    private ObjectAnimator animator;
    /**
     * Written on the main thread and read on the check thread.
     */
    private volatile boolean animating;
    private Handler handler;
    /**
     * True while the connected still frame is displayed; it is cleared when the connection drops,
     * so the frame is shown again on the next connection.
     */
    private volatile boolean imageLoaded;

    public AnimatorImageView(Context context) {
        this(context, null);
    }

    public AnimatorImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatorImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupAnimation();
    }

    private void setupAnimation() {
        new Thread() {
            @Override
            public void run() {
                // The handler is bound to this thread's looper, so everything posted to it runs
                // off the main thread until the looper quits.
                Looper.prepare();
                handler = new Handler();
                Looper.loop();
            }
        }.start();

        // 动画效果
        ValueAnimator valueAnimator = ObjectAnimator.ofObject(this, "res", new IntEvaluator(), 0, animaRess.length);
        animator = (ObjectAnimator) valueAnimator;
        animator.setDuration(4000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
        animating = true;

        // 每隔3秒 判断是否是wifi 网络
        Utils.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check chain starts only if the worker thread has created its handler by the
                // time this delayed runnable fires.
                if (handler != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (NetUtils.isConnectedToTargetWifi()) {
                                if (animating) {
                                    // The animator and the view are touched only on the main
                                    // thread.
                                    Utils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            animator.cancel();
                                            animating = false;
                                        }
                                    });
                                }

                                if (!imageLoaded) {
                                    // 从缓存获取 wifi 图片
                                    Bitmap bitmap = Global.getBitmapCache().get("animaResour" + 2);
                                    if (bitmap == null) {
                                        BitmapFactory.Options option = new BitmapFactory.Options();
                                        option.inPreferredConfig = Bitmap.Config.RGB_565;
                                        option.inPurgeable = true;
                                        option.inInputShareable = true;
                                        bitmap = BitmapFactory.decodeResource(ResUtils.getResources(), animaRess[2], option);
                                        Global.getBitmapCache().put("animaResour" + 2, bitmap);
                                    }
                                    final Bitmap frame = bitmap;
                                    Utils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            setImageBitmap(frame);
                                            imageLoaded = true;
                                        }
                                    });
                                }
                            } else {
                                if (!animating) {
                                    Utils.postToMainThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            animator.start();
                                            animating = true;
                                        }
                                    });
                                }
                                imageLoaded = false;
                            }
                            // Re-posts itself on the worker handler, repeating every three seconds
                            // until the looper quits.
                            handler.postDelayed(this, 3000);
                        }
                    });
                }
            }
        }, 1000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //结束 wifi 检测线程和动画
        if (handler != null) {
            // Quitting the looper ends the worker thread, and checks posted to it no longer run.
            handler.getLooper().quit();
        }
        animator.cancel();
    }

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        // The animator produces the same integer on many consecutive ticks; this check skips
        // decoding and resetting the bitmap for them.
        if (this.res != res) {
            this.res = res;
            loadFrame();
        }
    }

    private void loadFrame() {
        // Out-of-range indexes, including the animation's end value, leave the current image
        // unchanged.
        if (animaRess == null || res < 0 || res >= animaRess.length) {
            return;
        }
        Bitmap bitmap = Global.getBitmapCache().get("animaResour" + res);
        if (bitmap == null) {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            option.inPurgeable = true;
            option.inInputShareable = true;
            bitmap = BitmapFactory.decodeResource(ResUtils.getResources(), animaRess[res], option);
            Global.getBitmapCache().put("animaResour" + res, bitmap);
        }
        setImageBitmap(bitmap);
    }

    public void setAnimaRess(int[] animaRess) {
        // Cache keys depend only on the frame index, so bitmaps cached for the previous array
        // would match the new indexes; Global.clearAnimaCache is called along with the swap.
        this.animaRess = animaRess;
        Global.clearAnimaCache();
    }

    public int[] getAnimaRess() {
        return animaRess;
    }

}
