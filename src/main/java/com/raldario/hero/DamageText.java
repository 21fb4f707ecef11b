/*
 * Floating combat feedback: either a number that rises and fades or a one-shot effect animation.
 * update() advances it by elapsed time and draw() renders it offset by the screen shake. When it
 * finishes, kind is set to -1, and from then on both methods do nothing.
 */
package com.raldario.hero;

import android.graphics.Paint;

import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;

public final class DamageText {
	public int kind = -1; // 1伤害ＮＰＣ　２受伤害ＰＣ　３爆炸　
	float x = 0, y = 0;
	int value = 0;
	long lastTickMillis = 0;
	/**
	 * Milliseconds that must pass between animation steps: 100 for both number kinds and 50 for
	 * the effect.
	 */
	int frameDelay = 100;
	int frameCount = 0;
	int maxFrames = 10;
	Paint paint = new Paint();
	/**
	 * Opacity applied to paint for the number kinds; it starts fully opaque and loses 25 per step.
	 */
	int alpha = 255;
	int frameIndex = 0;
	
	public DamageText(int kind,float x,float y,int value){
		this.kind = kind;
		this.x = x;
		this.y = y;
		this.value = value;
		this.lastTickMillis = System.currentTimeMillis();
		this.frameCount = 0;
		switch (this.kind) {
		case 1:
			this.frameDelay = 100;
			this.maxFrames = 10;
			alpha = 255;
			break;
		case 2:
			this.frameDelay = 100;
			this.maxFrames = 10;
			alpha = 255;
			break;
		case 3:
			this.frameDelay = 50;
			this.maxFrames = 10;
			alpha = 255;
			this.frameIndex = 0;
			break;
		default:
			break;
		}
	}
	
	private void drawDigits(){
		// Each decimal digit picks a bitmap from the digit array for its kind, and the bitmaps are
		// laid out 44 pixels apart: a value of 125 draws three glyphs at x, x+44 and x+88.
		String str = "" + this.value;
		for (int i = 0; i < str.length(); i++) {
			char digit = str.charAt(i);
			if (this.kind == 1) {
				GameAssets.drawBitmap(GameAssets.hurtNumbers[Integer.parseInt(String.valueOf(digit))], x + (44*i) - GameScreen.shakeX, y - GameScreen.shakeY , paint);
			}else if (this.kind == 2) {
				GameAssets.drawBitmap(GameAssets.hurtTakenNumbers[Integer.parseInt(String.valueOf(digit))], x + (44*i) - GameScreen.shakeX, y - GameScreen.shakeY , paint);
			}
		}
	}

	public final void draw() {
		switch (this.kind) {
		case 1:
			drawDigits();
			break;
		case 2:
			drawDigits();
			break;
		case 3:
			GameAssets.drawBitmapTransform(GameAssets.vfxFrames[this.frameIndex], null,
					(float) (x - GameScreen.shakeX), (float) (y - GameScreen.shakeY),
					1.8000001f, 1.8000001f, 0f, 0, null);
			break;
		default:
			break;
		}
	}

	public final void update() {
		long now = System.currentTimeMillis();
		// Advances at most one step per call, so a long gap between calls still moves the
		// animation only one step.
		if (now - this.lastTickMillis >= this.frameDelay) {
			this.lastTickMillis = System.currentTimeMillis();
			this.frameCount++;
			switch (this.kind) {
			case 1:
				// With maxFrames 10, the tenth step ends the number: alpha is then 255 - 10*25 =
				// 5, and it has risen 60 pixels.
				if (this.frameCount >= this.maxFrames) {
					this.kind = -1;
				}
				alpha -= 25;
				if (alpha < 0) {		
					alpha = 0;
				}
				this.paint.setAlpha(alpha);
				y -= 6;
				break;
			case 2:
				if (this.frameCount >= this.maxFrames) {
					this.kind = -1;
				}
				alpha -= 25;
				if (alpha < 0) {		
					alpha = 0;
				}
				this.paint.setAlpha(alpha);
				y -= 6;
				break;
			case 3:
				// compares the index before advancing it
				if (this.frameIndex++ >= GameAssets.vfxFrames.length - 1) {
					this.kind = -1;
					this.frameIndex = 0;
				}
				break;
			default:	
				break;
			}
		}
	}
}
