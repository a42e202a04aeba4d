package com.lorlator.launcher;

import java.util.Locale;

/**
 * Makes the launchers of one type of learning object. The launcher factory
 * managers register one factory per type.
 */
public abstract class LauncherFactory {

	protected LauncherFactory() {
	}

	/**
	 * @return the name of this type of launcher, as shown in the given locale.
	 */
	public abstract String getDisplayName(Locale locale);

	/**
	 * @return true when the launched learning object reports its status.
	 */
	public abstract boolean isStatusTrackingCapable();

	/**
	 * @return true when the launcher serves an external purpose.
	 */
	public abstract boolean isExternalPurpose();
}
