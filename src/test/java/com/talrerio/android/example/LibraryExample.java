package com.talrerio.android.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.talrerio.android.logging.AndroidLogger;
import com.talrerio.android.ui.event.AdvancedGestureDetector;
import com.talrerio.android.ui.event.FlingDirection;
import com.talrerio.android.ui.event.GestureListener;
import com.talrerio.android.util.AndroidSystemUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Example: an app's use of the library, with Robolectric standing in for the device. Run it with
 * mvn -B test -Dtest=LibraryExample
 */
@RunWith(RobolectricTestRunner.class)
public class LibraryExample
{

    /**
     * Logger of the example
     */
    private static final AndroidLogger log = AndroidLogger.getAndroidLogger(LibraryExample.class);

    /**
     * Listener that logs what it receives and handles taps, scrolls and flings
     */
    private static final GestureListener listener = new GestureListener()
    {
        public boolean onTapDown(MotionEvent e) { log.info("onTapDown"); return(true); }
        public boolean onTapUp(MotionEvent e) { log.info("onTapUp"); return(true); }
        public boolean onSingleTap(MotionEvent e) { log.info("onSingleTap"); return(true); }
        public boolean onDoubleTap(MotionEvent e) { log.info("onDoubleTap"); return(false); }
        public boolean onDoubleTapEvent(MotionEvent e) { log.info("onDoubleTapEvent"); return(false); }
        public void onLongPress(MotionEvent e) { log.info("onLongPress"); }
        public void onShowPress(MotionEvent e) { log.info("onShowPress"); }
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            log.info("onScroll " + distanceX + ", " + distanceY);
            return(true);
        }
        public boolean onFling(FlingDirection direction, MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            log.info("onFling " + direction + " " + velocityX + ", " + velocityY);
            return(true);
        }
    };

    /**
     * Dispatches a gesture through the activity's window, 10 ms between events
     *
     * @param activity
     *          - the activity
     * @param xs
     *          - x of each event, at y 200: DOWN first, UP last, MOVE between
     */
    private static void gesture(Activity activity, float... xs)
    {
        // All events share this down time and each is stamped downTime + 10 * i, so four x values
        // span 0, 10, 20 and 30 ms.
        long downTime = SystemClock.uptimeMillis();
        for (int i = 0; i < xs.length; i++)
        {
            // With two values there is no MOVE. With one value the only event is DOWN, because the
            // i == 0 test is checked first.
            int action = (i == 0) ? MotionEvent.ACTION_DOWN : (i == xs.length - 1) ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            activity.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 10 * i, action, xs[i], 200, 0));
        }
        // The detector test shows onSingleTap arrives only after the double-tap timeout. Idling 10
        // ms past it lets that callback fire before the next gesture begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 10));
    }

    /**
     * Swipes left, taps, and logs the device UUID
     */
    @Test
    public void run()
    {
        // Sends the log output to the console so the example's lines show up in the test output.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        view.setOnTouchListener(new AdvancedGestureDetector(listener));
        activity.setContentView(view);
        // Runs the work queued by setup and setContentView before any touch is dispatched.
        shadowOf(Looper.getMainLooper()).idle();

        log.info("swipe");
        // A move of 300 to 60 in steps of 80 over 30 ms. In the detector test the same swipe gives
        // onTapDown, two onScroll and onFling LEFT.
        gesture(activity, 300, 220, 140, 60);
        log.info("tap");
        gesture(activity, 100, 100);
        log.info("device UUID " + AndroidSystemUtil.getDeviceUUID(activity));
    }
}
