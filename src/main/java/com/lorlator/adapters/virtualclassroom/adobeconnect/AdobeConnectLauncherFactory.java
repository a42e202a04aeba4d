package com.lorlator.adapters.virtualclassroom.adobeconnect;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "Adobe Connect" learning objects.
 */
public class AdobeConnectLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "Adobe Connect";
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
