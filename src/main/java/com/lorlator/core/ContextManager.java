package com.lorlator.core;

/**
 * Holds the context of the application that its parts pass around: the news
 * manager, the caches and the system configuration.
 */
public class ContextManager {
	// the format of people's names in what is read: first name, then last name
	private static final String NAME_FORMAT = "first last";

	private final NewsManager newsManager = new NewsManager();
	private final CacheManager cacheManager = new CacheManager(this);
	private final SystemConfiguration systemConfiguration = new SystemConfiguration();

	public ContextManager() {
	}

	public final NewsManager getNewsManager() {
		return newsManager;
	}

	public final CacheManager getCacheManager() {
		return cacheManager;
	}

	public final SystemConfiguration systemConfiguration() {
		return systemConfiguration;
	}

	public final String nameFormat() {
		return NAME_FORMAT;
	}
}
