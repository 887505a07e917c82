/*
 * Holds the app-wide executors as static fields, so callers share one pool instead of creating
 * their own.
 */
package core.base.concurrent.pool;

import java.util.concurrent.Executor;

import mx.common.concurrent.pool.ThreadPool;

/**
 * Executors of the app's work: background = the app's pool of short tasks.
 */
public class AppExecutors {

    /**
     * The same executor object as ThreadPool.executor, so work sent here shares that pool's
     * threads.
     */
    public static final Executor background = ThreadPool.executor;
}
