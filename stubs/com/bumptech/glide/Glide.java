/*
 * Stand-in for the Glide image loader, reduced to the shrunk API that the app calls. It reads the
 * URL's bytes (java.net.URL: http, https and file) on a background thread, decodes them with
 * BitmapFactory and hands the bitmap over on the main thread. It caches nothing.
 */
package com.bumptech.glide;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

import k1.f_2;
import l1.g_2;
import u0.q_2;

public final class Glide {
    private final Activity activity;
    private Object model;
    private int placeholder;
    private boolean centerCrop;
    private f_2<Drawable> listener;

    private Glide(Activity activity) {
        this.activity = activity;
    }

    /** Starts a request for the activity. */
    public static Glide with(Activity activity) {
        return new Glide(activity);
    }

    /** Loads the given URL. */
    public Glide p(String url) {
        return u0(url);
    }

    /** Loads as a bitmap. */
    public Glide j() {
        return this;
    }

    /** Sets the model: its string form is the URL. */
    public Glide u0(Object model) {
        this.model = model;
        return this;
    }

    /** Placeholder drawable shown until the image arrives, and kept when it fails. */
    public Glide R(int placeholder) {
        this.placeholder = placeholder;
        return this;
    }

    /** Centre crop in the view. */
    public Glide c() {
        centerCrop = true;
        return this;
    }

    /** Cache strategy; this stand-in caches nothing. */
    public Glide f(u0.j_2 strategy) {
        return this;
    }

    /** Listener told of the outcome before the image is set into a view. */
    public Glide s0(f_2<Drawable> listener) {
        this.listener = listener;
        return this;
    }

    /** Loads into the view; the listener's b returning true keeps the image out of it. */
    public void q0(final ImageView view) {
        if (placeholder != 0) {
            view.setImageResource(placeholder);
        }
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        n0(new g_2<Bitmap>() {
            @Override
            public void b(Bitmap bitmap, m1.b_2<? super Bitmap> transition) {
                Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                if (listener == null || !listener.b(drawable, model, null, null, true)) {
                    view.setImageDrawable(drawable);
                }
            }
        });
    }

    /** Loads the bitmap and hands it to the target; on failure the listener's a is called. */
    public void n0(final g_2<Bitmap> target) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            q_2 error = null;
            try (InputStream in = new URL(String.valueOf(model)).openStream()) {
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    error = new q_2("Cannot decode " + model, null);
                }
            } catch (Exception e) {
                error = new q_2("Cannot load " + model, e);
            }
            final Bitmap result = bitmap;
            final q_2 failure = error;
            main.post(() -> {
                if (result != null) {
                    target.b(result, null);
                } else if (listener != null) {
                    listener.a(failure, model, null, true);
                }
            });
        }).start();
    }
}
