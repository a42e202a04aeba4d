package com.lorlator.adapters.courseware.timed;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "Time tracking" learning objects.
 */
public class TimeTrackingLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "Time tracking";
	}

	@Override
	public boolean isStatusTrackingCapable() {
		return true;
	}

	@Override
	public boolean isExternalPurpose() {
		return false;
	}
}
