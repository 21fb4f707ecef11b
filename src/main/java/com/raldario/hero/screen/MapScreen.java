/*
 * Runs the world map screen. It draws a pannable map with unlocked level nodes, a pulsing arrow
 * over the selected level, four corner buttons, a zoom-out side button and a region label. onPress
 * records the touch and highlights a button, onMove pans the shared GameScreen.zoomX/zoomY offset,
 * and onRelease fires a button, toggles whole-map zoom or selects a level. update toggles the
 * tutorial arrow frame, pulses the level arrow and interpolates zoom animations. Until all three
 * tutorial flags are set, input does nothing but advance the tutorial.
 */
package com.raldario.hero.screen;

import android.graphics.Rect;
import android.graphics.RectF;

import cn.telvebex.gamebilling.core.BillingManager;
import com.raldario.hero.Main;
import com.raldario.hero.R;
import com.raldario.hero.assets.GameAssets;
import com.raldario.hero.assets.GameScreen;
import com.raldario.hero.assets.MusicPlayer;

public final class MapScreen extends BaseScreen {
   /**
    * Number of update ticks a zoom animation takes before it snaps to its target.
    */
   final int animSteps = 10;
   Rect bottomLeftRect;
   float bottomLeftScale;
   Rect bottomRightRect;
   float bottomRightScale;
   /**
    * Index into teachArrows, toggled between 0 and 1 by update every frameIntervalMs.
    */
   int frame = 0;
   int frameIntervalMs = 150;
   long lastFrameTime;
   /**
    * Level node positions in map coordinates at scale 1.5, paired by index with nodeY and with the
    * 36 entries of nodeBounds.
    */
   float[] nodeX = new float[]{32.0F, 224.0F, 396.0F, 386.0F, 579.0F, 669.0F, 638.0F, 555.0F, 310.0F, 221.0F, 447.0F, 302.0F, 149.0F, 307.0F, 575.0F, 563.0F, 624.0F, 751.0F, 855.0F, 858.0F, 1062.0F, 1209.0F, 1595.0F, 1505.0F, 1484.0F, 1254.0F, 1425.0F, 1185.0F, 1038.0F, 835.0F, 951.0F, 1103.0F, 1041.0F, 1235.0F, 1352.0F, 1473.0F};
   /**
    * Screen-space hit boxes for level nodes, rebuilt from the current pan offset on each release
    * in the non-zoomed view.
    */
   RectF[] nodeBounds = new RectF[36];
   float[] nodeY = new float[]{708.0F, 815.0F, 832.0F, 629.0F, 809.0F, 737.0F, 678.0F, 530.0F, 543.0F, 381.0F, 295.0F, 186.0F, 86.0F, 18.0F, 53.0F, 135.0F, 283.0F, 337.0F, 159.0F, 42.0F, 10.0F, 46.0F, 170.0F, 209.0F, 294.0F, 346.0F, 377.0F, 363.0F, 419.0F, 460.0F, 549.0F, 545.0F, 715.0F, 695.0F, 551.0F, 707.0F};
   /**
    * Arrow size factors: they step down from 1.0 and reset once they fall below 0.6.
    */
   float pulseScaleX;
   float pulseScaleY;
   float scaleX;
   float scaleY;
   Rect sideRect;
   /**
    * True while update is interpolating pan and scale toward targetX, targetY and targetScale;
    * release handling is skipped meanwhile.
    */
   boolean snapping = false;
   int stepCounter;
   float targetScale;
   int targetX;
   int targetY;
   /**
    * Set on every press and cleared only when the press misses every button while not snapping or
    * zoomed, so onMove pans only in that case.
    */
   boolean touching = false;
   Rect topLeftRect;
   float topLeftScale;
   Rect topRightRect;
   float topRightScale;
   /**
    * The drag origin holds the pan offset captured at press; the delta is the finger's travel
    * since touchX/touchY.
    */
   int dragOriginX = 0;
   int dragDeltaX = 0;
   int dragOriginY = 0;
   int dragDeltaY = 0;
   /**
    * True after the side button zooms out to the whole map; the next tap zooms back in instead of
    * selecting a level.
    */
   boolean zoomed;

