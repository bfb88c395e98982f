/*
 * Runs background work on one lazily built thread pool and posts work to the main thread through a
 * Handler bound to the main Looper. elseLine hands a Runnable to the pool and creates the pool on
 * first use. homeLine posts to the main thread, optionally after a delay. The pool, the handler
 * and the thread counter are static, so every caller in the process shares them.
 */
package com.sollenor.nicebook.normalkit;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class LineRunInstru {

    //获取核心线程数量
    private static final int CPU_LEN = Runtime.getRuntime().availableProcessors();
    //核心线程池数量，这个参数会根据一个设备当前可用的处理器核心数量设置最大为4线程
    private static final int CENTER_LEN = Math.max(2, Math.min(CPU_LEN - 1, 4));
    //接收最大线程数量
    private static final int LARGE_LEN = CPU_LEN * 2 + 1;
    private static final int KEEP_ALIVE_SECONDS = 30;
    private static ExecutorService executorService;
    /**
     * 获取主线程的looper，生命周期和app一样
     */
    private static Looper mainLooper = Looper.getMainLooper();
    private static Handler mainHandler = new Handler(mainLooper);

    public static void elseLine(Runnable runnable) {
        getExecutorService().execute(runnable);
    }

    @SuppressLint("NewApi")
    public static synchronized ExecutorService getExecutorService() {
        // Lazy creation is synchronized, so two threads calling this at once share one pool.
        if(executorService == null) {
            // When the queue is full and every allowed thread is busy, execute throws
            // RejectedExecutionException under the executor's default policy.
            executorService = new ThreadPoolExecutor(CENTER_LEN, LARGE_LEN, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                    new LinkedBlockingDeque<>(128), THREAD_FACTORY);
        }
        return executorService;
    }

    public static void homeLine(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void homeLine(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    private static final ThreadFactory THREAD_FACTORY = new ThreadFactory() {
        private final AtomicInteger integer = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            // Thread names carry a counter that starts at 1 and is shared by every thread this
            // factory creates.
            return new Thread(r, "LineRunInstru #" + integer.getAndIncrement());
        }
    };
}
