package com.lorlator.netg.cookie;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "NETg cookie interface" learning objects.
 */
public class NetgCookieInterfaceLauncherFactory extends LauncherFactory {

	public NetgCookieInterfaceLauncherFactory() {
		super("NETg cookie interface", true, true);
	}
}
