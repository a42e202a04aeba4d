package com.lorlator.adapters.virtualclassroom.generic;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "Virtual classroom" learning objects.
 */
public class GenericVirtualClassroomLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "Virtual classroom";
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
