package com.lorlator.adapters.courseware.hacp;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "AICC HACP" learning objects.
 */
public class HacpLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "AICC HACP";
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
