package com.lorlator.adapters.courseware.resource;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "Resource" learning objects.
 */
public class ResourceLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "Resource";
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
