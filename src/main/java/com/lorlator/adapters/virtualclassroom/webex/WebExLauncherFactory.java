package com.lorlator.adapters.virtualclassroom.webex;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "WebEx" learning objects.
 */
public class WebExLauncherFactory extends LauncherFactory {

	/**
	 * The WebEx licence check. No WebEx licence comes with this code, so the check
	 * answers false and the virtual classroom manager leaves WebEx out; no setting
	 * turns it on.
	 */
	public static boolean isLicenseEnabled() {
		return false;
	}

	@Override
	public String getDisplayName(Locale locale) {
		return "WebEx";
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
