package com.calmeto.android.common.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

public final class StateListBuilder {
	public static StateListDrawable build(Drawable normal, Drawable pressed, Drawable focused,
			Drawable disabled) {
		StateListDrawable d = new StateListDrawable();
		d.addState(new int[] { android.R.attr.state_pressed }, pressed);
		d.addState(new int[] { android.R.attr.state_focused }, focused);
		d.addState(new int[] { -android.R.attr.state_enabled }, disabled);
		d.addState(new int[0], normal);
		return d;
	}
}
