/*
 * Drives MainActivity's article rows with Robolectric: a row must show its title and the detail as
 * plain text, and a tap must start ViewActivity for result with request code 1, carrying title and
 * detail extras that ViewActivity then renders. Expected text comes from the bundled data.json. A
 * row view kept after its article is removed must open nothing.
 */
package com.tordarkweb.newtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {
    /**
     * JUnit builds a new test instance per test, so each test gets a fresh activity, whose
     * onCreate reloads the static article list that the removal test shortens.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final RecyclerView recycler = main.findViewById(R.id.recycler);

    /** The row shows the title and the detail's body text; a tap on view opens the article. */
    private void rowOpensArticle(int row, int tapped) {
        RecyclerView.ViewHolder holder = recycler.findViewHolderForAdapterPosition(row);
        assertEquals(MainActivity.articles.get(row).getTitle(), text(holder.itemView, R.id.title));
        // The detail with its HTML stripped; only rows 0 and 1 have an expected body, so the
        // helper fits only those rows.
        String body = row == 0 ? "Passwords Use a different password for every site, and keep them in a password manager."
                : "Updates close holes that are already known. Install them first.";
        assertEquals(body, text(holder.itemView, R.id.description));

        holder.itemView.findViewById(tapped).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1, started.requestCode);
        Intent intent = started.intent;
        assertEquals(ViewActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(MainActivity.articles.get(row).getTitle(), intent.getStringExtra("title"));
        assertEquals(MainActivity.articles.get(row).getDetail(), intent.getStringExtra("detail"));

        ViewActivity view = Robolectric.buildActivity(ViewActivity.class, intent).setup().get();
        assertEquals(MainActivity.articles.get(row).getTitle(), text(view.getWindow().getDecorView(), R.id.title));
        // Whitespace is collapsed because Html.fromHtml turns block tags into line breaks, while
        // the row text uses single spaces.
        assertEquals(body, text(view.getWindow().getDecorView(), R.id.detail).replaceAll("\\s+", " ").trim());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void cardOpensItsArticle() {
        // In the default cards view, the tap goes to R.id.parent.
        rowOpensArticle(0, R.id.parent);
    }

    @Test
    public void listRowOpensTheArticleAtItsPosition() {
        main.findViewById(R.id.list).performClick();
        // Idling lets the RecyclerView lay out the new adapter's rows before view holders are
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        rowOpensArticle(1, R.id.item);

        // The view for position 0 is kept after its article is removed and the adapter told; the
        // test expects a click on it to start nothing.
        View removed = recycler.findViewHolderForAdapterPosition(0).itemView;
        MainActivity.articles.remove(0);
        recycler.getAdapter().notifyItemRemoved(0);
        removed.findViewById(R.id.item).performClick();
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }
}
