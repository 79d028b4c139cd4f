/*
 * Fetches a model's construction drawings as one zip and keeps its PNG images in a per-model
 * folder on external storage. downloadSpecification calls onStart on the caller's thread, then a
 * worker thread runs download and then unzip. All progress updates and the final result reach the
 * CallBack on the main thread. Any IOException from either step, including a missing download
 * address or a non-200 response, ends in onResult(false). The zip is deleted after unpacking,
 * whether or not unpacking succeeds.
 */
package com.robot.td.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 搭建图纸的下载：每个模型一个zip（PNG图片），下载后解压到应用目录下该模型的文件夹
 */
public class DownLoadUtils {
    //图纸的下载地址（设置项），图纸为 地址/模型文件夹名.zip
    public static final String DOWNLOAD_URL = "download_url";

    public interface CallBack {
        void onStart();

        //[1, 下载百分比] 或 [2, 已解压, 总数]
        void onProgress(Integer... values);

        void onCancel();

        void onResult(Boolean result);
    }

    /**
     * For modelDir "m1", this gives botssibility/construct/m1 under external storage.
     */
    private static File getModelDir(String modelDir) {
        return new File(Environment.getExternalStorageDirectory(), "botssibility/construct/" + modelDir);
    }

    /**
     * False when the folder does not exist, because listFiles then returns null, and also when it
     * holds no PNG.
     */
    public static boolean hasPngFiles(String modelDir) {
        File[] files = listUnpackedFiles(modelDir);
        return files != null && files.length > 0;
    }

    public static File[] listUnpackedFiles(String modelDir) {
        return getModelDir(modelDir).listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                // The extension check ignores case, so ".PNG" also matches.
                return name.toLowerCase().endsWith(".png");
            }
        });
    }

    public static void downloadSpecification(final String modelDir, final CallBack callBack) {
        callBack.onStart();
        new Thread() {
            @Override
            public void run() {
                boolean success = false;
                try {
                    unzip(download(modelDir, callBack), getModelDir(modelDir), callBack);
                    success = true;
                } catch (IOException e) {
                    LogUtils.log("图纸下载失败 " + e);
                }
                final boolean result = success;
                Utils.postToMainThread(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResult(result);
                    }
                });
            }
        }.start();
    }

    private static File download(String modelDir, CallBack callBack) throws IOException {
        String baseUrl = SpUtils.getString(DOWNLOAD_URL, "");
        if (TextUtils.isEmpty(baseUrl)) {
            throw new IOException("no download address");
        }
        // The zip sits beside the model folder, for example construct/m1.zip next to construct/m1.
        File zip = new File(getModelDir(modelDir).getParentFile(), modelDir + ".zip");
        zip.getParentFile().mkdirs();
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/" + modelDir + ".zip").openConnection();
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // This is -1 when the server sends no length, in which case no download percentage is
            // reported.
            int length = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(zip);
            try {
                byte[] buffer = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (length > 0) {
                        // The count is kept in a long so the multiplication cannot overflow: 4096
                        // bytes done of 8192 gives 50.
                        progress(callBack, 1, (int) (done * 100 / length));
                    }
                }
            } finally {
                out.close();
                in.close();
            }
        } finally {
            connection.disconnect();
        }
        return zip;
    }

    private static void unzip(File zip, File dir, CallBack callBack) throws IOException {
        dir.mkdirs();
        ZipFile zipFile = new ZipFile(zip);
        try {
            int total = zipFile.size();
            int count = 0;
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                // Only the last path segment is kept, so images inside zip subfolders land flat in
                // dir, and equal names overwrite each other.
                String name = new File(entry.getName()).getName();
                if (!entry.isDirectory() && name.toLowerCase().endsWith(".png")) {
                    InputStream in = zipFile.getInputStream(entry);
                    OutputStream out = new FileOutputStream(new File(dir, name));
                    try {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    } finally {
                        out.close();
                        in.close();
                    }
                }
                // Every entry is counted, including skipped ones, so count ends equal to total.
                progress(callBack, 2, ++count, total);
            }
        } finally {
            zipFile.close();
            // Runs even when extraction fails, so no partial zip is left behind.
            zip.delete();
        }
    }

    /**
     * Each update is posted separately with its own values array, so the callback sees them in
     * order on the main thread.
     */
    private static void progress(final CallBack callBack, final Integer... values) {
        Utils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                callBack.onProgress(values);
            }
        });
    }
}
