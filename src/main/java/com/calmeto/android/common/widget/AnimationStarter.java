/*
 * Runnable posted by AnimatedAlertDialog.show; when it runs, it starts the dialog's animation, or
 * does nothing if the dialog has none.
 */
package com.calmeto.android.common.widget;

final class AnimationStarter implements Runnable  {
	
	final AnimatedAlertDialog dialog;
	
	AnimationStarter(AnimatedAlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {		
		if(dialog.animation != null) {
			dialog.animation.startNow();
		}
	}
}
