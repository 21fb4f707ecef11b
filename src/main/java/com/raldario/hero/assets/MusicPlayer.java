/*
 * Wraps one looping MediaPlayer for background music. play() starts it only while
 * GameScreen.musicOn is set and it is not already playing, pause() stops it only while playing,
 * and both log any exception instead of throwing.
 */
package com.raldario.hero.assets;

import android.content.Context;
import android.media.MediaPlayer;

public final class MusicPlayer 
{
	MediaPlayer player;
	
	public MusicPlayer(Context context, int rawResId)
	{
		player = MediaPlayer.create(context, rawResId);
	    player.setLooping(true);
	}
	
	public final void play() 
	{
	    if (GameScreen.musicOn)
	    	try 
	    	{
	    		if (player != null && !player.isPlaying())
	    			player.start();
	    	} 
	    	catch (Exception e)
	    	{
	    		e.printStackTrace();
	    	}
	}

	public final void pause() 
	{
	    try 
	    {
	    	if (player != null && player.isPlaying())
	    		player.pause();
	    }
	    catch (Exception e)
	    {
	    	e.printStackTrace();
	    }
	}
}
