package com.talvevik.pluggable.logger.api;

import com.talvevik.pluggable.logger.event.RequestHeaderBean;

import java.util.Arrays;

/**
 * Stand-in for the application framework's logger: one line on standard output per call, with the
 * code, the names and the arguments.
 */
public class LogManager {

	public final Printer out;

	public LogManager(String loggerId) {
		out = new Printer(loggerId);
	}

	public static class Printer {

		private final String loggerId;

		Printer(String loggerId) {
			this.loggerId = loggerId;
		}

		public void println(String code, RequestHeaderBean header, String className, String methodName, Object[] args) {
			System.out.println(loggerId + " " + code + " " + className + "." + methodName + " " + Arrays.toString(args));
		}

		public void println(String code, RequestHeaderBean header, Throwable error, String className, String methodName,
				Object[] args) {
			System.out.println(loggerId + " " + code + " " + className + "." + methodName + " " + Arrays.toString(args)
					+ " " + error);
		}
	}
}
