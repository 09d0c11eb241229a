/*
 * Fixed pool of two threads with an unbounded queue, used for immediate event sends. Its factory
 * numbers the threads, puts them in one group, and makes them non-daemon at normal priority.
 */
package com.telvonix.sdk.event;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class EventExecutor extends ThreadPoolExecutor {
    private static final int POOL_SIZE = 2;
    /**
     * With core and max both set to two, the keep-alive only matters if core threads are allowed
     * to time out, which this class does not enable.
     */
    private static final long KEEP_ALIVE_SECONDS = 30L;

    // 继承 ThreadPoolExecutor 并构造参数
    public EventExecutor() {
        // With an unbounded queue, extra tasks wait in line instead of growing the pool.
        super(
                POOL_SIZE,                       // corePoolSize
                POOL_SIZE,                       // maxPoolSize
                KEEP_ALIVE_SECONDS,              // keepAliveTime
                TimeUnit.SECONDS,                // timeUnit
                new LinkedBlockingQueue<>(),     // workQueue
                new EventThreadFactory()         // threadFactory
        );
    }

    // 静态内部类实现 ThreadFactory
    private static final class EventThreadFactory implements ThreadFactory {
        private final AtomicInteger threadCounter = new AtomicInteger(0);
        private final ThreadGroup threadGroup = new ThreadGroup("tpf_event_group");

        @Override
        public Thread newThread(Runnable runnable) {
            // Names run tpf_event_thread-pool-0, -1 and so on, counted per factory.
            final String name = "tpf_event_thread-pool-" + threadCounter.getAndIncrement();
            final Thread thread = new Thread(threadGroup, runnable, name);
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset here.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }
}
