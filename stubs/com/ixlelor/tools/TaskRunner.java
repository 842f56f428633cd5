package com.ixlelor.tools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Stand-in for the pay SDK's worker pool: runs tasks off the main thread. */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private TaskRunner() {
    }

    public static void execute(Runnable task) {
        if (task != null) {
            EXECUTOR.execute(task);
        }
    }
}
