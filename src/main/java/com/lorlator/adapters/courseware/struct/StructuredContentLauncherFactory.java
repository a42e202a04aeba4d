package com.lorlator.adapters.courseware.struct;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "Structured content" learning objects.
 */
public class StructuredContentLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "Structured content";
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
