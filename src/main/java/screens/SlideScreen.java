/*
 * Shows MainActivity's shared image list as full-width horizontal pages that snap one at a time,
 * each bound by ImageSlideAdapter. The progress view is published through a static field so code
 * outside the activity can show and hide it; each creation replaces it.
 */
package screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageSlideAdapter;

import com.tordarkweb.newtips.MainActivity;
import com.tordarkweb.newtips.R;

/**
 * MainActivity's images as slides, one a page.
 */
public class SlideScreen extends Activity {
    /** Shown while a slide is saved for sharing. */
    public static View progressView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slides);
        progressView = findViewById(R.id.progress);
        RecyclerView slides = findViewById(R.id.slides);
        slides.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Makes a fling stop on a single page instead of scrolling freely.
        new PagerSnapHelper().attachToRecyclerView(slides);
        ImageSlideAdapter adapter = new ImageSlideAdapter(this);
        slides.setAdapter(adapter);
        adapter.setImages(MainActivity.images);
    }
}
