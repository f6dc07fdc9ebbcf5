package com.talrerio.android.ui.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Tests that AdvancedGestureDetector hands gestures on to its GestureListener
 */
@RunWith(RobolectricTestRunner.class)
public class AdvancedGestureDetectorTest
{

    /**
     * What the listener received, in order
     */
    private final List<String> received = new ArrayList<String>();

    /**
     * Listener that records each callback and consumes it
     */
    private final GestureListener listener = new GestureListener()
    {
        public boolean onTapDown(MotionEvent e) { return(record("onTapDown")); }
        public boolean onTapUp(MotionEvent e) { return(record("onTapUp")); }
        public boolean onSingleTap(MotionEvent e) { return(record("onSingleTap")); }
        public boolean onDoubleTap(MotionEvent e) { return(record("onDoubleTap")); }
        public boolean onDoubleTapEvent(MotionEvent e) { return(record("onDoubleTapEvent")); }
        public void onLongPress(MotionEvent e) { record("onLongPress"); }
        public void onShowPress(MotionEvent e) { record("onShowPress"); }
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) { return(record("onScroll")); }
        public boolean onFling(FlingDirection direction, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            return(record("onFling " + direction));
        }
    };

    /**
     * Records a callback
     *
     * @param name
     *          - what was called
     * @return - true, the event is consumed
     */
    private boolean record(String name)
    {
        this.received.add(name);
        return(true);
    }

    /**
     * Dispatches the given points through an Activity's window onto a view with the detector,
     * 10 ms apart: the first is DOWN, the last UP, the rest MOVE
     *
     * @param detector
     *          - the detector set as the view's touch listener
     * @param points
     *          - x and y of each event
     * @return - true if every event was handled, false o/w
     */
    private boolean dispatch(AdvancedGestureDetector detector, float[]... points)
    {
        // A new activity on each call keeps one dispatch from carrying state into the next.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setOnTouchListener(detector);
        activity.setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();

        boolean output = true;
        long downTime = SystemClock.uptimeMillis();
        for (int i = 0; i < points.length; i++)
        {
            // The first point is DOWN and the last is UP. With two points, such as a tap, there is
            // no MOVE.
            int action = (i == 0) ? MotionEvent.ACTION_DOWN : (i == points.length - 1) ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // &= does not short-circuit, so every event is still dispatched after one goes
            // unhandled, yet the result stays false.
            output &= activity.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 10 * i, action, points[i][0], points[i][1], 0));
        }
        return(output);
    }

    /**
     * Calls onFling of a detector with the given listener for a move from (0, 0)
     *
     * @param gestureListener
     *          - the listener, or null for none
     * @param dx
     *          - the move along x
     * @param dy
     *          - the move along y
     * @param velocityX
     *          - the velocity along x
     * @param velocityY
     *          - the velocity along y
     * @return - what onFling returned
     */
    private boolean fling(GestureListener gestureListener, float dx, float dy, float velocityX, float velocityY)
    {
        // The events are built directly, with no view. e1 is DOWN at (300, 300) at time 0, and e2
        // is UP 10 ms later, moved by dx, dy.
        MotionEvent e1 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 300, 0);
        MotionEvent e2 = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 300 + dx, 300 + dy, 0);
        return(new AdvancedGestureDetector(gestureListener).onFling(e1, e2, velocityX, velocityY));
    }

    /**
     * A swipe to the left through the window reaches onFling as LEFT
     */
    @Test
    public void swipeThroughTheWindowReachesOnFlingLeft()
    {
        // 240 px to the left in 30 ms.
        assertTrue(this.dispatch(new AdvancedGestureDetector(this.listener), new float[] {300, 200}, new float[] {220, 200}, new float[] {140, 200}, new float[] {60, 200}));

        // A swipe ends in onFling with no onTapUp; the two MOVE events give the two onScroll.
        assertEquals(Arrays.asList("onTapDown", "onScroll", "onScroll", "onFling LEFT"), this.received);
    }

    /**
     * A tap through the window reaches onTapDown, onTapUp, and after the double-tap timeout onSingleTap
     */
    @Test
    public void tapThroughTheWindowReachesTheTapCallbacks()
    {
        assertTrue(this.dispatch(new AdvancedGestureDetector(this.listener), new float[] {100, 200}, new float[] {100, 200}));
        // onSingleTap is held back until the double-tap timeout has passed.
        assertEquals(Arrays.asList("onTapDown", "onTapUp"), this.received);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout()));
        assertEquals(Arrays.asList("onTapDown", "onTapUp", "onSingleTap"), this.received);
    }

    /**
     * A detector built with no listener leaves a touch and its pending press callbacks unhandled
     */
    @Test
    public void touchWithoutListenerIsUnhandled()
    {
        assertFalse(this.dispatch(new AdvancedGestureDetector(), new float[] {100, 200}, new float[] {100, 200}));
        // Running the pending press callbacks with no listener must not throw; nothing further is
        // asserted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
    }

    /**
     * Both thresholds are strict, each direction is told apart, and with no listener a fling is unhandled
     */
    @Test
    public void flingRules()
    {
        // A distance of exactly 120 is rejected even at velocity 1000.
        assertFalse(this.fling(this.listener, -120, 0, 1000, 0));
        // A velocity of exactly 200 is rejected even at distance 121.
        assertFalse(this.fling(this.listener, -121, 0, 200, 0));
        assertFalse(this.fling(this.listener, 0, 120, 0, 1000));
        // -200 fails as +200 does, so the velocity's size is what counts, not its sign.
        assertFalse(this.fling(this.listener, 0, 121, 0, -200));
        // Rejected flings never reach the listener.
        assertTrue(this.received.isEmpty());

        // Direction follows the displacement: here the velocity has the opposite sign and the
        // fling is still LEFT.
        assertTrue(this.fling(this.listener, -121, 0, 201, 0));
        assertTrue(this.fling(this.listener, 121, 0, -201, 0));
        // A negative dy is UP, since screen y grows downward.
        assertTrue(this.fling(this.listener, 0, -121, 0, 201));
        assertTrue(this.fling(this.listener, 0, 121, 0, -201));
        assertEquals(Arrays.asList("onFling LEFT", "onFling RIGHT", "onFling UP", "onFling DOWN"), this.received);

        // With no listener, even a large fling is unhandled and a warning is logged.
        assertFalse(this.fling(null, -500, 0, 5000, 0));
        // get(0) relies on that warning being the first entry under this tag in this test.
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("AdvancedGestureDetector").get(0).type);
    }
}
