/*
 * Hands out process-wide ManagedPool instances. There are three fixed-size pools of two, three and
 * five threads, each created lazily under its own lock, plus single-thread pools keyed by name in
 * a map guarded by one shared lock. A ManagedPool stores only its sizes until the first execute
 * call, which builds the underlying ThreadPoolExecutor with an unbounded queue. execute builds a
 * new executor whenever the previous one has been shut down, so a pool can be shut down and used
 * again. Every ManagedPool method synchronizes on the pool itself.
 */
package me.ele.mars.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * provide several shared {@link ThreadPoolExecutor} with different core pool size
 */
@SuppressWarnings("unused")
public class ThreadPools {
    /**
     * Each fixed pool has its own lock, so creating one pool for the first time does not block
     * callers of another.
     */
    private static Object lock5 = new Object();
    private static ManagedPool pool5 = null;
    private static Object lock2 = new Object();
    private static ManagedPool pool2 = null;
    private static Object lock3 = new Object();
    private static ManagedPool pool3 = null;

    private static Object namedLock = new Object();

    /**
     * Guarded by namedLock. Entries are never removed, so each name keeps the same ManagedPool for
     * the life of the process.
     */
    private static Map<String, ManagedPool> namedPools = new HashMap<>();

    public static final String DEFAULT_POOL_NAME = "DEFAULT_SINGLE_POOL_NAME";

    public static ManagedPool getPool3() {
        synchronized (lock3) {
            if (pool3 == null) {
                // Core and max sizes are equal and the queue is unbounded, so extra tasks wait in
                // the queue instead of adding threads. The keep-alive of 5 is read as milliseconds
                // by execute.
                pool3 = new ManagedPool(3, 3, 5 * 1);
            }
            return pool3;
        }
    }

    public static ManagedPool getPool5() {
        synchronized (lock5) {
            if (pool5 == null) {
                pool5 = new ManagedPool(5, 5, 5 * 1);
            }
            return pool5;
        }
    }

    public static ManagedPool getPool2() {
        synchronized (lock2) {
            if (pool2 == null) {
                pool2 = new ManagedPool(2, 2, 5 * 1);
            }
            return pool2;
        }
    }

    public static ManagedPool getDefaultPool() {
        return getNamedPool(DEFAULT_POOL_NAME);
    }

    public static ManagedPool getNamedPool(String name) {
        synchronized (namedLock) {
            ManagedPool managedPool = namedPools.get(name);
            if (managedPool == null) {
                // With one thread and a FIFO queue, tasks sent to the same named pool run one at a
                // time in submission order.
                managedPool = new ManagedPool(1, 1, 5 * 1L);
                namedPools.put(name, managedPool);
            }

            return managedPool;
        }
    }

    public static class ManagedPool {

        private int corePoolSize;
        private int maxPoolSize;
        private long keepAliveTime;

        private ThreadPoolExecutor executor;

        private ManagedPool(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        /**
         * A null task is ignored and does not create an executor.
         */
        public synchronized void execute(Runnable task) {
            if (task != null) {
                if (executor == null || executor.isShutdown()) {
                    executor = new ThreadPoolExecutor(corePoolSize, maxPoolSize, keepAliveTime,
                            TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>(),
                            Executors.defaultThreadFactory(), new ThreadPoolExecutor.AbortPolicy());
                }

                executor.execute(task);
            }
        }

        public synchronized void remove(Runnable task) {
            // Acts while the executor is running or still terminating, and only on queued tasks; a
            // task already running is not affected.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.getQueue().remove(task);
            }
        }

        public synchronized boolean contains(Runnable task) {
            // Checks only the queue, so a task that has started or finished reports false.
            return executor != null && (!executor.isShutdown() || executor.isTerminating()) && executor.getQueue().contains(task);
        }

        public synchronized void shutdown() {
            // Interrupts running tasks and drains the queue; the next execute call builds a fresh
            // executor.
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdownNow();
            }
        }

        public synchronized void shutdownNow() {
            if (executor != null && (!executor.isShutdown() || executor.isTerminating())) {
                executor.shutdownNow();
            }
        }
    }
}
