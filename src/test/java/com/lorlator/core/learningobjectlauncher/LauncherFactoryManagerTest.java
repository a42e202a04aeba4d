/*
 * Checks the two launcher factory manager singletons, one for online modules and one for virtual
 * classrooms. It covers lookup of factories by numeric id, the status tracking check, and the HTML
 * select element that writeSelector appends. The selector helper collects that output in a
 * StringBuilder, using English labels.
 */
package com.lorlator.core.learningobjectlauncher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lorlator.adapters.courseware.struct.StructuredContentLauncherFactory;
import com.lorlator.adapters.virtualclassroom.adobeconnect.AdobeConnectLauncherFactory;

import java.util.Locale;

import org.junit.jupiter.api.Test;

class LauncherFactoryManagerTest {
	private final LauncherFactoryManager online = OnlineModuleLauncherFactoryManager.INSTANCE;
	private final LauncherFactoryManager virtualClassroom = VirtualClassroomLauncherFactoryManager.INSTANCE;

	private String selector(LauncherFactoryManager manager, int selectedId, boolean formEnabled, boolean showExternalPurposes) {
		StringBuilder sb = new StringBuilder();
		manager.writeSelector(sb, Locale.ENGLISH, selectedId, formEnabled, showExternalPurposes);
		return sb.toString();
	}

	@Test
	void factoriesAreFoundByType() {
		assertInstanceOf(StructuredContentLauncherFactory.class, online.findById(OnlineModuleLauncherFactoryManager.ID_STRUCTURED_CONTENT_LAUNCHER_FACTORY));
		assertInstanceOf(AdobeConnectLauncherFactory.class, virtualClassroom.findById(2));
		// The unknown id 13 gives null from findById and false from isStatusTrackingCapable rather
		// than an error, while the known id 0 is simply not capable.
		assertNull(online.findById(13));
		assertTrue(online.isStatusTrackingCapable(1));
		assertFalse(online.isStatusTrackingCapable(0));
		assertFalse(online.isStatusTrackingCapable(13));
	}

	@Test
	void onlineSelectorMarksTheSelectedAndDisabledAndLeavesOutExternalPurposes() {
		// The selected id 3 gets the selected attribute, and with showExternalPurposes true the
		// options run from 0 up to 12, including 9.
		String enabled = selector(online, 3, true, true);
		assertTrue(enabled.startsWith("<select name=\"launcherType\"><option value=\"0\">Generic web launch</option><option value=\"1\">AICC HACP</option>"));
		assertTrue(enabled.contains("<option value=\"3\" selected>Structured content</option><option value=\"4\">SCM</option>"));
		assertTrue(enabled.endsWith("<option value=\"11\">E-mail</option><option value=\"12\">Adobe Connect recording</option></select>"));
		assertTrue(enabled.contains("<option value=\"9\">getAbstract</option>"));

		// formEnabled false adds the disabled attribute, and showExternalPurposes false drops ids
		// 2, 6, 8, 9 and 10, so 5 is followed by 7 and 7 by 11.
		String disabled = selector(online, 3, false, false);
		assertTrue(disabled.startsWith("<select name=\"launcherType\" disabled><option value=\"0\">"));
		assertTrue(disabled.contains("<option value=\"5\">Resource</option><option value=\"7\">Time tracking</option><option value=\"11\">"));
		assertFalse(disabled.contains("<option value=\"2\">"));
	}

	@Test
	void virtualClassroomSelectorHasNoWebEx() {
		// Only ids 0 and 2 are offered here, and unlike the online selector, no disabled attribute
		// is written even with formEnabled false.
		assertEquals("<select name=\"launcherType\"><option value=\"0\">Virtual classroom</option><option value=\"2\" selected>Adobe Connect</option></select>",
				selector(virtualClassroom, 2, false, false));
		// Id 1 has no factory in this manager, yet the static check still recognises it, while id
		// 2 is not recognised.
		assertNull(virtualClassroom.findById(1));
		assertTrue(VirtualClassroomLauncherFactoryManager.isWebExLauncher(1));
		assertFalse(VirtualClassroomLauncherFactoryManager.isWebExLauncher(2));
	}
}
