/*
 * Base for registries that map an integer learning-object type to a LauncherFactory. Lookup and
 * status-tracking checks are final and delegate to LauncherHelper with the subclass's map.
 * Rendering the selector is left to each subclass.
 */
package com.lorlator.core.learningobjectlauncher;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;
import java.util.Map;

public abstract class LauncherFactoryManager {
	protected LauncherFactoryManager() { }
	
	public final LauncherFactory findById(final int learningObjectType) {
		return LauncherHelper.findById(learningObjectType, getMap());
	}

	public abstract void writeSelector(final StringBuilder sb, final Locale locale, final int selectedId, final boolean formEnabled, final boolean showExternalPurposes);

	public final boolean isStatusTrackingCapable(final int learningObjectType) {
		return LauncherHelper.isStatusTrackingCapable(learningObjectType, getMap());
	}

	/**
	 * Every lookup reads this map, so the subclass alone decides which type ids exist.
	 */
	protected abstract Map<Integer, LauncherFactory> getMap();
}
