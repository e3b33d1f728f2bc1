/*
 * Stand-in for the BlurringView library, which no registry here serves: a view that draws a
 * downsampled, box-blurred copy of another view under an overlay colour.
 */
package com.fivehundredpx.android.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class BlurringView extends View {
    private View blurredView;
    private int radius = 1, factor = 1, overlay;

    public BlurringView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBlurRadius(int radius) {
        this.radius = radius;
    }

    public void setDownsampleFactor(int factor) {
        this.factor = factor;
    }

    public void setOverlayColor(int color) {
        overlay = color;
    }

    public void setBlurredView(View view) {
        blurredView = view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurredView != null && blurredView.getWidth() > 0 && blurredView.getHeight() > 0) {
            int w = Math.max(1, blurredView.getWidth() / factor), h = Math.max(1, blurredView.getHeight() / factor);
            Bitmap small = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas smallCanvas = new Canvas(small);
            smallCanvas.scale((float) w / blurredView.getWidth(), (float) h / blurredView.getHeight());
            blurredView.draw(smallCanvas);
            int[] in = new int[w * h], out = new int[w * h];
            small.getPixels(in, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // This stub averages a square box on the CPU, where radius 1 covers up to 3 x
                    // 3 pixels, whereas the library blurs with RenderScript's intrinsic Gaussian
                    // blur.
                    for (int dy = Math.max(0, y - radius); dy <= Math.min(h - 1, y + radius); dy++) {
                        for (int dx = Math.max(0, x - radius); dx <= Math.min(w - 1, x + radius); dx++) {
                            int c = in[dy * w + dx];
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                    out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                }
            }
            small.setPixels(out, 0, w, 0, 0, w, h);
            canvas.save();
            canvas.scale((float) blurredView.getWidth() / w, (float) blurredView.getHeight() / h);
            canvas.drawBitmap(small, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
            canvas.restore();
        }
        canvas.drawColor(overlay);
    }
}
