// Stand-in for PictureViewer's ImageUtil (com.SuperKotlin:pictureviewer): saves a bitmap as a PNG under the app's
// pictures folder (external if there is one, else internal) on a worker thread, then toasts where it went.
package com.SuperKotlin.pictureviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageUtil {

    public static void saveImage(Context context, String url, Bitmap bitmap) {
        save(context, "pictureviewer", url, bitmap);
    }

    static void save(Context context, final String dirName, final String url, final Bitmap bitmap) {
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String message;
                try {
                    message = "保存成功，路径：" + write(app, dirName, url, bitmap).getAbsolutePath();
                } catch (IOException e) {
                    message = "保存失败";
                }
                final String text = message;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).start();
    }

    private static File write(Context context, String dirName, String url, Bitmap bitmap) throws IOException {
        File base = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File dir = new File(base != null ? base : new File(context.getFilesDir(), "pictures"), dirName);
        if (bitmap == null || !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot save to " + dir);
        }
        String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
        if (name.isEmpty()) {
            name = String.valueOf(System.currentTimeMillis());
        }
        File file = new File(dir, name.endsWith(".png") ? name : name + ".png");
        OutputStream out = new FileOutputStream(file);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("compress failed");
            }
        } finally {
            out.close();
        }
        return file;
    }
}
