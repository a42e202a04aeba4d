package com.lorlator.util;

/**
 * The languages that the application may offer.
 */
public final class Languages {
	// no cap until the licensed number of languages is set
	private static int maxNLanguages = Integer.MAX_VALUE;

	private Languages() {
	}

	public static int getMaxNLanguages() {
		return maxNLanguages;
	}

	/**
	 * Caps the number of languages at the number licensed.
	 * 
	 * @param nLanguages the number of licensed languages.
	 */
	public static void setMaxNLanguages(int nLanguages) {
		maxNLanguages = nLanguages;
	}
}
