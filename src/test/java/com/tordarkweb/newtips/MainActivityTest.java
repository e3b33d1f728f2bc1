/*
 * One Robolectric test walks MainActivity through start-up and all four buttons: it must register
 * itself as instance and show the three articles of the bundled data file as cards. It must then
 * switch to the list adapter and to a two-column image grid, three entries each, and start
 * SlideScreen for the last button.
 */
package com.tordarkweb.newtips;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ArticleAdapter;
import app.adapters.ArticleListAdapter;
import app.adapters.ImageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import screens.SlideScreen;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void startShowsTheDataFileAsCardsAndEachButtonItsList() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(main, MainActivity.instance);
        RecyclerView recycler = main.findViewById(R.id.recycler);
        assertTrue(recycler.getAdapter() instanceof ArticleAdapter);
        // Three is the number of articles in the bundled data.json.
        assertEquals(3, recycler.getAdapter().getItemCount());
        String[] titles = {"Keep your passwords apart", "Update before you browse", "Check the address bar"};
        assertTrue(recycler.getChildCount() > 0);
        // Only rows actually laid out are compared, in order; the check above makes sure there is
        // at least one.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            assertEquals(titles[i], ((TextView) recycler.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }

        // performClick runs show synchronously, so the swapped adapter can be read at once without
        // idling the looper.
        main.findViewById(R.id.list).performClick();
        assertTrue(recycler.getAdapter() instanceof ArticleListAdapter);
        assertEquals(3, recycler.getAdapter().getItemCount());

        main.findViewById(R.id.images).performClick();
        assertTrue(recycler.getAdapter() instanceof ImageAdapter);
        assertEquals(3, recycler.getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());

        main.findViewById(R.id.slides).performClick();
        // The slides button starts SlideScreen instead of changing the list.
        assertEquals(SlideScreen.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
