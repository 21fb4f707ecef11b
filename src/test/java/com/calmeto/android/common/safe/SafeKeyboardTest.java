package com.calmeto.android.common.safe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.calmeto.android.FastPayTestCase;
import com.calmeto.android.plugin.fastpay.template.FastPaySingleActivity;

@RunWith(RobolectricTestRunner.class)
public class SafeKeyboardTest extends FastPayTestCase {

	/** The one-character keys on show, sorted. */
	private static String keys(SafeKeyboardActivity k) {
		List<String> out = new ArrayList<String>();
		for (View v : views(root(k), Button.class)) {
			if (((Button) v).getText().length() == 1) {
				out.add(((Button) v).getText().toString());
			}
		}
		Collections.sort(out);
		return out.toString().replace(", ", "");
	}

	@Test
	public void keysBuildThePasswordNativelyAndThePageGetsOnlyItsLength() throws Exception {
		FastPaySingleActivity a = startPlugin(memberOrder("10.00", ""));
		EditText pwd = field(root(a), "输入交易密码");
		SafeKeyboardActivity k = openKeyboard(a, pwd);
		assertTrue(k.getIntent().getBooleanExtra("save", false));
		EditText shown = (EditText) views(root(k), EditText.class).get(0);

		click(root(k), "a");
		click(root(k), "b");
		// Random order: the same 26 letters.
		click(root(k), "随机");
		assertEquals("[abcdefghijklmnopqrstuvwxyz]", keys(k));
		click(root(k), "正常");
		// Shift gives capitals.
		views(root(k), RelativeLayout.class).get(1).performClick();
		assertEquals("[ABCDEFGHIJKLMNOPQRSTUVWXYZ]", keys(k));
		click(root(k), "C");
		click(root(k), "数字");
		click(root(k), "1");
		click(root(k), "2");
		click(root(k), "9");
		// Backspace takes the 9 away.
		List<View> pads = views(root(k), RelativeLayout.class);
		pads.get(pads.size() - 1).performClick();
		assertEquals("*****", shown.getText().toString());
		click(root(k), "随机");
		assertEquals("[0123456789]", keys(k));
		click(root(k), "3");
		assertEquals("******", shown.getText().toString());

		closeKeyboard(a, k);
		assertEquals(99, shadowOf(k).getResultCode());
		assertEquals(Collections.singleton("pwdLen"), new java.util.HashSet<String>(shadowOf(k).getResultIntent().getExtras().keySet()));
		assertEquals("******", pwd.getText().toString());
		assertEquals("abC123", Native.finish());
	}
}
