/*
 * Dialog button callback that drops GameScreen's pause-screen flag and resumes music if a player
 * exists, regardless of which button fired.
 */
package com.raldario.hero;

import android.content.DialogInterface;

import com.raldario.hero.assets.GameScreen;

final class DialogCloseClickListenerC implements DialogInterface.OnClickListener {
	final Main activity;

	DialogCloseClickListenerC(Main main) {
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
