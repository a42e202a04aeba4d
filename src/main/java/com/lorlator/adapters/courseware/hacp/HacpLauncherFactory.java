package com.lorlator.adapters.courseware.hacp;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "AICC HACP" learning objects.
 */
public class HacpLauncherFactory extends LauncherFactory {

	public HacpLauncherFactory() {
		super("AICC HACP", true, false);
	}
}
