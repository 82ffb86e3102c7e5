package com.privezo.nms.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared pool for background work (count-downs, payment calls). Its threads are daemons and
 * time out when idle, so they never keep the process alive.
 */
public class ThreadManager {

    private static ThreadPollProxy threadPollProxy;

    private ThreadManager() {
    }

    public static synchronized ThreadPollProxy getThreadPollProxy() {
        if (threadPollProxy == null) {
            threadPollProxy = new ThreadPollProxy(8, 30);
        }
        return threadPollProxy;
    }

    /**
     * Wraps a ThreadPoolExecutor. Each count-down task sleeps in a loop, so the pool has several
     * threads; extra tasks wait in the queue.
     */
    public static class ThreadPollProxy {
        private final ThreadPoolExecutor executor;

        ThreadPollProxy(int poolSize, long keepAliveSeconds) {
            final AtomicInteger count = new AtomicInteger();
            executor = new ThreadPoolExecutor(poolSize, poolSize, keepAliveSeconds, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r, "nms-pool-" + count.incrementAndGet());
                    t.setDaemon(true);
                    return t;
                }
            });
            executor.allowCoreThreadTimeOut(true);
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
