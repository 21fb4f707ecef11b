/*
 * Drives the player hero: it adds timed skill effects, area damage to the scene's sprites,
 * experience and level-up, and per-mode drawing and hit boxes to GameSprite. nudge picks an effect
 * type and its frame loop, and startAnimation launches a StartupThread only while the static idle
 * flag is set. While active is set, update advances at most one skill tick per skillFrameDelay and
 * ends the effect after durationTicks. think and onActionEnd call damageNearby at set frames; it
 * lowers each target's speed as hit points, grants experience and feeds the combo counters. State
 * is shared through the static idle and interruptible flags and the GameScreen globals scaleX,
 * score and mode.
 */
package com.raldario.hero;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.screen.BattleScene;

public final class Skill extends GameSprite {
	/**
	 * Set to 50 by the constructor and by reset in each of modes 0, 1 and 2; no shown code reads
	 * it.
	 */
	public int cost;
	int durationTicks;
	public static boolean enabled = true;
	int skillFrameDelay;
	int frameIndex;
	/**
	 * Static, so it is shared by every Skill: true means no skill effect runs, and startAnimation
	 * starts a thread only while it is true.
	 */
	public static boolean idle = true;
	/**
	 * Cleared by nudge for types 3, 4, 5, 7, 10, 11 and 13, and set back to true by update when
	 * the effect's ticks run out.
	 */
	public static boolean interruptible = true;
	/**
	 * Time of the last skill tick; update compares it with skillFrameDelay so a tick fires at most
	 * once per delay.
	 */
	long lastSkillFrameTime;
	/**
	 * Exclusive upper bound for frameIndex; on reaching it frameIndex jumps back to loopStart.
	 */
	int loopEnd;
	int loopStart;

	/**
	 * Alpha 153 is set in the constructor and again in reset; draw uses it when GameScreen.score
	 * is nonzero, and the type 6 overlay always uses it.
	 */
	Paint translucentPaint;
	Paint opaquePaint;

	int size;
	/**
	 * Skill ticks since nudge; it is compared with durationTicks to end the effect and drives type
	 * 0's damage cadence and rotation.
	 */
	int tickCount;
	public int type;
	/**
	 * update, think and draw act on a skill only when this is true and idle is false; nudge clears
	 * it, and no shown code sets it.
	 */
	public boolean active;

