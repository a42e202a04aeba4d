package com.lorlator.adapters.courseware.resource;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "Resource" learning objects.
 */
public class ResourceLauncherFactory extends LauncherFactory {

	public ResourceLauncherFactory() {
		super("Resource", false, false);
	}
}
