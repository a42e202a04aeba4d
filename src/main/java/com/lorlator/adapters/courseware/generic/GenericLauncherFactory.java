package com.lorlator.adapters.courseware.generic;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "Generic web launch" learning objects.
 */
public class GenericLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "Generic web launch";
	}

	@Override
	public boolean isStatusTrackingCapable() {
		return false;
	}

	@Override
	public boolean isExternalPurpose() {
		return false;
	}
}
