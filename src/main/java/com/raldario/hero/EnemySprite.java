/*
 * Enemy unit for the battle scene. Its stats come from a table keyed by the sprite sheet's state,
 * and it chases, attacks and is damaged by the hero held in BattleScene. think() chooses facing
 * and action by overlap tests between its hit and view rectangles and the hero's body rectangle.
 * onActionEnd() turns a finished attack into damage on the hero, and setAction() subtracts the
 * hero's attackStep when this enemy enters action 3. Attacks drain the speed field on both sides,
 * and at zero or below the sprite's action becomes -1.
 */
package com.raldario.hero;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.screen.BattleScene;

public final class EnemySprite extends GameSprite {
	/**
	 * Base for the per-sequence frame delays; it drops by 11 per subMode, so subMode 1 gives 1089.
	 */
	int spawnX = 1100;
	int phase = 0;
	Paint fadePaint = new Paint();
	/**
	 * Multiplier for speed in states 0 to 14 only; states 21 to 34 set speed directly.
	 */
	float scale = 2.0f;

	public EnemySprite(float posX, float posY, SpriteSheet spriteSheet) {
		super(spriteSheet,posX,posY);
		this.fadePaint.setAntiAlias(true);
		// With cooldown 25, draw() sets the fade alpha to 255 - 25*10 = 5 until cooldown changes.
		this.cooldown = 25;
		this.sheet = spriteSheet;
		this.spawnX -= GameScreen.subMode * 11;
		// States 0 to 14 scale speed by 2.0; for example, state 3 gives (int)(600*2.0) = 1200.
		// States 21 to 34 turn on showEffect. Any other state keeps whatever values the fields
		// already hold.
		switch (spriteSheet.state) {
		case 0:
			this.boundPadding = 15;
			this.speed = (int)(300f*scale);
			this.attackStep = 20;
			this.phase = 0;
			this.maxFrame = 10;
			break;
		case 1:
			this.boundPadding = 20;
			this.speed = (int)(400f*scale);
			this.attackStep = 45;
			this.phase = 0;
			this.maxFrame = 20;
			break;
		case 2:
			this.boundPadding = 25;
			this.speed = (int)(500f*scale);
			this.attackStep = 75;
			this.phase = 0;
			this.maxFrame = 30;
			break;
		case 3:
			this.boundPadding = 30;
			this.speed = (int)(600f*scale);
			this.attackStep = 85;
			this.phase = 0;
			this.maxFrame = 40;
			break;
		case 4:
			this.boundPadding = 40;
			this.speed = (int)(700f*scale);
			this.attackStep = 120;
			this.phase = 0;
			this.maxFrame = 50;
			break;			
		case 5:
			this.boundPadding = 50;
			this.speed = (int)(900f*scale);
			this.attackStep = 130;
			this.phase = 0;
			this.maxFrame = 60;
			// From state 5 up the view rectangle margin is set; states 0 to 4 leave viewMargin as
			// inherited.
			this.viewMargin = 400;
			break;	
		case 6:
			this.boundPadding = 60;
			this.speed = (int)(1100f*scale);
			this.attackStep = 160;
			this.phase = 0;
			this.maxFrame = 70;
			this.viewMargin = 400;
			break;	
		case 7:
			this.boundPadding = 70;
			this.speed = (int)(1300f*scale);
			this.attackStep = 170;
			this.phase = 0;
			this.maxFrame = 80;
			this.viewMargin = 600;
			break;	
		case 8:
			this.boundPadding = 80;
			this.speed = (int)(1500f*scale);
			this.attackStep = 200;
			this.phase = 0;
			this.maxFrame = 90;
			this.viewMargin = 600;
			break;	
		case 9:
			this.boundPadding = 90;
			this.speed = (int)(2100f*scale);
			this.attackStep = 220;
			this.phase = 0;
			this.maxFrame = 100;
			this.viewMargin = 600;
			break;
		case 10:
			this.boundPadding = 100;
			this.speed = (int)(3200f*scale);
			this.attackStep = 240;
			this.phase = 0;
			this.maxFrame = 110;
			this.viewMargin = 800;
			break;
		case 11:
			this.boundPadding = 110;
			this.speed = (int)(4300f*scale);
			this.attackStep = 260;
			this.phase = 0;
			this.maxFrame = 120;
			this.viewMargin = 800;
			break;
		case 12:
			this.boundPadding = 120;
			this.speed = (int)(5400f*scale);
			this.attackStep = 400;
			this.phase = 0;
			this.maxFrame = 130;
			this.viewMargin = 800;
			break;
		case 13:
			this.boundPadding = 130;
			this.speed = (int)(6400f*scale);
			this.attackStep = 400;
			this.phase = 0;
			this.maxFrame = 130;
			this.viewMargin = 900;
			break;
		case 14:
			this.boundPadding = 140;
			this.speed = (int)(7400f*scale);
			this.attackStep = 400;
			this.phase = 0;
			this.maxFrame = 130;
			this.viewMargin = 900;
			break;
		case 21:
			this.boundPadding = 100;
			this.speed = 1000;
			this.attackStep = 80;
			this.phase = 0;
			this.maxFrame = 50;
			this.viewMargin = 600;
			// Only state 21 shifts its vertical offset.
			this.offsetY = -50;
			this.showEffect = true;
			break;	
		case 22:
			this.boundPadding = 100;
			this.speed = 2500;
			this.attackStep = 150;
			this.phase = 0;
			this.maxFrame = 100;
			this.showEffect = true;
			this.viewMargin = 800;
			break;	
		case 23:
			this.boundPadding = 100;
			this.speed = 3000;
			this.attackStep = 180;
			this.phase = 0;
			this.maxFrame = 150;
			this.showEffect = true;
			this.viewMargin = 800;
			break;	
		case 24:
			this.boundPadding = 100;
			this.speed = 4000;
			this.attackStep = 200;
			this.phase = 0;
			this.maxFrame = 200;
			this.showEffect = true;
			this.viewMargin = 800;
			break;	
		case 25:
			this.boundPadding = 100;
			this.speed = 5000;
			this.attackStep = 260;
			this.phase = 0;
			this.maxFrame = 250;
			this.showEffect = true;
			this.viewMargin = 800;
			break;
		case 26:
			this.boundPadding = 100;
			this.speed = 7000;
			this.attackStep = 370;
			this.phase = 0;
			this.maxFrame = 300;
			this.showEffect = true;
			this.viewMargin = 800;
			break;
		case 27:
			this.boundPadding = 100;
			this.speed = 9000;
			this.attackStep = 380;
			this.phase = 0;
			this.maxFrame = 350;
			this.showEffect = true;
			this.viewMargin = 900;
			break;
		case 28:
			this.boundPadding = 100;
			this.speed = 11000;
			this.attackStep = 390;
			this.phase = 0;
			this.maxFrame = 400;
			this.showEffect = true;
			this.viewMargin = 900;
			break;
		case 29:
			this.boundPadding = 100;
			this.speed = 18000;
			this.attackStep = 400;
			this.phase = 0;
			this.maxFrame = 500;
			this.showEffect = true;
			this.viewMargin = 900;
			break;
		case 30:
			this.boundPadding = 100;
			this.speed = 19000;
			this.attackStep = 510;
			this.phase = 0;
			this.maxFrame = 600;
			this.showEffect = true;
			this.viewMargin = 900;
			break;
		case 31:
			this.boundPadding = 100;
			this.speed = 20000;
			this.attackStep = 520;
			this.phase = 0;
			this.maxFrame = 800;
			this.showEffect = true;
			this.viewMargin = 1100;
			break;
		case 32:
			this.boundPadding = 100;
			this.speed = 21000;
			this.attackStep = 630;
			this.phase = 0;
			this.maxFrame = 1000;
			this.showEffect = true;
			this.viewMargin = 1100;
			break;
		case 33:
			this.boundPadding = 100;
			this.speed = 51000;
			this.attackStep = 840;
			this.phase = 0;
			this.maxFrame = 1000;
			this.showEffect = true;
			this.viewMargin = 1100;
			break;
		case 34:
			this.boundPadding = 100;
			this.speed = 51000;
			this.attackStep = 840;
			this.phase = 0;
			this.maxFrame = 1000;
			this.showEffect = true;
			this.viewMargin = 1500;
			break;
		default:
			break;
		}
		// moveStep grows with state, by 2 per state with showEffect and 15 without: state 3 gives
		// 45 and state 21 gives 42.
		this.moveStep = spriteSheet.state * (this.showEffect ? 2 : 15);
		this.range = this.speed;					
		// Each action sequence gets a delay of spawnX divided by its frame count (integer
		// division), so sequences of different length take about the same total: 1100 over 10
		// frames gives 110.
		int len = spriteSheet.getSequenceFrames().length;
		for (int i = 0; i < len; i++) {
			this.setActionDelay(this.spawnX / spriteSheet.getSequenceFrames()[i].length, i);
		}

	}

