/*
 * Shows a dialog whose content is a fixed-size panel holding a 60-unit image and, when a title is
 * given, a line of text below the image. The constructor builds the whole view tree up front, and
 * onCreate installs it. show posts an AnimationStarter to run 50 ms later, which reads the
 * package-visible animation field and starts it.
 */
package com.calmeto.android.common.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;

/**
 * Alert dialog showing an animated image and an optional title below it.
 */
public final class AnimatedAlertDialog extends AlertDialog {
	
	private LinearLayout contentLayout = null;
	
	private RelativeLayout backgroundLayout = null;
	
	private ImageView animatedImage = null;
	
	private Context context = null;
	
	private Drawable backgroundDrawable = null;
	
	private Drawable imageDrawable = null;
	
	/**
	 * Package-visible so that AnimationStarter can start it after show.
	 */
	Animation animation = null;
	
	private String title = null;
	
	private TextView titleView = null;
	
	/**
	 * Created in the field initializer, so it is bound to the looper of the thread that constructs
	 * the dialog, and posted runnables run on that thread.
	 */
	private Handler handler = new Handler();
	
	public AnimatedAlertDialog(Context context, Drawable backgroundDrawable, Drawable imageDrawable, Animation animation, 
			String title) {
		super(context);
		this.context = context;
		this.backgroundDrawable = backgroundDrawable;
		this.imageDrawable = imageDrawable;
		this.animation = animation;
		this.title = title;
		
		contentLayout = new LinearLayout(this.context);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		
		ScreenUtil.getInstance();
		// The panel size is whatever ScreenUtil.dipToPx returns for 250 by 175.
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(ScreenUtil.dipToPx(this.context, 250), ScreenUtil.dipToPx(this.context, 175));
		
		backgroundLayout = new RelativeLayout(this.context);
		if(this.backgroundDrawable != null) {
			backgroundLayout.setBackgroundDrawable(this.backgroundDrawable);
		}
		
		//Params for image
		RelativeLayout.LayoutParams lpForImage = new RelativeLayout.LayoutParams(ScreenUtil.dipToPx(this.context, 60), ScreenUtil.dipToPx(this.context, 60));
		// With a title, the image is centered across the top so the title can sit below it;
		// without a title, the image is centered in the panel.
		if(!TextUtils.isEmpty(this.title)) {
			lpForImage.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		}else {
			lpForImage.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		}
		lpForImage.setMargins(0, ScreenUtil.dipToPx(this.context, 30), 0, ScreenUtil.dipToPx(this.context,10));
		
		animatedImage = new ImageView(this.context);
		// Id 999 is the anchor that the title's BELOW rule points to.
		animatedImage.setId(999);
		// Set as the background, so the drawable stretches to the image view's 60-unit bounds.
		animatedImage.setBackgroundDrawable(this.imageDrawable);
		if(animation != null) {
			animatedImage.setAnimation(animation);
		}
		backgroundLayout.addView(animatedImage, lpForImage);

		//Params for title 
		if(!TextUtils.isEmpty(this.title)) {
			// titleView is created only when the title is not empty, and stays null otherwise.
			titleView = new TextView(this.context);
			RelativeLayout.LayoutParams lpForTitle = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lpForTitle.addRule(RelativeLayout.BELOW, 999);
			lpForTitle.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE); 
			titleView.setText(this.title);
			DrawableHelper.getInstance();
			titleView.setTextSize(DrawableHelper.getScaledFontSize(this.context, 12));
			titleView.setTextColor(Color.BLACK);
			backgroundLayout.addView(titleView, lpForTitle);
		}
		
		contentLayout.addView(backgroundLayout, lp1);
		
	}
	
	/**
	 * Needs a non-empty title at construction, because titleView exists only in that case.
	 */
	public void setTitleText(String title){
		this.titleView.setText(title);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// contentLayout is fully built by the constructor, so it is ready by the time onCreate
		// runs.
		this.setContentView(contentLayout);
	}

	@Override
	public void show() {
		super.show();
		// About 50 ms after the dialog is shown, AnimationStarter calls startNow on the animation
		// attached to the image.
		handler.postDelayed(new AnimationStarter(this), 50);
	}
	
	
	
}