   public MapScreen(GameView view) {
      super(view);
      this.stepCounter = 0;
      this.lastFrameTime = 0L;
      this.targetX = 0;
      this.targetY = 0;
      this.scaleX = 1.5F;
      this.scaleY = 1.5F;
      this.pulseScaleX = 1.0F;
      this.pulseScaleY = 1.0F;
      this.targetScale = 1.5F;
      this.zoomed = false;
      this.topLeftRect = new Rect(0, 0, 250, 250);
      this.topLeftScale = 1.0F;
      this.topRightRect = new Rect(1080, 0, 1280, 200);
      this.topRightScale = 1.0F;
      this.bottomLeftRect = new Rect(0, 570, 225, 720);
      this.bottomLeftScale = 1.0F;
      this.bottomRightRect = new Rect(1055, 570, 1280, 720);
      this.bottomRightScale = 1.0F;
      this.sideRect = new Rect(0, 310, 100, 410);
   }

   @Override
   public final void draw() {
      float mapX = GameScreen.zoomX;
      float mapY = GameScreen.zoomY;
      float scaleX = this.scaleX;
      float scaleY = this.scaleY;
      // The pan offset positions the background directly; node positions below are scaled to
      // match.
      GameAssets.drawBitmapTransform(GameAssets.mapBg, null, mapX, mapY, scaleX, scaleY, 0.0F, 0, null);

      for(int level = 0; level < GameAssets.mapLevels.length; ++level) {
         if(level < GameScreen.startLevel) {
            // The divisor is 1.0 at scale 1.5 and 1.5 at scale 1.0, so nodes line up with the
            // shrunken map. For example, node 0 at x 32 with mapX 0 draws at 32 normally and at
            // about 21.3 when zoomed out.
            float levelX = (float)((this.nodeX[level] + mapX) / (2.5D - scaleX));
            float levelY = (float)((this.nodeY[level] + mapY) / (2.5D - scaleY));
            GameAssets.drawBitmapTransform(GameAssets.mapLevels[level], null, levelX, levelY, scaleX, scaleY, 0.0F, 0, null);
         }
      }

      // The arrow appears only at exactly 1.5, which update guarantees by snapping scale to its
      // target when an animation ends.
      if(this.scaleX == 1.5F) {
         // Centres the pulsing arrow horizontally over the selected node's scaled width and places
         // it an arrow height above, shifted down by 1.3 node heights.
         float arrowX = this.nodeX[GameScreen.subMode] + GameAssets.mapLevels[GameScreen.subMode].getWidth() * 1.5F / 2.0F - GameAssets.mapArrow.getWidth() * this.pulseScaleX / 2.0F + mapX;
         float arrowY = this.nodeY[GameScreen.subMode] - GameAssets.mapArrow.getHeight() * this.pulseScaleY + mapY + GameAssets.mapLevels[GameScreen.subMode].getHeight() * 1.3F;
         GameAssets.drawBitmapTransform(GameAssets.mapArrow, null, arrowX, arrowY, this.pulseScaleX, this.pulseScaleY, 0.0F, 0, null);
      }

      GameAssets.drawBitmapTransform(GameAssets.mapShop, null, 0.0F, 0.0F, this.topLeftScale * 1.5F, this.topLeftScale * 1.5F, 0.0F, 0, null);
      // Right and bottom buttons are anchored to the 1280x720 edges by subtracting their scaled
      // size, so the 1.2 press scale grows them inward.
      float heroX = 1280.0F - GameAssets.mapHero.getWidth() * 1.5F * this.topRightScale;
      GameAssets.drawBitmapTransform(GameAssets.mapHero, null, heroX, 0.0F, this.topRightScale * 1.5F, this.topRightScale * 1.5F, 0.0F, 0, null);
      GameAssets.drawBitmapTransform(GameAssets.mapTextBg, null, 215.0F, 615.0F, 1.6F, 2.0F, 0.0F, 0, null);
      float backY = 720.0F - GameAssets.mapBack.getHeight() * 1.5F * this.bottomLeftScale;
      GameAssets.drawBitmapTransform(GameAssets.mapBack, null, 0.0F, backY, this.bottomLeftScale * 1.5F, this.bottomLeftScale * 1.5F, 0.0F, 0, null);
      float startButtonX = 1280.0F - GameAssets.mapStart.getWidth() * 1.5F * this.bottomRightScale;
      float startButtonY = 720.0F - GameAssets.mapStart.getHeight() * 1.5F * this.bottomRightScale;
      GameAssets.drawBitmapTransform(GameAssets.mapStart, null, startButtonX, startButtonY, this.bottomRightScale * 1.5F, this.bottomRightScale * 1.5F, 0.0F, 0, null);
      if(this.scaleX == 1.5F) {
         GameAssets.drawBitmapTransform(GameAssets.mapScale, null, 0.0F, 310.0F, 1.5F, 1.5F, 0.0F, 0, null);
         // Picks the label by pan quarter. The offsets set in enter map to the branches as
         // follows: (0, -360) gives the first, (0, 0) the second, (-640, 0) the third and (-640,
         // -360) the fourth.
         if(mapX > -320.0F) {
            if(mapY <= -180.0F) {
               GameAssets.drawText("                第一大陆                 ", 226.0F, 695.0F, 70.0F, null);
            } else {
               GameAssets.drawText("                第二大陆                 ", 226.0F, 695.0F, 70.0F, null);
            }
         } else if(mapY <= -180.0F) {
            GameAssets.drawText("                第四大陆                 ", 226.0F, 695.0F, 70.0F, null);
         } else {
            GameAssets.drawText("                第三大陆                 ", 226.0F, 695.0F, 70.0F, null);
         }
      } else {
         GameAssets.drawText("                大地图                 ", 226.0F, 695.0F, 70.0F, null);
      }

      // Until shopTutorialSeen, heroMessTutorialSeen and startTutorialSeen are all true, this
      // screen shows one tutorial overlay for the first flag still false.
      if(!GameScreen.shopTutorialSeen) {
         GameAssets.drawBitmapTransform(GameAssets.teachFrame3, null, 363.0F, 157.5F, 1.5F, 1.5F, 0.0F, 0, null);
         GameAssets.drawBitmapTransform(GameAssets.teachArrows[this.frame], null, 204.0F, 114.0F, 1.5F, 1.5F, 0.0F, 0, null);
         GameAssets.drawBitmapTransform(GameAssets.teachShop, null, 438.0F, 187.5F, 1.5F, 1.5F, 0.0F, 0, null);
      } else if(!GameScreen.heroMessTutorialSeen) {
         GameAssets.drawBitmapTransform(GameAssets.teachFrame3, null, 525.0F, 310.5F, 1.5F, 1.5F, 0.0F, 0, null);
         GameAssets.drawBitmapTransform(GameAssets.teachArrows[this.frame], null, 937.5F, 199.5F, 1.5F, 1.5F, 0.0F, 1, null);
         GameAssets.drawBitmapTransform(GameAssets.teachHeroMess, null, 613.5F, 340.5F, 1.5F, 1.5F, 0.0F, 0, null);
      } else if(!GameScreen.startTutorialSeen) {
         GameAssets.drawBitmapTransform(GameAssets.teachFrame3, null, 409.5F, 459.0F, 1.5F, 1.5F, 0.0F, 0, null);
         GameAssets.drawBitmapTransform(GameAssets.teachStart, null, 459.0F, 502.5F, 1.5F, 1.5F, 0.0F, 0, null);
      }

   }