	/**
	 * Hits sprites with the hero's attack. big raises the base by 1.5x, always switches hit
	 * targets to action 3, and on any hit shakes the screen. multiplier scales the damage, and the
	 * values 2.0 and 1.3 also skip the range and cooldown checks.
	 */
	private void damageNearby(final boolean big, final float multiplier) {
		boolean damaged = false;

		// Each sprite is handled inside its own try, so an exception on one is printed and the
		// loop goes on to the next.
		for (int index = 0; index < BattleScene.sprites.size(); ++index) {
			try {
				// A damage field of -1 marks a sprite as not hittable; the constructor and reset
				// set it on this Skill, so the hero never damages itself.
				if (((GameSprite) BattleScene.sprites.get(index)).damage == -1) {
					continue;
				}

				// multipliers 2.0 and 1.3 hit every sprite, the others only sprites inside the hit box
				if (multiplier != 2.0F && multiplier != 1.3F) {
					// A target counts as in range if its body rect overlaps the hero's hit box or
					// lies wholly inside it; the box comes from BattleScene.hero, not necessarily
					// this instance.
					if ((!((GameSprite) BattleScene.sprites.get(index)).getBodyRect()
							.intersect(BattleScene.hero.getHitBox()))
							&& !BattleScene.hero.getHitBox()
									.contains(
											((GameSprite) BattleScene.sprites.get(index)).getBodyRect())) {
						continue;
					}

					// A sprite with a positive cooldown is not hit by range-checked skills.
					if (((GameSprite) BattleScene.sprites.get(index)).cooldown > 0) {
						continue;
					}
				}

				// By Java precedence this is (not showEffect and defaultAction below a roll of
				// 0..10) or big. A sprite with defaultAction 4 is switched on rolls 5..10, six of
				// eleven.
				if (!((GameSprite) BattleScene.sprites.get(index)).showEffect
						&& ((GameSprite) BattleScene.sprites.get(index)).defaultAction < GameScreen.random
								.nextInt(11) || big) {
					((GameSprite) BattleScene.sprites.get(index)).setAction(3);
				}

				// Adds 0..hitCount to the damage, using the combo count from before this call
				// raises it.
				final int comboBonus = GameScreen.random
						.nextInt(BattleScene.scene.hitCount + 1);
				// With attackStep 40, currentTarget 0, mode 1, big false, scaleX 1.0 and
				// multiplier 1.0 the product is 60, so rawDamage is 60 plus the combo bonus.
				final float rawDamage = comboBonus + (big ? 1.5F
						: 1.0F)
						* (this.attackStep
								+ GameScreen.currentTarget + GameScreen.mode * 20)
						* GameScreen.scaleX * multiplier;
				final float defense = ((GameSprite) BattleScene.sprites
						.get(index)).moveStep;
				// The target's moveStep acts as defense scaled by its scaleY: a moveStep of 10 at
				// scaleY 1.0 takes 10 off, so 60 raw becomes 50.
				float damage = rawDamage - ((GameSprite) BattleScene.sprites
						.get(index)).scaleY * defense;
				// A fully blocked hit still deals 0..heroLevel + 9, which may be 0.
				if (damage <= 0.0F) {
					damage = GameScreen.random.nextInt(GameScreen.heroLevel + 10);
				}

				GameSprite target = (GameSprite) BattleScene.sprites
						.get(index);
				// A target's speed serves as its hit points; the float damage is truncated when
				// stored.
				target.speed = (int) (target.speed - damage);

				// For showEffect targets, falling below 20% of range sets scaleX and scaleY to
				// 1.5, below 50% to 1.2. Since scaleY multiplies the defense above, later hits on
				// that target lose more damage.
				if ((((GameSprite) BattleScene.sprites.get(index)).showEffect)
						&& (((GameSprite) BattleScene.sprites.get(index)).speed < ((GameSprite) BattleScene.sprites
								.get(index)).range * 0.2D)) {
					((GameSprite) BattleScene.sprites.get(index)).scaleX = 1.5F;
					((GameSprite) BattleScene.sprites.get(index)).scaleY = 1.5F;
				} else if ((((GameSprite) BattleScene.sprites.get(index)).showEffect)
						&& (((GameSprite) BattleScene.sprites.get(index)).speed < ((GameSprite) BattleScene.sprites
								.get(index)).range * 0.5D)) {
					((GameSprite) BattleScene.sprites.get(index)).scaleX = 1.2F;
					((GameSprite) BattleScene.sprites.get(index)).scaleY = 1.2F;
				}

				// A kill switches the target to action -1, which draw skips, and credits its
				// maxFrame as experience.
				if (((GameSprite) BattleScene.sprites.get(index)).speed <= 0) {
					((GameSprite) BattleScene.sprites.get(index)).setAction(-1);
					final Skill hero = BattleScene.hero;
					final int maxFrame = ((GameSprite) BattleScene.sprites
							.get(index)).maxFrame;
					// The short-circuit leaves experience unchanged at level 50. At most one level
					// is gained per kill: level 1 needs 80, so 70 plus a 25-point kill gives 95,
					// leaving 15 at level 2.
					if (GameScreen.heroLevel != 50
							&& (GameScreen.heroExperience += maxFrame) >= hero.attackFrame) {

						GameScreen.heroExperience -= hero.attackFrame;
						GameScreen.heroLevel += 1;
						hero.moveStep = GameScreen.heroLevel;
						// hero.moveStep is set to the new level before the LoadThread starts.
						new LoadThread(hero).start();
						BattleScene.spawnCooldown = 20;
						// Reaching level 50 sets experience and threshold both to 1 directly
						// instead of using the table, where level 50 maps to 9999999.
						if (GameScreen.heroLevel == 50) {
							GameScreen.heroExperience = 1;
							hero.attackFrame = 1;
						} else {
							hero.updateLevelThreshold();
						}
					}
				}

				// Set after the target is processed, so an exception earlier in this iteration
				// leaves the flag unchanged for this sprite.
				damaged = true;
				BattleScene.damageTexts
						.add(new DamageText(
								1,
								((GameSprite) BattleScene.sprites
										.get(index)).posX
										+ (float) (((GameSprite) BattleScene.sprites
												.get(index)).width / 2),
								((GameSprite) BattleScene.sprites.get(index)).posY - 50.0F,
								(int) damage));
				BattleScene.damageTexts
						.add(new DamageText(
								3,
								((GameSprite) BattleScene.sprites
										.get(index)).posX - 30.0F,
								((GameSprite) BattleScene.sprites.get(index)).posY - 80.0F,
								(int) damage));
			} catch (Exception exception) {
				// An exception here also skips the damage texts for this sprite.
				exception.printStackTrace();
			}
		}

		// The combo counters rise once per call, however many sprites were hit.
		if (damaged) {
			BattleScene.scene.hitCount = (1 + BattleScene.scene.hitCount);
			if (BattleScene.scene.hitCount > BattleScene.scene.bestHitCount) {
				BattleScene.scene.bestHitCount = BattleScene.scene.hitCount;
			}

			BattleScene.scene.comboDirty = true;
			// Mode 0, 1 or 2 adds 5, 10 or 15 to the gauge; any other mode adds nothing. For
			// example, mode 2 at 90 reaches 105 and the check below caps it at 100.
			if (GameScreen.mode == 0) {
				BattleScene.scene.comboGauge += 5;
			} else if (GameScreen.mode == 1) {
				BattleScene.scene.comboGauge += 10;
			} else if (GameScreen.mode == 2) {
				BattleScene.scene.comboGauge += 15;
			}

			if (BattleScene.scene.comboGauge > 100) {
				BattleScene.scene.comboGauge = 100;
			}

		}

		// Shake and sound 9 play only when a big hit actually landed on at least one sprite.
		if (damaged && big) {
			GameScreen.startShake();
			GameScreen.soundPlayer.playSound(9);
		}

	}