	@Override
	protected final void onActionEnd() {
		// Damage lands only when an attack (action 1) completes, not on every frame of it.
		if (this.action == 1) {
			// The hero is spared while Skill.interruptible is false or while the hero is in action
			// 3, 4, 7, 8 or 9.
			if (Skill.interruptible && BattleScene.hero.getAction() != 3 && BattleScene.hero.getAction() != 4 && BattleScene.hero.getAction() != 7 && BattleScene.hero.getAction() != 8 && BattleScene.hero.getAction() != 9) {
				if (Skill.idle || BattleScene.hero.type != 0) {
					if (this.getHitBox().intersect(BattleScene.hero.getBodyRect())) {
						// GameScreen.score gates hits: a hit lands only at 0 and sets score to 10
						// afterwards, so further hits are blocked while it stays nonzero.
						if (GameScreen.score == 0) {
							BattleScene.hero.setAction(3);
							// The hero's draw mode becomes 1 when this enemy is to its left, 0
							// otherwise.
							if (this.posX < BattleScene.hero.posX) {
								BattleScene.hero.setDrawMode(1);
							}else {
								BattleScene.hero.setDrawMode(0);
							}
							GameScreen.soundPlayer.playSound(6);
							// For example, attackStep 20, scaleX 1, hero moveStep 10, totalCost 0
							// and scaleY 1 give harm 10. A result of zero or less is replaced by a
							// random value from 0 to damage+9, which needs damage + 10 to be
							// positive.
							float harm = attackStep*scaleX - (BattleScene.hero.moveStep+GameScreen.totalCost)*GameScreen.scaleY;
							if (harm <= 0) {
								harm = GameScreen.random.nextInt(damage+10);
							}
							BattleScene.hero.speed -= harm;
							// The hero's speed is clamped at 0, the hero gets action -1 and the
							// scene's trackId resets to 0.
							if (BattleScene.hero.speed <= 0) {
								BattleScene.hero.setAction(-1);
								BattleScene.hero.speed = 0;
								BattleScene.scene.trackId = 0;
							}
							/*加载伤害文字*/
							BattleScene.damageTexts.add(new DamageText(2, BattleScene.hero.posX-50+BattleScene.hero.width/2+(BattleScene.hero.drawMode == 1?30:0), BattleScene.hero.posY-50,(int)(harm*GameScreen.scaleY)));
							GameScreen.score = 10;
							// Each landed hit halves the scene volume.
							BattleScene.scene.volume /= 2;
						}
					}
				}
			}
		}
	}
	
