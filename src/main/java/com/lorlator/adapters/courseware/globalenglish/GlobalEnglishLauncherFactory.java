package com.lorlator.adapters.courseware.globalenglish;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "GlobalEnglish" learning objects.
 */
public class GlobalEnglishLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "GlobalEnglish";
	}

	@Override
	public boolean isStatusTrackingCapable() {
		return true;
	}

	@Override
	public boolean isExternalPurpose() {
		return true;
	}
}
