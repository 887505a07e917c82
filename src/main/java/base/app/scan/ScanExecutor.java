/*
 * Holds the settings for a decode pool of exactly one thread with room for one queued frame, plus
 * a static slot for the executor built from them.
 */
package base.app.scan;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The pool the preview frames are decoded on: one decoder and one waiting frame; the frames
 * that find it busy are dropped (ScanRejectedHandler).
 */
public class ScanExecutor {

    public static final int corePoolSize = 1;
    public static final int maxPoolSize = 1;
    public static final BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<>(1);
    /**
     * Every decode thread is given the name qr-decode.
     */
    public static final ThreadFactory threadFactory = runnable -> new Thread(runnable, "qr-decode");
    public static ThreadPoolExecutor executor;
}
