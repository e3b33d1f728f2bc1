/*
 * Exercises the image grid, the slide screen's view, download and share buttons, and the preview,
 * against a generated 7 x 5 PNG that replaces the first image entry before each test. Downloads
 * are expected under Pictures/Articles in external storage, named after the entry's file name and
 * reported by a toast. Background work is awaited by polling the main looper through
 * TestSupport.await.
 */
package com.tordarkweb.newtips;

import static com.tordarkweb.newtips.TestSupport.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ImageSlideAdapter;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import models.ImageItem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import screens.SlideScreen;

@RunWith(RobolectricTestRunner.class)
public class ImageScreensTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity main;
    private String url;
    /**
     * Where a download of the entry named saved.png must land.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "Pictures/Articles/saved.png");

    @Before
    public void start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A local file: URL, so loading needs no network.
        url = TestSupport.png(folder.getRoot(), 7, 5);
        // Set after setup but before any grid or slide screen opens, which is when the adapters
        // are handed the shared list.
        MainActivity.images.set(0, new ImageItem(url, "saved.png"));
    }

    /** Starts the activity that the last click opened and checks that it is of the given class. */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity consumes the intent, so each call sees the next start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void assertPreviewShowsTheImage(Activity from) throws InterruptedException {
        // The tap must have stored the URL here, because PreviewActivity reads it from this field.
        assertEquals(url, MainActivity.imageUrl);
        ImageView image = open(from, PreviewActivity.class).findViewById(R.id.image);
        // Waits until Glide replaces the placeholder with a correctly shaped bitmap; await gives
        // up silently after five seconds, so the assert after it reports the failure.
        await(() -> image.getDrawable() instanceof BitmapDrawable && fitted(image));
        assertTrue(fitted(image));
    }

    /** The 7 x 5 image keeps its shape when it is fitted to the view; the square placeholder has another. */
    private static boolean fitted(ImageView image) {
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // For the source 7 x 5: round(7 * 5 / 7) = 5, a match; scaled to 140 wide, round(140 * 5 /
        // 7) = 100 must be the height.
        return Math.round(bitmap.getWidth() * 5 / 7f) == bitmap.getHeight();
    }

    private View slideButton(SlideScreen screen, int id) {
        RecyclerView slides = screen.findViewById(R.id.slides);
        // Only the first page is used, which shows the replaced entry.
        return slides.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    private SlideScreen slides() {
        // For this id, show() starts SlideScreen.
        main.findViewById(R.id.slides).performClick();
        return open(main, SlideScreen.class);
    }

    @Test
    public void gridTapPreviewsTheImage() throws Exception {
        main.findViewById(R.id.images).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView recycler = main.findViewById(R.id.recycler);
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertPreviewShowsTheImage(main);
    }

    private static void assertPng(File file) throws Exception {
        byte[] head = Arrays.copyOf(Files.readAllBytes(file.toPath()), 4);
        // PNG files begin with byte 0x89 followed by ASCII "PNG".
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, head);
    }

    @Test
    public void slideDownloadWritesThePng() throws Exception {
        // Granted before the click, so canWriteStorage returns true at once and no request is
        // made.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        slideButton(slides(), R.id.download).performClick();
        // String.valueOf covers the null returned while no toast has been shown.
        await(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Download Finish"));
        // The toast is the message, a space, a newline and the full path.
        assertEquals("Download Finish \n" + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertPng(saved);
    }

    @Test
    public void secondDownloadKeepsTheFirstOnesName() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SlideScreen screen = slides();
        // Entry 1 is replaced after the slides are bound and saved by calling saveImage(1)
        // directly, without laying out its page.
        MainActivity.images.set(1, new ImageItem(url, "second.png"));
        slideButton(screen, R.id.download).performClick();
        RecyclerView slides = screen.findViewById(R.id.slides);
        ((ImageSlideAdapter) slides.getAdapter()).saveImage(1);
        // Both saves run in the background, so the test polls until four toasts in all have
        // appeared before reading the files.
        await(() -> ShadowToast.shownToastCount() == 4);
        assertPng(saved);
        assertPng(new File(saved.getParentFile(), "second.png"));
    }

    @Test
    public void slideDownloadWritesNothingWithoutPermissionOrOutsideItsFolder() throws Exception {
        SlideScreen screen = slides();
        slideButton(screen, R.id.download).performClick();
        // Without the permission, the click only requests write storage.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // "../x.png" would resolve to the Pictures folder itself; the test expects nothing written
        // there and no toast.
        MainActivity.images.set(0, new ImageItem(url, "../x.png"));
        slideButton(screen, R.id.download).performClick();
        // With no toast to wait for, a fixed sleep then an idle gives any background save time to
        // finish before checking that nothing happened.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ShadowToast.shownToastCount());
        assertFalse(saved.exists());
        assertFalse(new File(saved.getParentFile().getParentFile(), "x.png").exists());
    }

    @Test
    public void slideShareSavesAndOffersTheFile() throws Exception {
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SlideScreen screen = slides();
        slideButton(screen, R.id.share).performClick();
        // The progress view is shown on the click, before the save finishes.
        assertEquals(View.VISIBLE, SlideScreen.progressView.getVisibility());
        // peek does not consume the intent, so it can still be taken on the next line.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT; its stream must be the file: Uri of
        // the saved file.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue(saved.length() > 0);
        // Hidden again once the chooser has started.
        assertEquals(View.GONE, SlideScreen.progressView.getVisibility());
    }

    @Test
    public void slideViewPreviewsItsImage() throws Exception {
        SlideScreen screen = slides();
        slideButton(screen, R.id.view).performClick();
        // The slide's view button starts PreviewActivity from SlideScreen, so the started intent
        // is read from screen.
        assertPreviewShowsTheImage(screen);
    }
}
