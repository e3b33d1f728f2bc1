/*
 * Turns touches on a view outside a dialog's content area into outside touches that the dialog can
 * act on. The constructor keeps the rect's left and top as an offset and reads the window touch
 * slop. onTouch builds the content bounds from the content view's position shifted by that offset,
 * ignores touches inside them, and forwards a changed copy of any other touch to
 * dialog.onTouchEvent, returning the dialog's answer.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
    private final Dialog dialog;
    private final int left, top;
    private final int touchSlop;

    /**
     * Only rect.left and rect.top are used, as the offset of the content in the touched view's
     * coordinates.
     */
    public OutsideTouchListener(final Dialog dialog, final Rect rect) {
        this.dialog = dialog;
        left = rect.left;
        top = rect.top;
        final Context context = dialog.getContext();
        final ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(final View v, final MotionEvent event) {
        final View content = v.findViewById(android.R.id.content);

        // For example, left 100, content left 20 and width 300 give a horizontal range of 120 to
        // 420.
        final int contentLeft = left + content.getLeft();
        final int contentRight = contentLeft + content.getWidth();
        final int contentTop = top + content.getTop();
        final int contentBottom = contentTop + content.getHeight();
        final RectF contentRectF = new RectF(contentLeft, contentTop,
                contentRight, contentBottom);

        // If the user clicked inside the content section, we ignore the event
        if (contentRectF.contains(event.getX(), event.getY())) {
            return false;
        }

        // Forward a copy of the touch to the dialog as an outside touch
        final MotionEvent simulatedEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            simulatedEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }

        // On these versions every forwarded touch, not only ACTION_UP, is turned into ACTION_DOWN.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            // Below API 28, report a down event just beyond the touch slop
            simulatedEvent.setAction(MotionEvent.ACTION_DOWN);
            // The point (-slop - 1, -slop - 1) lies one pixel beyond the slop margin, so the
            // dialog reads it as out of bounds.
            simulatedEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // performClick is called on every outside touch before it is forwarded.
        v.performClick();
        return dialog.onTouchEvent(simulatedEvent);
    }
}
