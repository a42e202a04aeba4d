package com.lorlator.util.logging;

/**
 * The application's logger, writing through java.util.logging.
 */
public class Logger {
	private final java.util.logging.Logger logger;

	public Logger(String name) {
		logger = java.util.logging.Logger.getLogger(name);
	}

	public void info(String message) {
		logger.info(message);
	}
}
