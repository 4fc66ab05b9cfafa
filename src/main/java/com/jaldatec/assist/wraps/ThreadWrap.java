/*
 * Creates named threads that are daemons by default and run at normal priority, plus a
 * ThreadFactory that numbers the threads of one pool.
 */
package com.jaldatec.assist.wraps;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread处理
 *
 */
public class ThreadWrap {

	public static Thread newThread(Runnable r, String threadName, boolean isDaemon) {
		Thread newThread = new Thread(r, threadName);
		newThread.setDaemon(isDaemon);
		// A new thread inherits its creator's priority, so it is reset to normal here.
		if (newThread.getPriority() != Thread.NORM_PRIORITY) {
			newThread.setPriority(Thread.NORM_PRIORITY);
		}
		return newThread;
	}

	public static Thread newThread(Runnable r, String threadName) {
		return newThread(r, threadName, true);
	}

	public static class DaemonThreadFactory implements ThreadFactory {
		private AtomicInteger threadNo = new AtomicInteger(1);
		private final String nameStart;
		private String nameEnd = "]";

		public DaemonThreadFactory(String poolName) {
			nameStart = "[" + poolName + "-";
		}

		@Override
		public Thread newThread(Runnable r) {
			// getAndIncrement gives each call its own number even under concurrent use, e.g. pool
			// "io" yields "[io-1]", then "[io-2]".
			String threadName = nameStart + threadNo.getAndIncrement() + nameEnd;
			return ThreadWrap.newThread(r, threadName, true);
		}
	}
}
