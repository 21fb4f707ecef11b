/*
 * Dialog click handler: any button clears the pause-screen flag in GameScreen and restarts the
 * music player when one is present.
 */
package com.raldario.hero;

import android.content.DialogInterface;

import com.raldario.hero.assets.GameScreen;

final class DialogCloseClickListenerB implements DialogInterface.OnClickListener {
	final Main activity;

	DialogCloseClickListenerB(Main main) {
		this.activity = main;
	}
	
    @Override
    public final void onClick(DialogInterface dialog, int which){
    	GameScreen.pauseScreenShown = false;
		if (GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.play();
		}
    }
}
