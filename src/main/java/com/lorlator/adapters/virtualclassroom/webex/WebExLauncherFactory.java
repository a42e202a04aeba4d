package com.lorlator.adapters.virtualclassroom.webex;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "WebEx" learning objects.
 */
public class WebExLauncherFactory extends LauncherFactory {

	public WebExLauncherFactory() {
		super("WebEx", false, false);
	}

	/**
	 * The WebEx licence check. No WebEx licence comes with this code, so the check
	 * answers false and the virtual classroom manager leaves WebEx out; no setting
	 * turns it on.
	 */
	public static boolean isLicenseEnabled() {
		return false;
	}
}
