/*
 * Writes one value of each type through a Preferences instance and reads them back through a
 * second instance on the same Robolectric application, then clears the store and checks the
 * defaults.
 */
package com.SelraNo.LibSharedPreferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

	@Test
	public void savesReadsListsAndClears() {
		Preferences pre = new Preferences(RuntimeEnvironment.getApplication());
		pre.saveString("name", "Li");
		pre.saveBoolean("on", true);
		pre.saveFloat("rate", 1.5f);
		pre.saveInt("count", 3);
		pre.saveLong("time", 1L << 40);

		// A second instance reading the same values shows the data lives outside the object rather
		// than in its fields.
		Preferences again = new Preferences(RuntimeEnvironment.getApplication());
		assertEquals("Li", again.getString("name"));
		assertTrue(again.getBoolean("on"));
		assertEquals(1.5f, again.getFloat("rate"), 0);
		assertEquals(3, again.getInt("count"));
		assertEquals(1L << 40, again.getLong("time"));
		assertEquals(5, again.getAll().size());

		pre.clear();
		assertTrue(again.getAll().isEmpty());
		// After clear, missing keys come back as an empty string, false or zero.
		assertEquals("", again.getString("name"));
		assertFalse(again.getBoolean("on"));
		assertEquals(0, again.getFloat("rate"), 0);
		assertEquals(0, again.getInt("count"));
		assertEquals(0, again.getLong("time"));
	}
}