	/**
	 * Builds the hero at 300 x 300 with full hit points, mode-specific hit padding and action
	 * delays, and the level threshold for the current GameScreen.heroLevel.
	 */
	public Skill(final SpriteSheet spriteSheet) {
		super(spriteSheet, 300.0F, 300.0F);
		this.size = 300;
		this.cost = 0;
		this.frameIndex = 0;
		this.loopStart = 0;
		this.loopEnd = 0;
		this.skillFrameDelay = 0;
		this.lastSkillFrameTime = 0L;
		this.tickCount = 0;
		this.durationTicks = 0;
		this.type = 0;
		this.active = false;
		this.translucentPaint = new Paint();
		this.opaquePaint = new Paint();
		// Base attack used in damageNearby's damage formula.
		this.attackStep = 40;
		this.translucentPaint.setAlpha(153);
		this.translucentPaint.setAntiAlias(true);

		this.opaquePaint.setAntiAlias(true);
		if (GameScreen.mode == 0) {
			this.cost = 50;
			this.hitPaddingX = 30;
			this.hitPaddingY = 14;

			this.setActionDelay(50, 2);
			this.setActionDelay(70, 1);
		} else if (GameScreen.mode == 1) {
			this.cost = 50;
			this.hitPaddingX = 25;
			this.hitPaddingY = 10;
			this.setActionDelay(50, 2);
			this.setActionDelay(65, 1);
			this.setActionDelay(70, 5);
		} else if (GameScreen.mode == 2) {
			this.cost = 50;
			this.hitPaddingX = 20;
			this.hitPaddingY = 8;
			this.setActionDelay(50, 2);
			this.setActionDelay(80, 1);
			this.setActionDelay(80, 5);
		}

		// This reads the current GameScreen.heroLevel, so the level must be set before a hero is
		// built.
		this.updateLevelThreshold();

		// Full hit points are maxLimit + 750; nudge type 11 heals toward this cap.
		this.speed = (GameScreen.maxLimit + 750);
		this.sheet = spriteSheet;
		int width = spriteSheet.offsetX;
		this.width = width;
		this.height = spriteSheet.offsetY;
		this.boundTop = 40;
		// Body bounds are inset by one tenth of the sheet's frame width.
		this.boundLeft = (spriteSheet.offsetX / 10);
		this.updateImages();
		// -1 excludes this sprite from damageNearby's target loop.
		this.damage = -1;
	}

	/**
	 * Reapplies the mode settings and a new sheet but leaves speed, the level threshold and the
	 * skill state unchanged. Unlike the constructor it also sets boundRight and rewinds
	 * imageIndex.
	 */
	public final void reset(final SpriteSheet spriteSheet) {
		this.translucentPaint.setAlpha(153);
		this.translucentPaint.setAntiAlias(true);
		this.opaquePaint.setAntiAlias(true);
		this.imageIndex = 0;
		if (GameScreen.mode == 0) {
			this.cost = 50;
			this.hitPaddingX = 30;
			this.hitPaddingY = 14;

			this.setActionDelay(50, 2);
			this.setActionDelay(70, 1);
		} else if (GameScreen.mode == 1) {
			this.cost = 50;
			this.hitPaddingX = 25;
			this.hitPaddingY = 10;
			this.setActionDelay(50, 2);
			this.setActionDelay(65, 1);
			this.setActionDelay(70, 5);
		} else if (GameScreen.mode == 2) {
			this.cost = 50;
			this.hitPaddingX = 20;
			this.hitPaddingY = 8;
			this.setActionDelay(50, 2);
			this.setActionDelay(80, 1);
			this.setActionDelay(80, 5);
		}

		this.sheet = spriteSheet;
		int width = spriteSheet.offsetX;
		this.width = width;
		this.height = spriteSheet.offsetY;
		this.boundTop = 40;
		this.boundLeft = (spriteSheet.offsetX / 10);
		this.boundRight = (-spriteSheet.offsetX / 10);

		this.updateImages();
		this.damage = -1;
	}

	public static int getExperience() {
		return GameScreen.heroExperience;
	}

	/**
	 * Because idle is static, only one StartupThread runs across all Skill instances. Calling
	 * nudge during a running effect replaces its settings but starts no new thread.
	 */
	private void startAnimation() {
		if (idle) {
			idle = false;
			new StartupThread(this).start();
		}
	}

