/*
 * Stand-in for the CompressHelper library (com.nanchen.compresshelper), which is not served from
 * Maven Central. Decodes a picture, scales it down so its longer side is at most 1280 px, and
 * writes it in the chosen format (JPEG, quality 80, unless set otherwise) into the destination
 * folder (the app's cache folder if none is set) under the original file's name.
 */
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Bitmap.CompressFormat format;
    private final String destinationDirectoryPath;

    private CompressHelper(Builder builder) {
        this.format = builder.format;
        this.destinationDirectoryPath = builder.destinationDirectoryPath != null
                ? builder.destinationDirectoryPath : builder.cacheDirectoryPath;
    }

    /**
     * Returns the written file, or null when the picture cannot be decoded or written.
     */
    public File compressToFile(File file) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        decode(file, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return null;
        }
        // Decode at a power-of-two reduction that still leaves the longer side above MAX_SIDE,
        // then scale exactly.
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        int sample = 1;
        while (longer / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inSampleSize = sample;
        Bitmap bitmap = decode(file, options);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (Math.max(w, h) > MAX_SIDE) {
            float scale = (float) MAX_SIDE / Math.max(w, h);
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap,
                    Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
            if (scaled != bitmap) {
                bitmap.recycle();
            }
            bitmap = scaled;
        }
        File dir = new File(destinationDirectoryPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            bitmap.recycle();
            return null;
        }
        File out = new File(dir, file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(format, QUALITY, stream);
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) {
        try (FileInputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    public static class Builder {
        private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        private String destinationDirectoryPath;
        private final String cacheDirectoryPath;

        public Builder(Context context) {
            // Without a destination the copy goes to the app's cache folder.
            cacheDirectoryPath = context.getCacheDir().getAbsolutePath();
        }

        public Builder setCompressFormat(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        public Builder setDestinationDirectoryPath(String path) {
            this.destinationDirectoryPath = path;
            return this;
        }

        public CompressHelper build() {
            return new CompressHelper(this);
        }
    }
}