   @Override
   public final void enter() {
      // Pauses the previous player before replacing it with the map's own music.
      if(GameScreen.musicPlayer != null) {
         GameScreen.musicPlayer.pause();
      }

      GameScreen.musicPlayer = new MusicPlayer(GameScreen.activity, R.raw.world_map_bgm);
      this.lastFrameTime = System.currentTimeMillis();
      // The chained assignment resets every button and arrow scale to 1.0; the next line then
      // restores the map scale to 1.5.
      this.scaleX = this.scaleY = this.pulseScaleX = this.pulseScaleY = this.topLeftScale = this.topRightScale = this.bottomRightScale = this.bottomLeftScale = 1.0F;
      this.scaleX = this.scaleY = this.targetScale = 1.5F;
      this.targetX = this.targetY = 0;
      // Start on the quarter of the map that holds the furthest unlocked level.
      if(GameScreen.startLevel < 9) {
         GameScreen.zoomX = 0.0F;
         GameScreen.zoomY = -360.0F;
      } else if(GameScreen.startLevel >= 9 && GameScreen.startLevel < 18) {
         GameScreen.zoomX = 0.0F;
         GameScreen.zoomY = 0.0F;
      } else if(GameScreen.startLevel >= 18 && GameScreen.startLevel < 27) {
         GameScreen.zoomX = -640.0F;
         GameScreen.zoomY = 0.0F;
      } else {
         GameScreen.zoomX = -640.0F;
         GameScreen.zoomY = -360.0F;
      }

      // Clears any drag or zoom animation left from a previous visit so the first press starts
      // fresh.
      this.snapping = false;
      this.dragDeltaX = this.dragOriginX = 0;
      this.dragDeltaY = this.dragOriginY = 0;
   }

