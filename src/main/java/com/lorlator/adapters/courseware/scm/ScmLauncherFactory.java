package com.lorlator.adapters.courseware.scm;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "SCM" learning objects.
 */
public class ScmLauncherFactory extends LauncherFactory {

	public ScmLauncherFactory() {
		super("SCM", true, false);
	}
}
