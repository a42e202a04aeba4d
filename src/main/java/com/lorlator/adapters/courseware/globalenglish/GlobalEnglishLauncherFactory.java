package com.lorlator.adapters.courseware.globalenglish;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "GlobalEnglish" learning objects.
 */
public class GlobalEnglishLauncherFactory extends LauncherFactory {

	public GlobalEnglishLauncherFactory() {
		super("GlobalEnglish", true, true);
	}
}