   @Override
   public final void onMove(short x, short y) {
      if(GameScreen.shopTutorialSeen && GameScreen.heroMessTutorialSeen && GameScreen.startTutorialSeen) {
         this.lastX = x;
         this.lastY = y;
         if(!this.touching) {
            // Offset = origin captured at press + finger travel. For example, origin -200 and a
            // 150 px rightward drag give -50.
            this.dragDeltaX = this.lastX - this.touchX;
            this.dragDeltaY = this.lastY - this.touchY;
            GameScreen.zoomX = this.dragDeltaX + this.dragOriginX;
            GameScreen.zoomY = this.dragDeltaY + this.dragOriginY;
            // Clamps the pan to [-640, 0] horizontally and [-360, 0] vertically.
            if(GameScreen.zoomX > 0.0F) {
               GameScreen.zoomX = 0.0F;
            } else if(GameScreen.zoomX < -640.0F) {
               GameScreen.zoomX = -640.0F;
            }

            if(GameScreen.zoomY > 0.0F) {
               GameScreen.zoomY = 0.0F;
            } else if(GameScreen.zoomY < -360.0F) {
               GameScreen.zoomY = -360.0F;
            }
         }
      }

   }

   @Override
   public final void onPress(short x, short y) {
      if(GameScreen.shopTutorialSeen && GameScreen.heroMessTutorialSeen && GameScreen.startTutorialSeen) {
         this.touchX = x;
         this.touchY = y;
         this.touching = true;
         // Buttons are tested in this order and only the first hit is highlighted; onRelease fires
         // an action only if that button is still at 1.2.
         if(this.topRightRect.contains(x, y)) {
            this.topRightScale = 1.2F;
            GameScreen.soundPlayer.playSound(11);
         } else if(this.bottomLeftRect.contains(x, y)) {
            GameScreen.soundPlayer.playSound(11);
            this.bottomLeftScale = 1.2F;
         } else if(this.topLeftRect.contains(x, y)) {
            this.topLeftScale = 1.2F;
            GameScreen.soundPlayer.playSound(11);
         } else if(this.bottomRightRect.contains(x, y)) {
            GameScreen.soundPlayer.playSound(11);
            this.bottomRightScale = 1.2F;
         } else if(!this.snapping && !this.zoomed) {
            this.touching = false;
            this.dragOriginX = (int)GameScreen.zoomX;
            this.dragOriginY = (int)GameScreen.zoomY;
            this.snapping = false;
            this.dragDeltaX = this.dragDeltaY = 0;
         }
      }

   }

