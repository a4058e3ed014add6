/*
 * Runs background work on one shared ThreadPoolExecutor owned by a singleton created when the
 * class loads. Callers go through getInstance().execute(), which ignores null tasks and builds a
 * new executor if the field is null.
 */
package com.dalvorio.executor;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池管理
 */
public class ThreadPoolManager {

    private static ThreadPoolManager instance = new ThreadPoolManager();

    private final int corePoolSize = 3;
    private final int maximumPoolSize = 5;
    /**
     * 30 * 60 * 1000 = 1,800,000 ms, which is thirty minutes. It only times out threads above the
     * core count.
     */
    private final long keepAliveTime = 30 * 60 * 1000;
    private ThreadPoolExecutor threadPoolExecutor;

    private ThreadPoolManager() {
        threadPoolExecutor = createExecutor();
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null)
            instance = new ThreadPoolManager();
        return instance;
    }

    private ThreadPoolExecutor createExecutor() {
        // The LinkedBlockingQueue has no capacity bound, so once three threads exist, further
        // tasks wait in the queue and the pool never grows toward five.
        return new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
    }

    public void execute(Runnable r) {
        if (r != null) {
            if (threadPoolExecutor == null) {
                threadPoolExecutor = createExecutor();
            }
            threadPoolExecutor.execute(r);
        }
    }

}