	@Override
    public final void setAction(int action){
		super.setAction(action);
		// Entering action 3 costs the hero's attackStep: speed 1200 hit by 500 drops to 700. At
		// zero or below, action is written as -1 directly rather than through super.setAction.
		if (action == 3) {
			this.speed -= BattleScene.hero.attackStep;
			if (this.speed <= 0) {
				this.action = -1;
			}
		}
		
	}
	
	@Override
    public final void draw(Canvas canvas){
		if (this.sheet != null) {
			// The alpha is set on the sheet before super.draw, so the sheet draws this enemy with
			// its fade.
			fadePaint.setAlpha(255-cooldown*10);
			this.sheet.setPaint(fadePaint);
		}
		super.draw(canvas);
	}

	@Override
	protected final void think() {
		// While on the frame a quarter into action 3 (imageCount 10 gives frame 2), the enemy
		// moves 8 pixels in the direction set by drawMode, away from the hero.
		if (this.action == 3 && this.imageIndex == this.imageCount/4) {
			if (this.drawMode == 0)
				this.posX += 8;
			else
				this.posX -= 8;
		}
		// drawMode is chosen from where the sprite sits relative to the hero's centre.
		if ((this.posX + this.width/2) > (BattleScene.hero.posX + BattleScene.hero.width/2)) {
			setDrawMode(0);
		}else if ((this.posX + this.height/2) < (BattleScene.hero.posX + BattleScene.hero.width/2)) {
			setDrawMode(1);
		}
		// The tests run in order: hit box overlap starts an attack unless it is already in action
		// 1 or 3; overlap of the wider view rectangle only leads to action 2; no overlap resets to
		// action 0.
		if (this.getHitBox().intersect(BattleScene.hero.getBodyRect())) {
			if (getAction() != 1 && getAction() != 3)
				setAction(1);
		}else if (this.getViewRect().intersect(BattleScene.hero.getBodyRect())) { 
			// Switches from action 0 or 6 to action 2 only when getHitPaddingX() is nonzero.
			if ((getAction() == 0 && this.getHitPaddingX() != 0) || (getAction() == 6 && this.getHitPaddingX() != 0)) {
				setAction(2);
			}
			if (getAction() == 2) {
				// While in action 2 it calls separateFrom on the hero on every think.
				separateFrom(BattleScene.hero);
			}
		}else {
			if (getAction() != 0) {
				setAction(0);
			}
		}	
	}
}
