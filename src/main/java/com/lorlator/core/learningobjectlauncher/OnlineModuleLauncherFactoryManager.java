/*
 * Singleton registry of launcher factories for online modules, keyed by type ids 0 through 12 with
 * no gaps. The map is built once during static initialisation and then wrapped as unmodifiable, so
 * the inherited findById and isStatusTrackingCapable always see the same entries. writeSelector
 * passes both of its flags on to LauncherHelper.
 */
package com.lorlator.core.learningobjectlauncher;

import com.lorlator.adapters.courseware.email.EmailLauncherFactory;
import com.lorlator.adapters.courseware.generic.GenericLauncherFactory;
import com.lorlator.adapters.courseware.globalenglish.GlobalEnglishLauncherFactory;
import com.lorlator.adapters.courseware.hacp.HacpLauncherFactory;
import com.lorlator.adapters.courseware.resource.ResourceLauncherFactory;
import com.lorlator.adapters.courseware.safari.SafariLauncherFactory;
import com.lorlator.adapters.courseware.scm.ScmLauncherFactory;
import com.lorlator.adapters.courseware.struct.StructuredContentLauncherFactory;
import com.lorlator.adapters.courseware.timed.TimeTrackingLauncherFactory;
import com.lorlator.adapters.virtualclassroom.adobeconnect.AdobeConnectArchivedLauncherFactory;
import com.lorlator.getabstr.GetAbstractLauncherFactory;
import com.lorlator.launcher.LauncherFactory;
import com.lorlator.netg.cookie.NetgCookieInterfaceLauncherFactory;
import com.lorlator.netg.netglrn.NetgLearningProxiedAuthenticationLauncherFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class OnlineModuleLauncherFactoryManager extends LauncherFactoryManager {
	/**
	 * Static fields initialise in textual order, so this instance is created while MAP is still
	 * null. The private constructor reads no static state, so that order causes no problem here.
	 */
	public static final OnlineModuleLauncherFactoryManager INSTANCE = new OnlineModuleLauncherFactoryManager();
	
	/**
	 * These constants are map keys. Changing a value changes which factory a given type id
	 * resolves to.
	 */
	private static final int ID_GENERIC_WEB_LAUNCH_LAUNCHER_FACTORY = 0;
	public static final int ID_STRUCTURED_CONTENT_LAUNCHER_FACTORY = 3;
	public static final int ID_RESOURCE_LAUNCHER_FACTORY = 5;
	public static final int ID_GLOBALENGLISH_LAUNCHER_FACTORY = 6;
	public static final int ID_ADOBE_CONNECT_ARCHIVED_LAUNCHER_FACTORY = 12;

	private static final Map<Integer, LauncherFactory> MAP = createMap();

	private OnlineModuleLauncherFactoryManager() {}

	@Override
	public final void writeSelector(final StringBuilder sb, final Locale locale, final int selectedId, final boolean formEnabled, final boolean showExternalPurposes) {
		LauncherHelper.writeSelector(sb, locale, selectedId, formEnabled, showExternalPurposes, getMap());
	}

	@Override
	protected final Map<Integer, LauncherFactory> getMap() {
		return MAP;
	}

	private static final Map<Integer, LauncherFactory> createMap() {
		final Map<Integer, LauncherFactory> map = new HashMap<Integer, LauncherFactory>();

		map.put(ID_GENERIC_WEB_LAUNCH_LAUNCHER_FACTORY, new GenericLauncherFactory());
		// Ids 1, 2, 4 and 7 through 11 have no named constant and are only written here.
		map.put(1, new HacpLauncherFactory());
		map.put(2, new NetgCookieInterfaceLauncherFactory());
		map.put(ID_STRUCTURED_CONTENT_LAUNCHER_FACTORY, new StructuredContentLauncherFactory());
		map.put(4, new ScmLauncherFactory());
		map.put(ID_RESOURCE_LAUNCHER_FACTORY, new ResourceLauncherFactory());
		map.put(ID_GLOBALENGLISH_LAUNCHER_FACTORY, new GlobalEnglishLauncherFactory());
		
		map.put(7, new TimeTrackingLauncherFactory());
		
        // These three entries reuse shared INSTANCE objects, while every other entry gets a fresh
        // factory.
        map.put(8, NetgLearningProxiedAuthenticationLauncherFactory.INSTANCE);
        map.put(9, GetAbstractLauncherFactory.INSTANCE);
        map.put(10, SafariLauncherFactory.INSTANCE);
        
        map.put(11, new EmailLauncherFactory());
        
        map.put(ID_ADOBE_CONNECT_ARCHIVED_LAUNCHER_FACTORY, new AdobeConnectArchivedLauncherFactory());
		
		// Wrapping the map prevents callers of getMap from adding or removing factories.
		return Collections.unmodifiableMap(map);
	}
}
