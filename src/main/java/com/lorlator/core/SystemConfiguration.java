package com.lorlator.core;

/**
 * The settings of the system.
 */
public class SystemConfiguration {
	/** the number of news articles shown on the login page */
	public final IntSetting numberOfNewsArticlesToDisplay = new IntSetting(5);

	SystemConfiguration() {
	}

	/**
	 * A setting that holds a number.
	 */
	public static final class IntSetting {
		private volatile int value;

		IntSetting(int defaultValue) {
			value = defaultValue;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}
}
