package com.lorlator.adapters.virtualclassroom.generic;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "Virtual classroom" learning objects.
 */
public class GenericVirtualClassroomLauncherFactory extends LauncherFactory {

	public GenericVirtualClassroomLauncherFactory() {
		super("Virtual classroom", false, false);
	}
}
