package com.lorlator.adapters.courseware.generic;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "Generic web launch" learning objects.
 */
public class GenericLauncherFactory extends LauncherFactory {

	public GenericLauncherFactory() {
		super("Generic web launch", false, false);
	}
}
