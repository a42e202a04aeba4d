package com.lorlator.getabstr;

import com.lorlator.launcher.LauncherFactory;

/**
 * The launcher factory of the "getAbstract" learning objects.
 */
public class GetAbstractLauncherFactory extends LauncherFactory {
	public static final GetAbstractLauncherFactory INSTANCE = new GetAbstractLauncherFactory();

	private GetAbstractLauncherFactory() {
		super("getAbstract", false, true);
	}
}
