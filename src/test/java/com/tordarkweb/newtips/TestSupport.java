package com.tordarkweb.newtips;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/** Writes small PNG files to load from, and waits for background loads to land. */
final class TestSupport {
    /** Writes a w x h red PNG into dir and returns its file: URL. */
    static String png(File dir, int w, int h) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        // Named by size, so a 7 x 5 image becomes 7x5.png. The file: URL lets Glide load it from
        // disk.
        File file = new File(dir, w + "x" + h + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.toURI().toString();
    }

    /** Runs the main looper until done holds, for at most five seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // 500 rounds of 10 ms give the five seconds. A timeout returns silently, so callers must
        // assert afterwards.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            // Runs main-thread callbacks posted by background work.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
