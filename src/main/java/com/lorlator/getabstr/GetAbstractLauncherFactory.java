package com.lorlator.getabstr;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "getAbstract" learning objects.
 */
public class GetAbstractLauncherFactory extends LauncherFactory {
	public static final GetAbstractLauncherFactory INSTANCE = new GetAbstractLauncherFactory();

	private GetAbstractLauncherFactory() {
	}

	@Override
	public String getDisplayName(Locale locale) {
		return "getAbstract";
	}

	@Override
	public boolean isStatusTrackingCapable() {
		return false;
	}

	@Override
	public boolean isExternalPurpose() {
		return true;
	}
}
