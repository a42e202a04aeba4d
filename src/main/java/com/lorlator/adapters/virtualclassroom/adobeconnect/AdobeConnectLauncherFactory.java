package com.lorlator.adapters.virtualclassroom.adobeconnect;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "Adobe Connect" learning objects.
 */
public class AdobeConnectLauncherFactory extends LauncherFactory {

	public AdobeConnectLauncherFactory() {
		super("Adobe Connect", false, false);
	}
}