   @Override
   public final void onRelease(short x, short y) {
      if(GameScreen.shopTutorialSeen && GameScreen.heroMessTutorialSeen && GameScreen.startTutorialSeen) {
         this.startX = x;
         this.startY = y;
         // An action needs both the highlight from the press and a release inside the same
         // rectangle; dragging off the button cancels it.
         if(this.topRightScale == 1.2F && this.topRightRect.contains(x, y)) {
            this.game.startTransition(9);
            this.game.setScene((byte)4);
            this.topRightScale = 1.0F;
            return;
         }

         if(this.bottomRightScale == 1.2F && this.bottomRightRect.contains(x, y)) {
            // subMode 1 needs a purchase. Carrier type 1 checks it with BillingManager.isPurchased, others with
            // boughtItem1. Without it, message 0 goes to the activity handler and no stage starts.
            if(Main.carrierType == 1) {
               if(GameScreen.subMode == 1 && !BillingManager.isPurchased("one")) {
                  GameScreen.activity.handler.sendEmptyMessage(0);
               } else {
                  this.game.startTransition(7);
                  this.game.setScene((byte)3);
               }
            } else if(GameScreen.subMode == 1 && !Main.boughtItem1) {
               GameScreen.activity.handler.sendEmptyMessage(0);
            } else {
               this.game.startTransition(7);
               this.game.setScene((byte)3);
            }

            this.bottomRightScale = 1.0F;
            return;
         }

         if(this.bottomLeftScale == 1.2F && this.bottomLeftRect.contains(x, y)) {
            this.game.startTransition(5);
            this.game.setScene((byte)1);
            this.bottomLeftScale = 1.0F;
            return;
         }

         if(this.topLeftScale == 1.2F && this.topLeftRect.contains(x, y)) {
            this.game.startTransition(6);
            this.game.setScene((byte)5);
            this.topLeftScale = 1.0F;
            return;
         }

         // A release outside the pressed button lands here and clears every highlight.
         this.topRightScale = this.topLeftScale = this.bottomLeftScale = this.bottomRightScale = 1.0F;
         // The side button zooms out to the whole map.
         if(this.scaleX == 1.5F && this.sideRect.contains(x, y) && this.sideRect.contains(this.touchX, this.touchY)) {
            this.targetX = this.targetY = 0;
            this.targetScale = 1.0F;
            this.snapping = true;
            this.stepCounter = 0;
            this.zoomed = true;
            return;
         }

         if(this.snapping) {
            return;
         }

         if(this.zoomed) {
            // Zoom back in around the tapped point.
            this.targetX = (int)(640.0D - x * 1.5D);
            this.targetY = (int)(352.0D - y * 1.5D);
            this.targetScale = 1.5F;
            this.snapping = true;
            this.stepCounter = 0;
            this.zoomed = false;
            this.dragDeltaX = this.dragOriginX = 0;
            this.dragDeltaY = this.dragOriginY = 0;
            if(this.targetY > 0) {
               this.targetY = 0;
            } else if(this.targetY < -360) {
               this.targetY = -360;
            }

            if(this.targetX > 0) {
               this.targetX = 0;
            } else if(this.targetX < -640) {
               this.targetX = -640;
            }
         } else {
            try {
               // Each box starts at the node position plus the current pan offset and spans the
               // level bitmap scaled by 1.5.
               for(int i = 0; i < this.nodeBounds.length; ++i) {
                  this.nodeBounds[i] = new RectF(this.nodeX[i] + GameScreen.zoomX, this.nodeY[i] + GameScreen.zoomY, this.nodeX[i] + GameScreen.zoomX + GameAssets.mapLevels[i].getWidth() * 1.5F, this.nodeY[i] + GameScreen.zoomY + GameAssets.mapLevels[i].getHeight() * 1.5F);
               }
            } catch (Exception e) {
            }

            for(int level = 0; level < this.nodeBounds.length; ++level) {
               // A level is selected only if it is unlocked and both press and release lie inside
               // its box; if boxes overlap, the highest index wins.
               if(level < GameScreen.startLevel && this.nodeBounds[level].contains(x, y) && this.nodeBounds[level].contains(this.touchX, this.touchY)) {
                  GameScreen.subMode = level;
                  GameScreen.soundPlayer.playSound(11);
               }
            }

            this.startX = x;
            this.startY = y;
            // Recaptures the drag origin from the current offset and clamps both, so the next drag
            // continues from where the map rests.
            this.dragOriginX = (int)GameScreen.zoomX;
            this.dragOriginY = (int)GameScreen.zoomY;
            this.dragDeltaX = this.dragDeltaY = 0;
            GameScreen.zoomX = this.dragDeltaX + this.dragOriginX;
            GameScreen.zoomY = this.dragDeltaY + this.dragOriginY;
            if(GameScreen.zoomX > 0.0F) {
               GameScreen.zoomX = 0.0F;
               this.dragOriginX = (int)GameScreen.zoomX;
            } else if(GameScreen.zoomX < -640.0F) {
               GameScreen.zoomX = -640.0F;
               this.dragOriginX = (int)GameScreen.zoomX;
            }

            if(GameScreen.zoomY > 0.0F) {
               GameScreen.zoomY = 0.0F;
               this.dragOriginY = (int)GameScreen.zoomY;
            } else {
               if(GameScreen.zoomY < -360.0F) {
                  GameScreen.zoomY = -360.0F;
                  this.dragOriginY = (int)GameScreen.zoomY;
               }

            }
         }
      } else {
         // Each tap advances the tutorial by one step.
         if(!GameScreen.shopTutorialSeen) {
            GameScreen.shopTutorialSeen = true;
            return;
         }

         if(!GameScreen.heroMessTutorialSeen) {
            GameScreen.heroMessTutorialSeen = true;
            return;
         }

         if(!GameScreen.startTutorialSeen) {
            GameScreen.startTutorialSeen = true;
            // The third step saves progress and frees the three tutorial page bitmaps, which draw
            // stops using once all flags are true.
            GameScreen.activity.saveGameState();
            GameAssets.recycleBitmap(GameAssets.teachShop);
            GameAssets.recycleBitmap(GameAssets.teachHeroMess);
            GameAssets.recycleBitmap(GameAssets.teachStart);
            return;
         }
      }

   }

