/*
 * Builds a stretched ImageView for each pager page from a raw resource id or a file path, and
 * records each decoded bitmap in a static map so its memory can be released later. createPage
 * decodes and records the bitmap, destroyItem recycles that page's bitmap through recycleItem, and
 * recycleAll releases every entry. Because the map is static, all adapter instances share it.
 */
package com.robot.td.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.robot.td.base.BasePagerAdapter;
import com.robot.td.utils.LogUtils;
import com.robot.td.utils.ResUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;

public class ConstructPagerAdapter extends BasePagerAdapter<Object> {

    private static HashMap<String, Bitmap> bitmapCache = new HashMap<>();

    public ConstructPagerAdapter(Context context, List<Object> list) {
        super(context, list);
    }

    @Override
    public View createPage(Object object, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses 2 bytes per pixel instead of 4, so a 1024x768 page takes 1024*768*2 =
        // 1,572,864 bytes.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inPurgeable = true;
        options.inInputShareable = true;
        Bitmap bitmap = null;
        if (object instanceof Integer) {
            // Integer items are raw resource ids, and the stream is closed right after decoding.
            InputStream in = ResUtils.getResources().openRawResource((Integer) object);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (object instanceof String) {
            bitmap = BitmapFactory.decodeFile((String) object, options);
        }
        bitmapCache.put(keyOf(object), bitmap);
        imageView.setImageBitmap(bitmap);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        recycleItem(position);
    }

    /**
     * 回收该位置缓存的图片内存
     */
    public void recycleItem(int index) {
        // Removing the entry before recycling keeps a recycled bitmap out of the map.
        Bitmap bitmap = bitmapCache.remove(keyOf(data.get(index)));
        if (bitmap != null) {
            bitmap.recycle();
            LogUtils.log("recycle item");
        }
    }

    public void recycleAll() {
        // Bitmaps are recycled during iteration and the map is cleared only afterwards, because
        // removing entries inside this loop would throw ConcurrentModificationException.
        for (String key : bitmapCache.keySet()) {
            Bitmap bitmap = bitmapCache.get(key);
            if (bitmap != null) {
                bitmap.recycle();
                LogUtils.log("recycle");
            }
        }
        bitmapCache.clear();
    }

    private String keyOf(Object object) {
        String key = "";
        if (object instanceof Integer) {
            // An Integer key is its decimal string, e.g. id 42 gives "42".
            key += (Integer) object;
        } else if (key instanceof String) {
            key = (String) object;
        }
        return key;
    }

}
