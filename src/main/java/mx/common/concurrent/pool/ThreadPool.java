/*
 * Runs submitted tasks on four daemon threads, at most four at a time, with the rest waiting in
 * the pool's unbounded queue. Thread names come from one counter (app-pool-1 to app-pool-4, then
 * higher numbers if a thread is replaced). Daemon threads don't keep the JVM from exiting.
 */
package mx.common.concurrent.pool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The background threads of the app's short tasks (e.g. the web pages' bridge calls).
 */
public class ThreadPool {

    private static final AtomicInteger count = new AtomicInteger();

    public static final ExecutorService executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "app-pool-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    });
}
