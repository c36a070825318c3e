/*
 * Plays a steps file against the live game activity. It builds a rig for the amazon or google
 * activity class and feeds each line to rig.step. Each non-empty result is printed, so the console
 * shows the job and step after every action.
 */
package com.d3p.senngoku_en;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): plays the steps file named by -Dsteps in the flavour named by
 * -Dflavour (google or amazon), one line printed per step. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		boolean amazon = "amazon".equals(System.getProperty("flavour"));
		rig r = new rig(amazon ? com.d3p.senngoku_en_amazon.aamz.class : aact.class);
		System.out.println((amazon ? "amazon" : "google") + " | job " + r.job() + " | started");
		for (String l : Files.readAllLines(Paths.get(System.getProperty("steps")))) {
			String out = r.step(l);
			// step returns an empty string for lines it does not know, blank lines included, so
			// those print nothing.
			if (!out.isEmpty()) System.out.println(out);
		}
		r.close();
	}
}
