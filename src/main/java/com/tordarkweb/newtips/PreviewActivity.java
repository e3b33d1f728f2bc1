package com.tordarkweb.newtips;

import android.app.Activity;
import android.os.Bundle;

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
                .p(MainActivity.imageUrl)
                .R(R.drawable.loading)
                .q0(findViewById(R.id.image));
    }
}
