// The start: the game as its users run it, under Robolectric (the host), with the stand-in servers
// up; reads the host's input (tap, drag, key back, key home, click, type, wait, shot) from the file
// named by -Dhero.input, or from standard input.
package com.raldario.hero.host;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import cn.telvebex.SmsNetwork;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = SmsNetwork.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		String f = System.getProperty("hero.input", "-");
		InputStream in = f.equals("-") ? System.in : new FileInputStream(f);
		Host host = new Host();
		host.up();
		host.sim = System.getProperty("hero.sim", "");
		host.launch();
		host.run(new BufferedReader(new InputStreamReader(in, "UTF-8")));
		host.down();
	}
}
