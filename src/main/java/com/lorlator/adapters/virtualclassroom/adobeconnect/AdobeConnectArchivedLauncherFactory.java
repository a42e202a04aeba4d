package com.lorlator.adapters.virtualclassroom.adobeconnect;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "Adobe Connect recording" learning objects.
 */
public class AdobeConnectArchivedLauncherFactory extends LauncherFactory {

	public AdobeConnectArchivedLauncherFactory() {
		super("Adobe Connect recording", false, false);
	}
}