	/**
	 * Starts skill effectType. GameScreen.scaleX, scaleY and score are first reset to 1, 1 and 0,
	 * then overridden per type. scaleX multiplies skill damage in damageNearby, and a nonzero
	 * score switches draw to translucentPaint. Ticks are at least 100 ms apart. frameIndex
	 * runs from 0 up to loopEnd - 1 and then repeats from loopStart, so each effect's frame array
	 * needs at least max(loopEnd, loopStart + 1) entries. An unknown type only resets those
	 * globals and starts nothing.
	 */
	public final void nudge(final int effectType) {
		this.type = effectType;
		// Cleared here so no tick or damage runs with the new settings until active is set again.
		this.active = false;

		this.lastSkillFrameTime = System.currentTimeMillis();
		this.skillFrameDelay = 100;
		this.tickCount = 0;
		// Resetting first means types that set nothing, such as 3, 4, 5, 7, 10, 11 and 13, run
		// with a 1.0 damage multiplier and opaque drawing.
		GameScreen.scaleX = 1.0F;
		GameScreen.scaleY = 1.0F;
		GameScreen.score = 0;
		switch (this.type) {
		case 0:
			this.frameIndex = 0;
			this.loopStart = 2;
			this.loopEnd = 2;
			this.durationTicks = 30;
			this.startAnimation();
			GameScreen.scaleX = 1.2F;
			GameScreen.scaleY = 1.0F;
			GameScreen.score = 0;
			break;
		case 1:
			this.frameIndex = 0;
			this.loopStart = 7;
			this.loopEnd = 11;
			this.durationTicks = 100;
			this.startAnimation();
			GameScreen.scaleX = 1.0F;
			GameScreen.scaleY = 0.8F;
			GameScreen.score = 0;
			break;
		case 2:
			this.frameIndex = 0;
			this.loopStart = 7;
			this.loopEnd = 11;
			this.durationTicks = 100;
			this.startAnimation();
			GameScreen.scaleX = 1.2F;
			GameScreen.scaleY = 1.0F;
			GameScreen.score = 0;
			break;
		case 5:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 6;
			this.durationTicks = 6;
			interruptible = false;
			this.startAnimation();
			break;
		case 4:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 9;
			this.durationTicks = 9;
			this.startAnimation();
			interruptible = false;
			break;
		case 3:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 9;
			this.durationTicks = 9;
			interruptible = false;
			this.startAnimation();
			break;

		case 6:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 5;
			this.durationTicks = 100;
			this.startAnimation();
			GameScreen.scaleX = 1.0F;
			GameScreen.scaleY = 0.7F;
			GameScreen.score = 0;
			break;
		case 7:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 6;
			this.durationTicks = 6;
			interruptible = false;
			this.startAnimation();
			break;
		case 8:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 4;
			this.durationTicks = 50;
			this.startAnimation();
			GameScreen.scaleX = 1.0F;
			GameScreen.scaleY = 1.0F;
			GameScreen.score = 50;
			break;
		case 9:
			this.frameIndex = 0;
			this.loopStart = 7;
			this.loopEnd = 13;
			this.durationTicks = 100;
			this.startAnimation();
			GameScreen.scaleX = 1.0F;
			GameScreen.scaleY = 1.0F;
			GameScreen.score = 100;
			break;
		case 10:
			this.frameIndex = 0;
			this.loopStart = 7;
			this.loopEnd = 12;
			this.durationTicks = 12;
			interruptible = false;
			this.startAnimation();
			break;
		case 11:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 6;
			this.durationTicks = 6;
			interruptible = false;
			this.startAnimation();
			// Heals 30% of the cap. With maxLimit 250 the cap is 1000 and the heal 300, so speed
			// 800 becomes 1100 and is clamped to 1000.
			this.speed = (int) (this.speed + (double) (GameScreen.maxLimit + 750)
					* 0.3D);
			if (this.speed > GameScreen.maxLimit + 750) {
				this.speed = (GameScreen.maxLimit + 750);
			}
			// Also sets the scene's spawn cooldown from maxLimit: (250 + 500) * 0.03 = 22.5,
			// truncated to 22.
			BattleScene.spawnCooldown = (int) ((GameScreen.maxLimit + 500) * 0.03);
			break;
		case 12:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 5;
			this.durationTicks = 100;
			this.startAnimation();
			GameScreen.scaleX = 1.4F;
			GameScreen.scaleY = 1.0F;
			GameScreen.score = 0;
			break;
		case 13:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 13;
			this.durationTicks = 13;
			this.startAnimation();
			interruptible = false;
			break;
		case 14:
			this.frameIndex = 0;
			this.loopStart = 0;
			this.loopEnd = 11;
			this.durationTicks = 100;
			this.startAnimation();
			GameScreen.scaleX = 2.0F;
			GameScreen.scaleY = 0.8F;
			GameScreen.score = 0;
			break;
		}

	}

	@Override
	protected final void onActionEnd() {
		// Actions 1, 5 and 6 end with a mode-specific sound and a normal-strength hit whose big
		// flag is a random critical roll.
		if (this.action == 6 || this.action == 1 || this.action == 5) {
			if (GameScreen.mode == 0) {
				GameScreen.soundPlayer.playSound(0);
			} else if (GameScreen.mode == 1) {
				GameScreen.soundPlayer.playSound(4);
			} else {
				GameScreen.soundPlayer.playSound(7);
			}
			// critical hit chance: 1 in 20, 1 in 15 or 1 in 10 depending on the mode
			this.damageNearby(GameScreen.mode == 0 ? GameScreen.random.nextInt(20) == 1
					: GameScreen.mode == 1 ? GameScreen.random.nextInt(15) == 1
							: GameScreen.random.nextInt(10) == 1,
					1.0F);
		}
	}