   @Override
   public final void update() {
      // Runs at most once per frameIntervalMs (150 ms), independent of how often update is called.
      if(System.currentTimeMillis() - this.lastFrameTime >= this.frameIntervalMs) {
         this.lastFrameTime = System.currentTimeMillis();
         if(this.frame == 0) {
            this.frame = 1;
         } else {
            this.frame = 0;
         }

         // The arrow shrinks by 0.1 per tick and jumps back to full size once below 0.6, giving a
         // repeating pulse of about five sizes.
         this.pulseScaleX -= 0.1F;
         this.pulseScaleY -= 0.1F;
         if(this.pulseScaleX < 0.6F || this.pulseScaleY < 0.6F) {
            this.pulseScaleX = this.pulseScaleY = 1.0F;
         }
      }

      if(this.snapping) {
         // Each tick moves pan and scale toward their targets via GameScreen.interpolate, using
         // the step index.
         GameScreen.zoomX = GameScreen.interpolate(GameScreen.zoomX, this.targetX, this.stepCounter);
         GameScreen.zoomY = GameScreen.interpolate(GameScreen.zoomY, this.targetY, this.stepCounter);
         this.scaleX = GameScreen.interpolate(this.scaleX, this.targetScale, this.stepCounter);
         this.scaleY = GameScreen.interpolate(this.scaleY, this.targetScale, this.stepCounter);
         ++this.stepCounter;
         // After animSteps (10) ticks the values are set exactly to the targets, so draw's and
         // onRelease's exact 1.5 comparisons hold afterward.
         if(this.stepCounter >= this.animSteps) {
            this.stepCounter = 0;
            this.snapping = false;
            GameScreen.zoomX = this.targetX;
            GameScreen.zoomY = this.targetY;
            this.scaleX = this.targetScale;
            this.scaleY = this.targetScale;
         }
      }

   }
}
