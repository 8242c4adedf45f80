/*
 * Provides two single-thread executors, one for disk work and one for network work, so tasks of
 * one kind run one at a time in submission order. Their threads are daemons named tianeye-disk or
 * tianeye-network, so they do not keep the JVM alive.
 */
package com.lorvelia.tianeye;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 任务执行器：数据库写入与网络上报各用一个单线程，保证同类任务按顺序执行
 */
class JobExecutors {

    private final ExecutorService diskIO;
    private final ExecutorService networkIO;

    JobExecutors() {
        diskIO = Executors.newSingleThreadExecutor(factory("tianeye-disk"));
        networkIO = Executors.newSingleThreadExecutor(factory("tianeye-network"));
    }

    Executor diskIO() {
        return diskIO;
    }

    Executor networkIO() {
        return networkIO;
    }

    private static ThreadFactory factory(final String name) {
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, name);
                thread.setDaemon(true);
                return thread;
            }
        };
    }
}
