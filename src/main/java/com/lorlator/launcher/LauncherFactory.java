package com.lorlator.launcher;

import java.util.Locale;

/**
 * Makes the launchers of one type of learning object. The launcher factory
 * managers register one factory per type; each factory gives its name, whether
 * it tracks status and whether it serves an external purpose.
 */
public abstract class LauncherFactory {
	private final String displayName;
	private final boolean statusTrackingCapable;
	private final boolean externalPurpose;

	protected LauncherFactory(String displayName, boolean statusTrackingCapable, boolean externalPurpose) {
		this.displayName = displayName;
		this.statusTrackingCapable = statusTrackingCapable;
		this.externalPurpose = externalPurpose;
	}

	/**
	 * @return the name of this type of launcher, as shown in the given locale.
	 */
	public final String getDisplayName(Locale locale) {
		return displayName;
	}

	/**
	 * @return true when the launched learning object reports its status.
	 */
	public final boolean isStatusTrackingCapable() {
		return statusTrackingCapable;
	}

	/**
	 * @return true when the launcher serves an external purpose.
	 */
	public final boolean isExternalPurpose() {
		return externalPurpose;
	}
}
