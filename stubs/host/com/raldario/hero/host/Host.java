// Stand-in for the phone that runs the game (the host's part under Robolectric): it launches Main as a
// fresh process, shows the game's surface (a frame every 15 ms, as the game's render loop would, on
// this thread, since Robolectric's surface gives no canvas and nobody calls surfaceCreated), delivers
// input, starts the activities the app starts and hands their results back, and writes the screen.
package com.raldario.hero.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.telvebex.BillingServer;

import com.calmeto.GatewayServer;

import com.elraria.PayServer;

import com.raldario.hero.Main;
import com.raldario.hero.assets.GameScreen;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class Host {
	/** The game's statics as a fresh process has them, taken before the first launch in this JVM. */
	static Map<Field, Object> fresh;

	public String sim = "";
	public String deviceId = "861234567890123";
	public ActivityController<Main> controller;
	boolean surface;
	public BillingServer billing;
	public PayServer pay;
	public GatewayServer gateway;
	public Main main;
	final ArrayList<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
	final ArrayList<Integer> requests = new ArrayList<Integer>();

	/**
	 * Brings the stand-in servers up: where the manifest's settings point (the start), or on free
	 * ports with the settings pointed at them (tests, which may run side by side).
	 */
	public void up(boolean atSettings) throws IOException {
		Bundle meta = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.raldario.hero").applicationInfo.metaData;
		try {
			billing = new BillingServer(port(meta, "cn.telvebex.SERVICE_ADDRESS", atSettings));
			pay = new PayServer(port(meta, "pay_server_url", atSettings));
			gateway = new GatewayServer(port(meta, "com.calmeto.gateway", atSettings));
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
		if (!atSettings) {
			move(meta, "cn.telvebex.SERVICE_ADDRESS", billing.getPort());
			move(meta, "pay_server_url", pay.getPort());
			move(meta, "stat_server_url", pay.getPort());
			move(meta, "com.calmeto.gateway", gateway.port());
		}
	}

	static int port(Bundle meta, String key, boolean atSettings) {
		return atSettings ? Uri.parse(meta.getString(key)).getPort() : 0;
	}

	static void move(Bundle meta, String key, int port) {
		meta.putString(key, Uri.parse(meta.getString(key)).buildUpon().encodedAuthority("127.0.0.1:" + port).build().toString());
	}

	public void down() {
		if (billing != null)
			billing.stop();
		if (pay != null)
			pay.stop();
		if (gateway != null)
			gateway.stop();
	}

	/** Starts the app from the launcher: a new process, the SIM and phone id set, the surface created. */
	public Main launch() {
		freshProcess();
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource ds) {
				return new ShadowMediaPlayer.MediaInfo(60000, 0);
			}
		});
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Environment.getExternalStorageDirectory().mkdirs();
		controller = Robolectric.buildActivity(Main.class, new Intent(Intent.ACTION_MAIN));
		TelephonyManager tm = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setSimOperator(sim);
		shadowOf(tm).setDeviceId(deviceId);
		controller.setup();
		main = controller.get();
		stack.clear();
		stack.add(controller);
		requests.clear();
		requests.add(-1);
		surface = true;
		idle();
		return main;
	}

	/** Another app on the phone (a plain activity) starts one of this app's for its result; no game. */
	public void launch(Intent intent) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		main = null;
		controller = null;
		stack.clear();
		stack.add(Robolectric.buildActivity(Activity.class).setup());
		requests.clear();
		requests.add(-1);
		open(intent, 0);
		idle();
	}

	/** Ends the process: the surface goes, the activity is destroyed. */
	public void kill() {
		while (stack.size() > 1)
			stack.remove(stack.size() - 1).pause().stop().destroy();
		if (controller == null)
			return;
		controller.pause();
		hide();
		controller.stop().destroy();
	}

	/** One pass of the game's render loop while its surface shows. */
	public void frame() {
		if (surface)
			main.gameView.draw(null);
	}

	void hide() {
		surface = false;
		main.gameView.surfaceDestroyed(main.gameView.getHolder());
	}

	/** Home key and back to the app from the launcher. */
	public void home() {
		ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
		top.pause().stop();
		if (top == controller)
			hide();
		idle();
		top.restart().start().resume();
		surface = top == controller;
		idle();
	}

	/** A finger's tap: it rests past the tap timeout, so the view under it is pressed when it lets go. */
	public void tap(int x, int y) {
		View v = target();
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		waitMs(ViewConfiguration.getTapTimeout());
		touch(v, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	public void drag(int x1, int y1, int x2, int y2) {
		drag(x1, y1, x2, y2, 0);
	}

	/** Presses at the first point, moves to the second with frames between, holds there ms, lets go. */
	public void drag(int x1, int y1, int x2, int y2, long ms) {
		View v = target();
		long t = SystemClock.uptimeMillis();
		touch(v, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
		for (int i = 1; i <= 10; i++) {
			waitMs(20);
			touch(v, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10,
					y1 + (y2 - y1) * i / 10, 0));
		}
		waitMs(ms);
		touch(v, MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x2, y2, 0));
		idle();
	}

	public void back() {
		KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		Dialog d = dialog();
		if (d != null) {
			d.dispatchKeyEvent(down);
			d.dispatchKeyEvent(up);
		} else {
			front().dispatchKeyEvent(down);
			front().dispatchKeyEvent(up);
		}
		idle();
	}

	/** Clicks the view showing the text in the front window; false when none shows it. */
	public boolean click(String text) {
		View v = find(window(), text);
		if (v == null)
			return false;
		while (!v.isClickable() && v.getParent() instanceof View)
			v = (View) v.getParent();
		v.performClick();
		idle();
		return true;
	}

	public void type(String text) {
		if (window() == null)
			return;
		View f = window().findFocus();
		if (!(f instanceof EditText))
			f = find(window(), null);
		if (f != null)
			((EditText) f).append(text);
		idle();
	}

	/** Lets the game run for ms milliseconds, the UI thread handling its messages meanwhile. */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			long t = System.currentTimeMillis();
			frame();
			try {
				Thread.sleep(15);
			} catch (InterruptedException e) {
				return;
			}
			shadowOf(Looper.getMainLooper()).idleFor(System.currentTimeMillis() - t, TimeUnit.MILLISECONDS);
			idle();
		} while (System.currentTimeMillis() < end);
	}

	/** What the screen shows: the front dialog or activity window, or the game's frame. */
	public Bitmap screen() {
		View w = window();
		if (w == null)
			return GameScreen.offscreenBitmap.copy(Bitmap.Config.ARGB_8888, false);
		Bitmap b = Bitmap.createBitmap(Math.max(1, w.getWidth()), Math.max(1, w.getHeight()), Bitmap.Config.ARGB_8888);
		w.draw(new Canvas(b));
		return b;
	}

	public void shot(String file) throws IOException {
		FileOutputStream out = new FileOutputStream(file);
		screen().compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}

	/** Runs the commands of the start, one a line, until the input ends. */
	public void run(BufferedReader in) throws IOException {
		String line;
		while ((line = in.readLine()) != null) {
			String[] a = line.trim().split("\\s+", 2);
			String arg = a.length > 1 ? a[1] : "";
			String[] n = arg.split("\\s+");
			if (a[0].equals("tap"))
				tap(Integer.parseInt(n[0]), Integer.parseInt(n[1]));
			else if (a[0].equals("drag"))
				drag(Integer.parseInt(n[0]), Integer.parseInt(n[1]), Integer.parseInt(n[2]), Integer.parseInt(n[3]),
						n.length > 4 ? Long.parseLong(n[4]) : 0);
			else if (line.trim().equals("key back"))
				back();
			else if (line.trim().equals("key home"))
				home();
			else if (a[0].equals("click")) {
				if (!click(arg))
					System.out.println("no view shows " + arg);
			} else if (a[0].equals("type"))
				type(arg);
			else if (a[0].equals("wait"))
				waitMs(Long.parseLong(arg));
			else if (a[0].equals("shot"))
				shot(new File(arg).isAbsolute() ? arg : new File(System.getProperty("hero.dir", "."), arg).getPath());
			else if (a[0].length() > 0 && !a[0].startsWith("#"))
				System.out.println("unknown command: " + line);
			if (front() == main && main.isFinishing())
				return;
		}
	}

	public Activity front() {
		return stack.get(stack.size() - 1).get();
	}

	/** The front-most dialog that still shows. */
	public Dialog dialog() {
		List<Dialog> shown = ShadowDialog.getShownDialogs();
		for (int i = shown.size() - 1; i >= 0; i--)
			if (shown.get(i).isShowing())
				return shown.get(i);
		return null;
	}

	/** The front window's views; null while the game's own surface is in front. */
	View window() {
		Dialog d = dialog();
		if (d != null)
			return d.getWindow().getDecorView();
		return front() == main ? null : front().getWindow().getDecorView();
	}

	View target() {
		View w = window();
		return w != null ? w : main.gameView;
	}

	void touch(View v, MotionEvent e) {
		if (main != null && v == main.gameView)
			v.onTouchEvent(e);
		else
			v.dispatchTouchEvent(e);
		e.recycle();
	}

	static View find(View v, String text) {
		if (v == null)
			return null;
		if (text == null ? v instanceof EditText : v instanceof TextView && v.isShown()
				&& text.equals(String.valueOf(((TextView) v).getText()).trim()))
			return v;
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				View f = find(((ViewGroup) v).getChildAt(i), text);
				if (f != null)
					return f;
			}
		return null;
	}

	/** Handles the UI thread's messages and the activities the app starts or finishes. */
	public void idle() {
		for (int round = 0; round < 20; round++) {
			shadowOf(Looper.getMainLooper()).idle();
			Activity top = front();
			IntentForResult started = shadowOf(top).getNextStartedActivityForResult();
			if (started != null) {
				if (started.intent.getComponent() != null && !bringToFront(started.intent))
					open(started.intent, started.requestCode);
				continue;
			}
			if (stack.size() > 1 && top.isFinishing()) {
				close(true);
				continue;
			}
			return;
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	void open(Intent intent, int requestCode) {
		ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
		under.pause();
		Class c;
		try {
			c = Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
		ActivityController<? extends Activity> top = Robolectric.buildActivity(c, intent);
		stack.add(top);
		requests.add(requestCode);
		top.setup();
		under.stop();
		if (under == controller)
			hide();
	}

	/**
	 * CLEAR_TOP for a single-top activity already on the stack: those above it finish (each handing
	 * back RESULT_CANCELED with no data, as on Android), and it comes to the front with the intent.
	 */
	boolean bringToFront(Intent intent) {
		int launchMode;
		try {
			launchMode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
		if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0
				|| (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) == 0 && launchMode != ActivityInfo.LAUNCH_SINGLE_TOP)
			return false;
		for (int i = stack.size() - 1; i >= 0; i--) {
			ActivityController<? extends Activity> c = stack.get(i);
			if (!c.get().getClass().getName().equals(intent.getComponent().getClassName()))
				continue;
			if (i == stack.size() - 1)
				c.pause();
			else {
				while (stack.size() > i + 1)
					close(false);
				c.restart().start();
			}
			c.newIntent(intent);
			c.resume();
			surface = c == controller;
			return true;
		}
		return false;
	}

	/** The front activity ends; its result (cancelled when CLEAR_TOP ends it) goes back under the request code it was started with. */
	void close(boolean resumeUnder) {
		ActivityController<? extends Activity> top = stack.remove(stack.size() - 1);
		int req = requests.remove(requests.size() - 1);
		Activity done = top.get();
		int code = resumeUnder ? shadowOf(done).getResultCode() : Activity.RESULT_CANCELED;
		Intent data = resumeUnder ? shadowOf(done).getResultIntent() : null;
		top.pause();
		ActivityController<? extends Activity> under = stack.get(stack.size() - 1);
		if (resumeUnder)
			under.restart().start();
		if (req >= 0)
			shadowOf(under.get()).callOnActivityResult(req, code, data);
		if (resumeUnder) {
			under.resume();
			surface = under == controller;
		}
		top.stop().destroy();
	}

	/**
	 * Puts back the app's statics as a new process has them: all launches share this JVM, and other
	 * tests may have run in it; the starting values come from copies of the classes run afresh.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void freshProcess() {
		try {
			if (fresh == null) {
				fresh = new HashMap<Field, Object>();
				File root = new File("target/classes");
				snapshot(root, root, probe(root));
			}
			for (Map.Entry<Field, Object> e : fresh.entrySet()) {
				Object v = e.getValue(), now = e.getKey().get(null);
				try {
					if (!Modifier.isFinal(e.getKey().getModifiers()))
						e.getKey().set(null, copy(v));
					else if (now instanceof Collection) {
						((Collection) now).clear();
						((Collection) now).addAll((Collection) v);
					} else {
						((Map) now).clear();
						((Map) now).putAll((Map) v);
					}
				} catch (UnsupportedOperationException ignored) {
					// an unmodifiable collection never changed
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	static Object copy(Object v) {
		if (v == null || !v.getClass().isArray())
			return v;
		int n = Array.getLength(v);
		Object c = Array.newInstance(v.getClass().getComponentType(), n);
		System.arraycopy(v, 0, c, 0, n);
		return c;
	}

	/** Loads the app's classes anew (their statics at their starting values), the rest from the sandbox. */
	static ClassLoader probe(File root) throws Exception {
		return new URLClassLoader(new URL[] { root.toURI().toURL() }, Host.class.getClassLoader()) {
			protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
				synchronized (getClassLoadingLock(name)) {
					Class<?> c = findLoadedClass(name);
					if (c == null && findResource(name.replace('.', '/') + ".class") != null)
						c = findClass(name);
					return c != null ? c : super.loadClass(name, resolve);
				}
			}
		};
	}

	/** A starting value that can stand in the sandbox's class: none of the copies' own objects. */
	@SuppressWarnings("rawtypes")
	static boolean portable(Object v, ClassLoader probe) {
		if (v instanceof Collection) {
			for (Object o : (Collection) v)
				if (!portable(o, probe))
					return false;
		} else if (v instanceof Map) {
			return portable(((Map) v).keySet(), probe) && portable(((Map) v).values(), probe);
		}
		if (v == null)
			return true;
		Class<?> k = v.getClass();
		while (k.isArray())
			k = k.getComponentType();
		return k.getClassLoader() != probe;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void snapshot(File root, File dir, ClassLoader probe) throws Exception {
		File[] files = dir.listFiles();
		if (files == null)
			return;
		for (File f : files) {
			if (f.isDirectory()) {
				snapshot(root, f, probe);
				continue;
			}
			String p = f.getPath().substring(root.getPath().length() + 1);
			if (!p.endsWith(".class") || p.contains("$"))
				continue;
			String name = p.substring(0, p.length() - 6).replace('/', '.');
			try {
				Class<?> c = Class.forName(name, true, Host.class.getClassLoader());
				Class<?> start = Class.forName(name, true, probe);
				for (Field fd : c.getDeclaredFields()) {
					if (!Modifier.isStatic(fd.getModifiers()))
						continue;
					Field sf = start.getDeclaredField(fd.getName());
					fd.setAccessible(true);
					sf.setAccessible(true);
					Object v = sf.get(null);
					if (!portable(v, probe))
						continue;
					if (!Modifier.isFinal(fd.getModifiers()))
						fresh.put(fd, copy(v));
					else if (v instanceof Collection)
						fresh.put(fd, new ArrayList((Collection) v));
					else if (v instanceof Map)
						fresh.put(fd, new HashMap((Map) v));
				}
			} catch (Throwable e) {
				// a class that cannot start here keeps whatever it has
			}
		}
	}
}