	@Override
	protected final void think() {
		// Skill damage takes priority: on a frame where it fires, the rest of think (sounds and
		// scrolling) is skipped.
		if (!idle && this.active) {
			if (this.type == 0) {
				// Type 0 hits on ticks 0, 3, 6 and so on at 0.15 strength, each time as a big hit
				// that triggers the shake.
				if (this.tickCount % 3 == 0) {
					this.damageNearby(true, 0.15F);
					return;
				}
			} else if (this.type == 3) {
				// Type 3 runs frames 0..8 (loopEnd 9), so it hits on frames 0, 2, 4, 6 and 8.
				if (this.frameIndex % 2 == 0) {
					this.damageNearby(true, 1.5F);
					return;
				}
			} else if (this.type == 4) {
				// Frame 8 is the last frame of type 4 (loopEnd 9); multiplier 2.0 hits every
				// sprite regardless of range.
				if (this.frameIndex == 8) {
					this.damageNearby(true, 2.0F);
					return;
				}
			} else if (this.type == 5) {
				if (this.frameIndex == 5) {
					this.damageNearby(true, 1.3F);
					return;
				}
			} else if (this.type == 7) {
				if (this.frameIndex == 5) {
					this.damageNearby(true, 1.6F);
					return;
				}
			} else if (this.type == 10) {
				if (this.frameIndex == 9) {
					this.damageNearby(true, 1.6F);
					return;
				}
			} else if (this.type == 13) {
				// Type 13 hits on every think call while the effect is active, without a frame
				// condition.
				this.damageNearby(true, 1.4F);
				return;
			}
		}

		// A sound on the second image of action 2 takes the place of all scrolling for that call.
		if (this.action == 2 && this.imageIndex == 1) {
			GameScreen.soundPlayer.playSound(8);
		} else {
			// Action 3 scrolls the scene against the facing direction, while actions 1, 5 and 6
			// scroll with it.
			if (this.action == 3) {
				if (this.drawMode == 0) {
					BattleScene.scrollLeft(2.0F);
				} else {
					BattleScene.scrollRight(2.0F);
				}
			}

			if (this.action == 1 && GameScreen.mode != 2) {
				if (this.drawMode == 0) {
					BattleScene.scrollRight(1.0F);
				} else {
					BattleScene.scrollLeft(1.0F);
				}
			}

			if (this.action == 5 && GameScreen.mode == 0) {
				if (this.drawMode == 0) {
					BattleScene.scrollRight(4.0F);
				} else {
					BattleScene.scrollLeft(4.0F);
				}
			}

			if (this.action == 6) {
				if (GameScreen.mode == 0
						&& this.imageIndex == this.imageCount / 2) {
					GameScreen.soundPlayer.playSound(0);
					this.damageNearby(true,
							1.0F);
				}

				if (this.drawMode == 0) {
					BattleScene.scrollRight(6.0F);
				} else {
					BattleScene.scrollLeft(6.0F);
				}
			}

		}
	}

	@Override
	protected final void updateImages() {
		// Actions outside 0..10 leave currentImages and frameDelay as they were.
		switch (this.action) {
		case 0:
			this.currentImages = this.actionImages0;
			this.frameDelay = this.actionDelays[0];
			break;
		case 1:
			this.currentImages = this.actionImages1;
			this.frameDelay = this.actionDelays[1];
			break;
		case 2:
			this.currentImages = this.actionImages2;
			this.frameDelay = this.actionDelays[2];
			break;
		case 3:
			this.currentImages = this.actionImages3;
			this.frameDelay = this.actionDelays[3];
			break;
		case 4:
			this.currentImages = this.actionImages4;
			this.frameDelay = this.actionDelays[4];
			break;
		case 5:
			this.currentImages = this.actionImages5;
			this.frameDelay = this.actionDelays[5];
			break;
		case 6:
			this.currentImages = this.actionImages6;
			this.frameDelay = this.actionDelays[6];
			break;
		case 7:
			this.currentImages = this.actionImages7;
			this.frameDelay = this.actionDelays[7];
			break;
		case 8:
			this.currentImages = this.actionImages8;
			this.frameDelay = this.actionDelays[8];
			break;
		case 9:
			this.currentImages = this.actionImages9;
			this.frameDelay = this.actionDelays[9];
			break;
		case 10:
			this.currentImages = this.actionImages10;
			this.frameDelay = this.actionDelays[10];
			break;
		}

		// Image lists take size and frame count from the list itself; sheets take the frame size
		// from offsetX and offsetY.
		if (this.currentImages != null && !this.fromSheet) {
			this.imageCount = this.currentImages.length;
			this.width = this.currentImages[0].getWidth();
			this.height = this.currentImages[0].getHeight();
		} else if (this.fromSheet && this.sheet != null) {

			if (this.sheet.state == -1) {

				// With sheet state -1 in mode 2, attack actions count frames from generalSprite's
				// sequence for BattleScene.level.
				if ((this.action == 1 || this.action == 5 || this.action == 6)
						&& GameScreen.mode == 2) {
					this.imageCount = GameAssets.generalSprite
							.getSequenceFrames()[BattleScene.level].length;
				} else {
					this.imageCount = this.sheet.getSequenceFrames()[this.action].length;
				}

			} else {
				this.imageCount = this.sheet.getSequenceFrames()[this.action].length;
			}
			this.width = this.sheet.offsetX;
			this.height = this.sheet.offsetY;
		}

	}

	/**
	 * attackFrame on the hero holds the experience needed for the next level, not an animation
	 * frame.
	 */
	public final int getLevelThreshold() {
		return this.attackFrame;
	}

