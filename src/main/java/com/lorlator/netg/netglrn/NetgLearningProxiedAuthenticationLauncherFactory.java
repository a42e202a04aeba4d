package com.lorlator.netg.netglrn;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;

/**
 * The launcher factory of the "NETg proxied authentication" learning objects.
 */
public class NetgLearningProxiedAuthenticationLauncherFactory extends LauncherFactory {
	public static final NetgLearningProxiedAuthenticationLauncherFactory INSTANCE = new NetgLearningProxiedAuthenticationLauncherFactory();

	private NetgLearningProxiedAuthenticationLauncherFactory() {
	}

	@Override
	public String getDisplayName(Locale locale) {
		return "NETg proxied authentication";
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
