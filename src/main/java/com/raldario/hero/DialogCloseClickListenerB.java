package com.raldario.hero;

import android.content.DialogInterface;

import com.raldario.hero.assets.GameScreen;

final class DialogCloseClickListenerB implements DialogInterface.OnClickListener {
	final Main activity;

	DialogCloseClickListenerB(Main paramMain) {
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
