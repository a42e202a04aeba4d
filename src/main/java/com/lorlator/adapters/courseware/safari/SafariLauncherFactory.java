package com.lorlator.adapters.courseware.safari;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "Safari" learning objects.
 */
public class SafariLauncherFactory extends LauncherFactory {
	public static final SafariLauncherFactory INSTANCE = new SafariLauncherFactory();

	private SafariLauncherFactory() {
	}

	@Override
	public String getDisplayName(Locale locale) {
		return "Safari";
	}

	@Override
	public boolean isStatusTrackingCapable() {
		return false;
	}

	@Override
	public boolean isExternalPurpose() {
		return true;
	}
}
