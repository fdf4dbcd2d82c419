/*
 * Queues runnables on the main thread's looper. post returns at once, so the runnable runs later
 * even when it is posted from the main thread.
 */
package com.pellalix.utility;

import android.os.Handler;
import android.os.Looper;

public class Scheduler {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
