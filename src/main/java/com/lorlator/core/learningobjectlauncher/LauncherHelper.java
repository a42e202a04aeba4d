package com.lorlator.core.learningobjectlauncher;

import com.lorlator.launcher.LauncherFactory;

import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * What the launcher factory managers do with their maps of launcher factories by
 * learning-object type.
 */
final class LauncherHelper {

	private LauncherHelper() {
	}

	/**
	 * @return the factory of the learning-object type, or null for an unknown type.
	 */
	static LauncherFactory findById(final int learningObjectType, final Map<Integer, LauncherFactory> map) {
		return map.get(learningObjectType);
	}

	/**
	 * @return true when the type's factory tracks status; false for an unknown type.
	 */
	static boolean isStatusTrackingCapable(final int learningObjectType, final Map<Integer, LauncherFactory> map) {
		final LauncherFactory launcherFactory = findById(learningObjectType, map);
		return launcherFactory != null && launcherFactory.isStatusTrackingCapable();
	}

	/**
	 * Writes an enabled selector of all the launchers.
	 */
	static void writeSelector(final StringBuilder sb, final Locale locale, final int selectedId, final Map<Integer, LauncherFactory> map) {
		writeSelector(sb, locale, selectedId, true, true, map);
	}

	/**
	 * Writes the HTML selector of the launchers, in ascending id.
	 * 
	 * @param showExternalPurposes false to leave out the launchers that serve an external purpose.
	 */
	static void writeSelector(final StringBuilder sb, final Locale locale, final int selectedId, final boolean formEnabled,
			final boolean showExternalPurposes, final Map<Integer, LauncherFactory> map) {
		sb.append("<select name=\"launcherType\"");
		if (!formEnabled) {
			sb.append(" disabled");
		}
		sb.append('>');
		for (final Map.Entry<Integer, LauncherFactory> entry : new TreeMap<Integer, LauncherFactory>(map).entrySet()) {
			final LauncherFactory launcherFactory = entry.getValue();
			if (launcherFactory.isExternalPurpose() && !showExternalPurposes) {
				continue;
			}
			sb.append("<option value=\"").append(entry.getKey()).append('"');
			if (entry.getKey() == selectedId) {
				sb.append(" selected");
			}
			sb.append('>').append(launcherFactory.getDisplayName(locale)).append("</option>");
		}
		sb.append("</select>");
	}
}
