/*
 * Preloads raw sound resources into a SoundPool and plays them by their position in the given
 * array, only while GameScreen.soundFxOn is set.
 */
package com.raldario.hero.assets;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public final class SoundPlayer 
{
	SoundPool pool = new SoundPool(15, AudioManager.STREAM_MUSIC, 100);
	HashMap soundIds = new HashMap();
	
	public SoundPlayer(Context context, int[] rawResIds)
	{
		for (int i = 0; i < rawResIds.length; i++)
			soundIds.put(i, pool.load(context, rawResIds[i], 1));
	}
	
	public final void playSound(int soundId)
	{
		if (GameScreen.soundFxOn)
			try 
			{
				// Index i maps to rawResIds[i]; an index never loaded gives null, whose unboxing
				// throws and is only logged.
				pool.play((Integer)soundIds.get(soundId), 1.0F,	1.0F, 1, 0, 1.0F);
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			}
	}
}