	// experience needed for the next level at the current level
	private void updateLevelThreshold() {

		// Levels outside 1..50 leave attackFrame unchanged.
		switch (GameScreen.heroLevel) {
		case 1:
			this.attackFrame = 80;
			break;
		case 2:
			this.attackFrame = 150;
			break;
		case 3:
			this.attackFrame = 200;
			break;
		case 4:
			this.attackFrame = 250;
			break;
		case 5:
			this.attackFrame = 300;
			break;
		case 6:
			this.attackFrame = 330;
			break;
		case 7:
			this.attackFrame = 400;
			break;
		case 8:
			this.attackFrame = 500;
			break;
		case 9:

			this.attackFrame = 600;
			break;
		case 10:

			this.attackFrame = 600;
			break;
		case 11:

			this.attackFrame = 700;
			break;
		case 12:

			this.attackFrame = 800;
			break;
		case 13:

			this.attackFrame = 800;
			break;
		case 14:

			this.attackFrame = 900;
			break;
		case 15:

			this.attackFrame = 1000;
			break;
		case 16:

			this.attackFrame = 1000;
			break;
		case 17:

			this.attackFrame = 1100;
			break;
		case 18:

			this.attackFrame = 1200;
			break;
		case 19:

			this.attackFrame = 1200;
			break;
		case 20:

			this.attackFrame = 1300;
			break;
		case 21:

			this.attackFrame = 1400;
			break;
		case 22:

			this.attackFrame = 1400;
			break;
		case 23:

			this.attackFrame = 1500;
			break;
		case 24:

			this.attackFrame = 1600;
			break;
		case 25:

			this.attackFrame = 1600;
			break;
		case 26:

			this.attackFrame = 1700;
			break;
		case 27:

			this.attackFrame = 1800;
			break;
		case 28:

			this.attackFrame = 1900;
			break;
		case 29:

			this.attackFrame = 2000;
			break;
		case 30:

			this.attackFrame = 2100;
			break;
		case 31:

			this.attackFrame = 2200;
			break;
		case 32:

			this.attackFrame = 2300;
			break;
		case 33:

			this.attackFrame = 2300;
			break;
		case 34:

			this.attackFrame = 2400;
			break;
		case 35:

			this.attackFrame = 2500;
			break;
		case 36:

			this.attackFrame = 2700;
			break;
		case 37:

			this.attackFrame = 2800;
			break;
		case 38:

			this.attackFrame = 2900;
			break;
		case 39:

			this.attackFrame = 3000;
			break;
		case 40:

			this.attackFrame = 3100;
			break;
		case 41:

			this.attackFrame = 3200;
			break;
		case 42:

			this.attackFrame = 3300;
			break;
		case 43:

			this.attackFrame = 3400;
			break;
		case 44:

			this.attackFrame = 3500;
			break;
		case 45:

			this.attackFrame = 3600;
			break;
		case 46:

			this.attackFrame = 3700;
			break;

		case 47:

			this.attackFrame = 3900;
			break;
		case 48:

			this.attackFrame = 4000;
			break;
		case 49:

			// Level 49 needs 40000, ten times the 4000 of level 48.
			this.attackFrame = 40000;
			break;
		case 50:

			this.attackFrame = 9999999;
			break;
		}

	}

	@Override
	public final void update() {

		super.update();
		// At most one tick advances per call, with no catch-up after a long gap since
		// lastSkillFrameTime.
		if (!idle && this.active
				&& System.currentTimeMillis() - this.lastSkillFrameTime >= this.skillFrameDelay) {

			// The tick time is taken after super.update(), so each tick is measured from when the
			// previous one fired.
			this.lastSkillFrameTime = System.currentTimeMillis();
			this.tickCount += 1;
			this.frameIndex += 1;
			// For type 1 (loopStart 7, loopEnd 11), frames run 0..10 and then repeat 7..10 until
			// tick 100.
			if (this.frameIndex >= this.loopEnd) {
				this.frameIndex = this.loopStart;
			}

			// The effect ends on the tick that reaches durationTicks: type 0 stops after 30 ticks,
			// at least 3 seconds at the 100 ms delay.
			if (this.tickCount >= this.durationTicks) {
				idle = true;
				interruptible = true;
				// Skill assets are released once per effect, when it ends here.
				GameAssets.recycleSkillAssets();
				this.active = false;
			}

		}

	}

