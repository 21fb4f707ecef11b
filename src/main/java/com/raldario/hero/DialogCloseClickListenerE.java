package com.raldario.hero;

import android.content.DialogInterface;

import com.raldario.hero.assets.GameScreen;

final class DialogCloseClickListenerE implements DialogInterface.OnClickListener {
	final Main activity;

	DialogCloseClickListenerE(Main paramMain) {
		this.activity = paramMain;
	}
	
    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt){
    	GameScreen.pauseScreenShown = false;
		if (GameScreen.musicPlayer != null) {
			GameScreen.musicPlayer.play();
		}
    }
}
