/*
 * Checks, under Robolectric's ShadowLog, that an AndroidLogger made for this class logs with the
 * class's full name as its tag. The first test writes each level once without and once with a
 * throwable, then matches the twelve captured entries by position. The second checks that wtf logs
 * at ASSERT and that a throwable's stack trace follows the message as separate entries.
 */
package com.talrerio.android.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Tests that AndroidLogger writes through android.util.Log at the matching priority
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidLoggerTest
{

    /**
     * The tag of a logger made for this class
     */
    private static final String TAG = AndroidLoggerTest.class.getName();

    /**
     * Each level, with and without a throwable, and a level outside the six
     */
    @Test
    public void writesEachLevelUnderTheClassNameAtItsPriority()
    {
        AndroidLogger logger = AndroidLogger.getAndroidLogger(AndroidLoggerTest.class);
        Throwable throwable = new IllegalStateException("cause");
        logger.verbose("v");
        logger.debug("d");
        logger.info("i");
        logger.warn("w");
        logger.error("e");
        // Level 42 is outside the six, and the expected priorities below map it to INFO.
        logger.log(42, "other");
        logger.verbose("v", throwable);
        logger.debug("d", throwable);
        logger.info("i", throwable);
        logger.warn("w", throwable);
        logger.error("e", throwable);
        logger.log(42, "other", throwable);

        // The expected values are indexed by i % 6, because the second six calls repeat the first
        // order with a throwable added. For example, entry 9 reads index 3, which is WARN with
        // "w".
        int[] priorities = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR, Log.INFO};
        String[] messages = {"v", "d", "i", "w", "e", "other"};
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TAG);
        assertEquals(12, logs.size());
        for (int i = 0; i < logs.size(); i++)
        {
            assertEquals(priorities[i % 6], logs.get(i).type);
            assertEquals(messages[i % 6], logs.get(i).msg);
            // The first six entries carry no throwable, and the last six carry this same instance.
            assertEquals(i < 6 ? null : throwable, logs.get(i).throwable);
        }
    }

    /**
     * wtf writes its message at ASSERT, and with a throwable the stack trace after it
     */
    @Test
    public void wtfWritesTheMessageThenTheStackTraceAtAssert()
    {
        AndroidLogger logger = AndroidLogger.getAndroidLogger(AndroidLoggerTest.class);
        logger.wtf("plain");
        logger.wtf("boom", new RuntimeException("x"));

        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(TAG);
        assertEquals("plain", logs.get(0).msg);
        assertEquals("boom", logs.get(1).msg);
        // The third entry is the exception's toString line, so the trace is logged after the
        // message. A size above 3 requires at least one frame line to follow.
        assertEquals("java.lang.RuntimeException: x", logs.get(2).msg);
        assertTrue(logs.size() > 3);
        for (ShadowLog.LogItem item : logs)
        {
            assertEquals(Log.ASSERT, item.type);
        }
    }
}
