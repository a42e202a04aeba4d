package com.lorlator.adapters.courseware.timed;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "Time tracking" learning objects.
 */
public class TimeTrackingLauncherFactory extends LauncherFactory {

	public TimeTrackingLauncherFactory() {
		super("Time tracking", true, false);
	}
}
