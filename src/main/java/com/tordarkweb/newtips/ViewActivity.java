package com.tordarkweb.newtips;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;

/**
 * Shows the article given in the "title" and "detail" extras, the detail rendered from HTML.
 */
public class ViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set as plain text. Only the detail goes through Html.fromHtml, so its tags
        // are rendered, not shown.
        setContentView(R.layout.activity_view);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.detail)).setText(Html.fromHtml(getIntent().getStringExtra("detail")));
    }
}
