/*
 * Displays one image whose URL comes from the static MainActivity.imageUrl rather than the intent,
 * loading it with Glide and showing a loading drawable until it arrives.
 */
package com.tordarkweb.newtips;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Shows the image at MainActivity.imageUrl.
 */
public class PreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        Glide.with(this)
                .load(MainActivity.imageUrl)
                .placeholder(R.drawable.loading)
                .into((ImageView) findViewById(R.id.image));
    }
}
