package com.lorlator.netg.cookie;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "NETg cookie interface" learning objects.
 */
public class NetgCookieInterfaceLauncherFactory extends LauncherFactory {

	@Override
	public String getDisplayName(Locale locale) {
		return "NETg cookie interface";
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
