package com.lorlator.adapters.courseware.email;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "E-mail" learning objects.
 */
public class EmailLauncherFactory extends LauncherFactory {

	public EmailLauncherFactory() {
		super("E-mail", false, false);
	}
}
