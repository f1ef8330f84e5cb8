/*
 * Shrinks an image file before upload by reading its bounds first, picking a sample size, decoding
 * at that size and writing a JPEG into the cache folder.
 */
package com.peltavik.shifu.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.peltavik.shifu.app.ApplicationEx;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {
    private static final int MAX_SIDE = 1280;

    /**
     * 压缩图片用于上传：长边不超过1280，JPEG质量80；不是图片时原样返回
     */
    public static File compressImage(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) sample *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) return file;
        // A nanoTime suffix keeps successive outputs apart; the cache folder holds them until it
        // is cleared.
        File out = new File(ApplicationEx.getContext().getCacheDir(), "upload_" + System.nanoTime() + ".jpg");
        FileOutputStream os = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, os);
        } finally {
            os.close();
        }
        return out;
    }
}
