/*
 * Writes debug lines to Logcat, tagged with the caller's source file and line number, and gated by
 * two public static switches that callers may change at any time. Each method builds a Throwable
 * and reads stack frame 1, the method that called it, since frame 0 is the logging method itself.
 */
package com.qualeza.dunkshoe.image;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DebugLog
{
    public static boolean timeEnabled = true;

    public static boolean debugEnabled = true;

    /**
     * Uses the tag "DEBUG"; msg is joined by string concatenation, so a null msg prints as "null".
     */
    public static void debug(Object msg)
    {
        if (debugEnabled)
        {
            Throwable throwable = new Throwable();
            StackTraceElement[] stacks = throwable.getStackTrace();
            StackTraceElement frame = stacks[1];
            if (frame != null)
            {
                Log.d("DEBUG", "[" + frame.getFileName() + ":" + frame.getLineNumber() + "]: " + msg);
            }
        }
    }

    /**
     * Same as debug(Object), but logs under the tag supplied by the caller.
     */
    public static void debug(String tag, Object msg)
    {
        if (debugEnabled)
        {
            Throwable throwable = new Throwable();
            StackTraceElement[] stacks = throwable.getStackTrace();
            StackTraceElement frame = stacks[1];
            if (frame != null)
            {
                Log.d(tag, "[" + frame.getFileName() + ":" + frame.getLineNumber() + "]: " + msg);
            }
        }
    }

    /**
     * Logs only the caller's file and line, to confirm that a line was reached.
     */
    public static void mark()
    {
        if (debugEnabled)
        {
            Throwable throwable = new Throwable();
            StackTraceElement[] stacks = throwable.getStackTrace();
            StackTraceElement frame = stacks[1];
            if (frame != null)
            {
                Log.d("DEBUG", "[" + frame.getFileName() + ":" + frame.getLineNumber() + "]: ");
            }
        }
    }

    /**
     * Gated by timeEnabled rather than debugEnabled; logs under the tag "TIME" with
     * System.currentTimeMillis() as a raw millisecond count.
     */
    public static void prinstTime()
    {
        if (timeEnabled)
        {
            Throwable t = new Throwable();
            StackTraceElement frame = t.getStackTrace()[1];
            if (frame != null)
            {
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
                Date date = new Date(System.currentTimeMillis());
                Log.d("TIME", "[" + frame.getFileName() + ":" + frame.getLineNumber() + "]: "
                        + System.currentTimeMillis());
            }
        }
    }
}
