/*
 * Loads the bundled data.json asset into static article and image lists and fills one RecyclerView
 * with an adapter chosen by the tapped button, or starts the slide screen. The static lists are
 * shared with other screens: SlideScreen pages through images. The static instance is the context
 * canWriteStorage uses, so that method needs onCreate to have run first.
 */
package com.tordarkweb.newtips;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ArticleAdapter;
import app.adapters.ArticleListAdapter;
import app.adapters.ImageAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import models.Article;
import models.ImageItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import screens.SlideScreen;

/**
 * Loads the articles and images from assets/data.json and shows them as cards, a list, a grid
 * or slides.
 */
public class MainActivity extends Activity {
    /**
     * Set to the most recently created activity; each onCreate overwrites it.
     */
    public static MainActivity instance;
    /**
     * PreviewActivity loads whatever this holds when it starts, so it must be set before that
     * activity opens.
     */
    public static String imageUrl;
    /**
     * Static, so the lists outlive the activity; onCreate clears each before refilling so a second
     * creation does not duplicate entries.
     */
    public static List<Article> articles = new ArrayList<>();
    public static List<ImageItem> images = new ArrayList<>();
    private RecyclerView recycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_main);
        recycler = findViewById(R.id.recycler);
        try (InputStream in = getAssets().open("data.json")) {
            // The "\\A" delimiter makes the whole stream one token; an empty file makes next()
            // throw NoSuchElementException, which the catch below does not cover.
            JSONObject data = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
            // Cleared only after the JSON parsed, but before the arrays are read, so a missing
            // "articles" or "images" key leaves that list empty when the exception escapes.
            articles.clear();
            JSONArray list = data.getJSONArray("articles");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                // getString throws JSONException for a missing key, so one incomplete entry aborts
                // the whole load.
                articles.add(new Article(entry.getString("title"), entry.getString("image"), entry.getString("detail")));
            }
            images.clear();
            list = data.getJSONArray("images");
            for (int i = 0; i < list.length(); i++) {
                JSONObject entry = list.getJSONObject(i);
                images.add(new ImageItem(entry.getString("url"), entry.getString("fileName")));
            }
        } catch (IOException | JSONException e) {
            // Rethrown unchecked, so a bad data file stops the activity from starting.
            throw new IllegalStateException("Cannot read data.json", e);
        }
        // show reads only the view's id, so passing the cards button picks the cards layout at
        // start-up.
        show(findViewById(R.id.cards));
    }

    /**
     * Called by the four buttons: Cards, List and Images fill the list, Slides opens SlideScreen.
     */
    public void show(View button) {
        // Any id other than cards, list and images, including the slides button, starts
        // SlideScreen.
        int id = button.getId();
        if (id == R.id.cards) {
            ArticleAdapter adapter = new ArticleAdapter(this);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(adapter);
            adapter.setArticles(articles);
        } else if (id == R.id.list) {
            ArticleListAdapter adapter = new ArticleListAdapter(this);
            recycler.setLayoutManager(new LinearLayoutManager(this));
            recycler.setAdapter(adapter);
            adapter.setArticles(articles);
        } else if (id == R.id.images) {
            ImageAdapter adapter = new ImageAdapter(this);
            // Two images per row.
            recycler.setLayoutManager(new GridLayoutManager(this, 2));
            recycler.setAdapter(adapter);
            adapter.setImages(images);
        } else {
            startActivity(new Intent(this, SlideScreen.class));
        }
    }

    /**
     * True when storage may be written; otherwise asks for the permission and returns false.
     */
    public static boolean canWriteStorage() {
        String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        if (ActivityCompat.checkSelfPermission(instance, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Request code 2; the answer arrives later, so this returns false even if the user then
        // grants it, and the caller has to try again.
        ActivityCompat.requestPermissions(instance, new String[]{permission}, 2);
        return false;
    }
}
