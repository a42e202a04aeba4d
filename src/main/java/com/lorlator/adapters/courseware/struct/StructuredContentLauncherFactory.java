package com.lorlator.adapters.courseware.struct;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "Structured content" learning objects.
 */
public class StructuredContentLauncherFactory extends LauncherFactory {

	public StructuredContentLauncherFactory() {
		super("Structured content", true, false);
	}
}