	@Override
	public final void draw(final Canvas canvas) {
		// By operator precedence the sprite is skipped when its action is -1, or when it has
		// neither images nor a sheet.
		if (this.action == -1 || this.currentImages == null
				&& this.sheet == null) {
			return;
		}
		// translucentPaint has alpha 153, which is 60% opacity; only types 8 and 9 set a nonzero score.
		if (GameScreen.score != 0) {
			this.sheet.setPaint(this.translucentPaint);
		} else {
			this.sheet.setPaint(this.opaquePaint);
		}
		this.updateScreenPosition();
		// finished is checked after updateScreenPosition, which can set it.
		if (this.finished) {
			return;
		}

		// In the type 0 effect only the rotating overlay is drawn, not the hero. It turns 30
		// degrees per tick (tick 10 gives 300, negated when mirrored) and drops 80 pixels once
		// frameIndex reaches loopStart 2, where it stays.
		if (GameScreen.mode == 0 && !idle && this.active && this.type == 0) {
			GameAssets.drawBitmapTransform(
					GameAssets.skillFrames0Slot[this.frameIndex], null,
					this.screenX, this.screenY
							+ (float) (this.frameIndex >= this.loopStart ? 80
									: 0), 1.0F, 1.0F, this.tickCount
							* 30
							* (this.drawMode == 0 ? 1
									: -1), this.drawMode == 0 ? 0
							: 1, null);
		} else if (GameScreen.mode == 2 && !idle && this.active
				&& this.type == 10) {

			// In mode 2, type 10 draws mengjiSprite in place of the hero, mirrored when drawMode
			// is not 0.
			GameAssets.mengjiSprite.setFlipped(this.drawMode != 0);
			GameAssets.mengjiSprite.draw(canvas, this.screenX, this.screenY,
					this.frameIndex);

		} else {
			// On frame 0 of type 3 in mode 0, or type 7 in mode 1, the hero is switched to action
			// 1 before its body is drawn.
			if (GameScreen.mode == 0 && !idle && this.active
					&& this.type == 3 && this.frameIndex == 0) {
				this.setAction(1);
			}

			if (GameScreen.mode == 1 && !idle && this.active
					&& this.type == 7 && this.frameIndex == 0) {
				this.setAction(1);
			}
			// The type 12 ring is drawn before the body, so it appears beneath the hero.
			if (GameScreen.mode == 2 && !idle && this.active
					&& this.type == 12) {
				GameAssets.drawBitmapTransform(
						GameAssets.guanghuanFrames[this.frameIndex],
						null,
						this.screenX - 20.0F + (float) (this.drawMode * 20),
						this.screenY + 160.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);
			}

			// drawMode 0 draws the body unflipped; any other value takes the mirrored branches
			// below.
			if (this.drawMode == 0) {
				if (this.fromSheet) {
					// Both this branch and the next draw the same sheet frame; only mode 2 attack
					// actions reach the generalSprite case.
					if ((this.action == 1 || this.action == 5 || this.action == 6)
							&& GameScreen.mode == 1) {

						this.sheet.setFlipped(false);
						this.sheet.draw(
								canvas,
								(int) this.screenX,
								(int) this.screenY,
								this.sheet.getSequenceFrames()[this.action][this.imageIndex]);
					} else if (!(this.action == 1 || this.action == 5 || this.action == 6)
							|| GameScreen.mode != 2) {

						this.sheet.setFlipped(false);
						this.sheet.draw(
								canvas,
								(int) this.screenX,
								(int) this.screenY,
								this.sheet.getSequenceFrames()[this.action][this.imageIndex]);
					} else {

						// Without generalSprite, draw returns here and no overlay is drawn either.
						if (GameAssets.generalSprite == null) {
							return;
						}

						GameAssets.generalSprite.setFlipped(false);
						// This frame row comes from levelState, while updateImages counts frames
						// from the row for BattleScene.level.
						GameAssets.generalSprite.draw(
								canvas,
								(int) this.screenX,
								(int) this.screenY,
								GameAssets.generalSprite.getSequenceFrames()[this.levelState][this.imageIndex]);
					}

				} else if (this.screenX > -this.currentImages[this.imageIndex]
						.getWidth()
						&& this.screenX < GameScreen.screenWidth
						&& this.screenY > -this.currentImages[this.imageIndex]
								.getHeight()
						&& this.screenY < GameScreen.screenHeight) {
					// Bitmaps are drawn only if they overlap the screen, using the current frame's
					// size.
					canvas.drawBitmap(this.currentImages[this.imageIndex],
							this.screenX, this.screenY, this.paint);
				}
			} else if (this.fromSheet) {

				// Mirrored counterpart of the branches above, with setFlipped(true).
				if ((this.action == 1 || this.action == 5 || this.action == 6)
						&& GameScreen.mode == 1) {

					this.sheet.setFlipped(true);
					this.sheet.draw(
							canvas,
							(int) this.screenX,
							(int) this.screenY,
							this.sheet.getSequenceFrames()[this.action][this.imageIndex]);
				} else if (!(this.action == 1 || this.action == 5 || this.action == 6)
						|| GameScreen.mode != 2) {

					this.sheet.setFlipped(true);
					this.sheet.draw(
							canvas,
							(int) this.screenX,
							(int) this.screenY,
							this.sheet.getSequenceFrames()[this.action][this.imageIndex]);
				} else {

					if (GameAssets.generalSprite == null) {
						return;
					}

					GameAssets.generalSprite.setFlipped(true);
					GameAssets.generalSprite.draw(
							canvas,
							(int) this.screenX,
							(int) this.screenY,
							GameAssets.generalSprite.getSequenceFrames()[this.levelState][this.imageIndex]);
				}

			} else if (this.screenX > -this.currentImages[this.imageIndex]
					.getWidth()
					&& this.screenX < GameScreen.screenWidth
					&& this.screenY > -this.currentImages[this.imageIndex]
							.getHeight()
					&& this.screenY < GameScreen.screenHeight) {
				// drawMirrored handles flipping for image-list sprites, instead of setFlipped on a
				// sheet.
				this.drawMirrored(this.currentImages[this.imageIndex],
						this.screenX, this.screenY, canvas);
			}
			// The overlays below are drawn after the body, and each is tied to one mode: types 0
			// to 4 draw in mode 0, 5 to 9 in mode 1, 10 to 14 in mode 2.
			if (GameScreen.mode == 0 && !idle && this.active
					&& this.type == 1) {
				GameAssets.drawBitmapTransform(
						GameAssets.qifuFrames[this.frameIndex], null,
						this.screenX, this.screenY - 40.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);
			}

			if (GameScreen.mode == 0 && !idle && this.active
					&& this.type == 2) {
				GameAssets.drawBitmapTransform(
						GameAssets.shenyouFrames[this.frameIndex], null,
						this.screenX, this.screenY - 40.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);
			}
			if (GameScreen.mode == 0 && !idle && this.active
					&& this.type == 3) {
				GameAssets.drawBitmapTransform(
						GameAssets.leitingFrames[this.frameIndex],
						null,
						this.screenX
								- (float) (this.drawMode == 0 ? 30 : 230),
						this.screenY - 90.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);

			}

			if (GameScreen.mode == 0 && !idle && this.active
					&& this.type == 4) {
				// Types 4 and 5 draw at a fixed point, not at the hero: (640, 360) offset by one
				// unscaled frame size, at scale 2.0.
				GameAssets.drawBitmapTransform(
						GameAssets.nuhouFrames[this.frameIndex],
						null,
						640.0F
								- (float) GameAssets.nuhouFrames[this.frameIndex]
										.getWidth(),
						360.0F
								- (float) GameAssets.nuhouFrames[this.frameIndex]
										.getHeight(), 2.0F, 2.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);
			}

			if (GameScreen.mode == 1 && !idle && this.active
					&& this.type == 5) {
				GameAssets.drawBitmapTransform(
						GameAssets.liuxingFrames[this.frameIndex],
						null,
						640.0F
								- (float) GameAssets.liuxingFrames[this.frameIndex]
										.getWidth(),
						360.0F
								- (float) GameAssets.liuxingFrames[this.frameIndex]
										.getHeight(), 2.0F, 2.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);
			}

			if (GameScreen.mode == 1 && !idle && this.active
					&& this.type == 6) {
				// Type 6 passes translucentPaint to the overlay directly, unlike the other
				// overlays, which pass null.
				GameAssets.drawBitmapTransform(
						GameAssets.tiebiFrames[this.frameIndex],
						null,
						this.screenX,
						this.screenY,
						1.0F,
						1.0F,
						0.0F,
						this.drawMode == 0 ? 0 : 1,
						this.translucentPaint);
			}

			if (GameScreen.mode == 1 && !idle && this.active
					&& this.type == 7) {
				GameAssets.drawBitmapTransform(
						GameAssets.lianzhanFrames[this.frameIndex], null,
						this.screenX, this.screenY - 40.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);
			}

			if (GameScreen.mode == 1 && !idle && this.active
					&& this.type == 8) {
				GameAssets.drawBitmapTransform(
						GameAssets.shenshengFrames[this.frameIndex],
						null,
						this.screenX - 25.0F,
						this.screenY + 20.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);
			}

			if (GameScreen.mode == 1 && !idle && this.active
					&& this.type == 9) {
				GameAssets.drawBitmapTransform(
						GameAssets.pihuFrames[this.frameIndex],
						null,
						this.screenX - 25.0F,
						this.screenY + 20.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);
			}

			if (GameScreen.mode == 2 && !idle && this.active
					&& this.type == 11) {
				GameAssets.drawBitmapTransform(
						GameAssets.skillFrames0[this.frameIndex], null,
						this.screenX, this.screenY - 40.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);

			}

			if (GameScreen.mode == 2 && !idle && this.active
					&& this.type == 13) {
				GameAssets.drawBitmapTransform(
						GameAssets.fengbaoFrames[this.frameIndex], null,
						this.screenX - 60.0F,
						this.screenY - 15.0F, 1.5F, 1.5F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);

			}

			if (GameScreen.mode == 2 && !idle && this.active
					&& this.type == 14) {
				GameAssets.drawBitmapTransform(
						GameAssets.shenyuanFrames[this.frameIndex], null,
						this.screenX, this.screenY - 20.0F, 1.0F, 1.0F, 0.0F,
						this.drawMode == 0 ? 0 : 1, null);

			}
		}
	}

