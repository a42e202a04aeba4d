package com.lorlator.adapters.courseware.safari;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "Safari" learning objects.
 */
public class SafariLauncherFactory extends LauncherFactory {
	public static final SafariLauncherFactory INSTANCE = new SafariLauncherFactory();

	private SafariLauncherFactory() {
		super("Safari", false, true);
	}
}
