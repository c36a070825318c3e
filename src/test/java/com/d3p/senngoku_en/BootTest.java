package com.d3p.senngoku_en;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The jobs from a fresh install to the main menu. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {
	rig r;

	@After
	public void end() {
		if (r != null) r.close();
	}

	static long count(String what) throws Exception {
		return Files.readAllLines(Paths.get("target/stub-server/access.log")).stream().filter(l -> l.contains(what)).count();
	}

	@Test
	public void registrationIssuesAnIdAndASecondStartReusesIt() throws Exception {
		r = new rig(aact.class);
		assertTrue(r.until(15, 300));
		String id = (String) rig.get(r.ag("workdata"), "UserID");
		assertTrue(id.matches("\\d+"));
		long made = count("create_user");
		r.ctl.pause().stop().destroy();
		r.close();
		r = new rig(aact.class);
		assertTrue(r.until(41, 300));
		assertEquals(id, rig.get(r.ag("workdata"), "UserID"));
		assertEquals(made, count("create_user"));
	}
}