	/**
	 * The attack box is the base hit box stretched toward the facing side, a little behind and
	 * taller, by mode. For example, a base box spanning 100..200 in mode 1 facing drawMode 0
	 * becomes 150..380.
	 */
	@Override
	public final Rect getHitBox() {
		if (this.drawMode == 0) {
			if (GameScreen.mode == 0) {
				// Only facing drawMode 0 in mode 0, during the type 0 effect, does the box stay
				// the plain base box; the mirrored mode 0 box has no such exception.
				return (idle || this.type != 0) ? new Rect(super.getHitBox().left
						+ 40, super.getHitBox().top - 20,
						super.getHitBox().right + 140,
						super.getHitBox().bottom) : super.getHitBox();
			}
			if (GameScreen.mode == 1) {
				return new Rect(super.getHitBox().left + 50, super
						.getHitBox().top - 50, super.getHitBox().right + 180,
						super.getHitBox().bottom + 30);
			}
			if (GameScreen.mode == 2) {
				return new Rect(super.getHitBox().left + 70, super
						.getHitBox().top - 70, super.getHitBox().right + 270,
						super.getHitBox().bottom + 100);
			}

		} else {
			if (GameScreen.mode == 0) {

				return new Rect(super.getHitBox().left - 140, super
						.getHitBox().top - 20,
						super.getHitBox().right - 40,
						super.getHitBox().bottom);
			}
			if (GameScreen.mode == 1) {
				return new Rect(super.getHitBox().left - 180, super
						.getHitBox().top - 50, super.getHitBox().right - 50,
						super.getHitBox().bottom + 30);
			}
			if (GameScreen.mode == 2) {
				return new Rect(super.getHitBox().left - 270, super
						.getHitBox().top - 70, super.getHitBox().right - 70,
						super.getHitBox().bottom + 100);
			}

		}
		// Modes other than 0, 1 and 2 fall back to the view rectangle.
		return this.getViewRect();
	}

}
