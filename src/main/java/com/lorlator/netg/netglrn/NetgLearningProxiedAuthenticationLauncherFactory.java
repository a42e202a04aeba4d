package com.lorlator.netg.netglrn;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "NETg proxied authentication" learning objects.
 */
public class NetgLearningProxiedAuthenticationLauncherFactory extends LauncherFactory {
	public static final NetgLearningProxiedAuthenticationLauncherFactory INSTANCE = new NetgLearningProxiedAuthenticationLauncherFactory();

	private NetgLearningProxiedAuthenticationLauncherFactory() {
		super("NETg proxied authentication", true, true);
	}
}
