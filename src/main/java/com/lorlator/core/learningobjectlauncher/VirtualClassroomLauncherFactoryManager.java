/*
 * Singleton registry of launcher factories for virtual classrooms. Ids 0 and 2 are always
 * registered, and id 1 is registered only if the WebEx license check passes when the class
 * initialises. Unlike the online-module registry, the map is returned unwrapped, and writeSelector
 * ignores both of its flags.
 */
package com.lorlator.core.learningobjectlauncher;

import com.lorlator.adapters.virtualclassroom.adobeconnect.AdobeConnectLauncherFactory;
import com.lorlator.adapters.virtualclassroom.generic.GenericVirtualClassroomLauncherFactory;
import com.lorlator.adapters.virtualclassroom.webex.WebExLauncherFactory;
import com.lorlator.launcher.LauncherFactory;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class VirtualClassroomLauncherFactoryManager extends LauncherFactoryManager {
	public static final VirtualClassroomLauncherFactoryManager INSTANCE = new VirtualClassroomLauncherFactoryManager();
	
	private static final int ID_GENERIC_VIRTUAL_CLASSROOM_LAUNCHER_FACTORY = 0;
	private static final int ID_WEBEX_LAUNCHER_FACTORY = 1;
	private static final int ID_ADOBE_CONNECT_LAUNCHER_FACTORY = 2;
	
	private static final Map<Integer, LauncherFactory> MAP = createMap();
	
	private VirtualClassroomLauncherFactoryManager() {
	}

	@Override
	public final void writeSelector(final StringBuilder sb, final Locale locale, final int selectedId, final boolean ignoredFormEnabled, final boolean ignoredShowExternalPurposes) {
		// Uses the four-argument LauncherHelper overload, so neither flag has any effect.
		LauncherHelper.writeSelector(sb, locale, selectedId, getMap());
	}

	@Override
	protected final Map<Integer, LauncherFactory> getMap() {
		return MAP;
	}

	private static final Map<Integer, LauncherFactory> createMap() {
		final Map<Integer, LauncherFactory> map = new HashMap<Integer, LauncherFactory>();

		map.put(ID_GENERIC_VIRTUAL_CLASSROOM_LAUNCHER_FACTORY, new GenericVirtualClassroomLauncherFactory());
		
		// The license is checked only once, during class initialisation, so a later license change
		// does not add or remove this entry.
		if(WebExLauncherFactory.isLicenseEnabled()){
			map.put(ID_WEBEX_LAUNCHER_FACTORY, new WebExLauncherFactory());
		}
		
		map.put(ID_ADOBE_CONNECT_LAUNCHER_FACTORY, new AdobeConnectLauncherFactory());

		return map;
	}
	
	/**
	 * Compares only the id, so it returns true for 1 even when no WebEx factory was registered.
	 */
	public static final boolean isWebExLauncher(final int learningObjectType) {
		return ID_WEBEX_LAUNCHER_FACTORY == learningObjectType;
	}
}
