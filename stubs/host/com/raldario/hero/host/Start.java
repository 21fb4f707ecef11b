// The start: the game as its users run it, under Robolectric (the host), with the stand-in servers
// up; reads the host's input (tap, drag, key back, key home, click, type, wait, shot) from the file
// named by -Dhero.input, or from standard input. With -Dhero.fastpay=FILE a merchant app hands the
// fast-pay guide the order and member of FILE (whose accounts the gateway keeps) instead of the game
// starting. The phone's storage (the app's data and the SD card) is kept in target/phone from one
// start to the next.
package com.raldario.hero.host;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import android.content.Intent;

import cn.telvebex.SmsNetwork;

import com.calmeto.android.biz.plugin.activity.GuiderActivity;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = SmsNetwork.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void run() throws Exception {
		String f = System.getProperty("hero.input", "-");
		InputStream in = f.equals("-") ? System.in : new FileInputStream(f);
		Host host = new Host();
		host.up(true);
		host.sim = System.getProperty("hero.sim", "");
		keepStorage(new File("target/phone").getAbsoluteFile());
		String fp = System.getProperty("hero.fastpay", "");
		if (fp.length() == 0)
			host.launch();
		else
			host.launch(order(host.gateway.load(fp)));
		host.run(new BufferedReader(new InputStreamReader(in, "UTF-8")));
		host.kill();
		host.waitMs(500); // the app's last requests (the usage report) reach the servers
		host.down();
	}

	/** The guide's intent with the file's plain keys as extras (yeepay_accounts split at commas). */
	static Intent order(Properties p) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GuiderActivity.class);
		for (String k : p.stringPropertyNames())
			if (k.indexOf('.') < 0)
				i.putExtra(k, p.getProperty(k));
		i.putExtra("yeepay_accounts", p.getProperty("yeepay_accounts").split(","));
		i.putExtra("start activitiy", FastPaySingleActivity.class);
		return i;
	}

	/** Puts the SD card and the app's data folder in the phone's folder, where they outlast the start. */
	static void keepStorage(File phone) throws IOException {
		File sd = new File(phone, "sdcard"), data = new File(phone, "data");
		sd.mkdirs();
		data.mkdirs();
		ShadowEnvironment.setExternalStorageDirectory(sd.toPath());
		File dir = RuntimeEnvironment.getApplication().getDataDir();
		delete(dir);
		Files.createSymbolicLink(dir.toPath(), data.toPath());
	}

	static void delete(File f) {
		File[] in = f.listFiles();
		if (in != null)
			for (File g : in)
				delete(g);
		f.delete();
	}
}
