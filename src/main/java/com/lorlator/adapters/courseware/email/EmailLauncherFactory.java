package com.lorlator.adapters.courseware.email;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "E-mail" learning objects.
 */
public class EmailLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "E-mail";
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
