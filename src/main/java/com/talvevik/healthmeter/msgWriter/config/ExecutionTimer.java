/*
 * Captures the creating thread's CPU, user and system time in nanoseconds once, at construction.
 * System time is CPU minus user, and the values never update.
 */
package com.talvevik.healthmeter.msgWriter.config;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadMXBean;

import org.springframework.stereotype.Component;

@Component
public class ExecutionTimer {

	ThreadMXBean bean=ManagementFactory.getThreadMXBean();
	public long getCpuTime=bean.getCurrentThreadCpuTime();
	public long getSystemTime=bean.getCurrentThreadCpuTime()-bean.getCurrentThreadUserTime();
	public long getUserTime=bean.getCurrentThreadUserTime();
}
