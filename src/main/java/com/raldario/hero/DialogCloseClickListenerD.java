package com.raldario.hero;

import android.content.DialogInterface;

import com.raldario.hero.assets.GameScreen;

final class DialogCloseClickListenerD implements DialogInterface.OnClickListener {
	final Main activity;

	DialogCloseClickListenerD(Main paramMain) {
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
