/*
 * Checks with Robolectric that OutsideTouchListener passes a touch to the dialog only when it
 * lands outside the dialog content, and that it then arrives as ACTION_OUTSIDE. The dialog
 * subclass records each action its onTouchEvent receives, so the list shows which touches were
 * forwarded.
 */
package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OutsideTouchListenerTest {
    @Test
    public void onlyTouchesOutsideTheContentReachTheDialogAsOutsideTouches() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> received = new ArrayList<>();
        Dialog dialog = new Dialog(activity) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                received.add(event.getAction());
                return super.onTouchEvent(event);
            }
        };
        TextView text = new TextView(activity);
        text.setText("Dialog");
        dialog.setContentView(text);
        dialog.show();
        // Idling lets show() complete and lay out the decor view before content positions are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        View decor = dialog.getWindow().getDecorView();
        View content = decor.findViewById(android.R.id.content);
        // Both probe points below add 5 to the content's position, matching the left and top of
        // the Rect given here.
        OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(5, 5, 0, 0));

        // Centre of the content shifted by 5: content at (0, 0) sized 100 x 40 gives (55, 25).
        float x = 5 + content.getLeft() + content.getWidth() / 2f, y = 5 + content.getTop() + content.getHeight() / 2f;
        // A touch inside returns false and forwards nothing.
        assertFalse(listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0)));
        assertEquals(0, received.size());

        // One pixel above the content's top, after the same shift, counts as outside, and the UP
        // reaches the dialog rewritten as ACTION_OUTSIDE.
        listener.onTouch(decor, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 5 + content.getTop() - 1, 0));
        assertEquals(List.of(MotionEvent.ACTION_OUTSIDE), received);
    }
}
