package com.lorlator.adapters.courseware.scm;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "SCM" learning objects.
 */
public class ScmLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "SCM";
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
