/*
 * Abstract header bar that lays out a clickable logo and, depending on actionType, an action
 * button (type 0) or a white message text (type 1). Subclasses supply onActionClick and
 * onLogoClick. The bar registers itself as the click listener of the logo and the button, and
 * onClick routes each click to the matching callback by comparing view identity. The background is
 * DrawableHelper's green header gradient, with rounded top corners.
 */
package com.calmeto.android.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;

/**
 * A composed logo area with one logo and, depending on the given type,
 * an action button or a message text.
 */
public abstract class LogoBarView  extends LinearLayout  implements View.OnClickListener{

	private LinearLayout logoContainer = null;
	
	private ImageView logo = null;
	
	private Button actionButton = null;
	
	private TextView messageView = null;
	
	private Context context = null;
	
	public abstract void onActionClick();
	public abstract void onLogoClick();
	
	public LogoBarView(Context context, int actionType, String actionTextOrMessage) {
		super(context);
		this.context = context;
		ScreenUtil.getInstance();
		DrawableHelper.getInstance();
		
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.setPadding(ScreenUtil.dipToPx(context, 10), ScreenUtil.dipToPx(context, 10), ScreenUtil.dipToPx(context, 10), ScreenUtil.dipToPx(context, 10));
		this.setOrientation(LinearLayout.HORIZONTAL);
		this.setLayoutParams(lp);
		this.setBackgroundDrawable(DrawableHelper.createHeaderBackground());
		
		logoContainer = new LinearLayout(context);
		// The logo container takes weight 1, pushing the button or message to the right edge.
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
		layoutParams.gravity = Gravity.CENTER_VERTICAL;
		logoContainer.setLayoutParams(layoutParams);
		
		logo = new ImageView(context);
		// The logo gets id 1 and the action button id 2.
		logo.setId(1);
		logo.setImageBitmap(DrawableHelper.loadAssetBitmap(this.context, "yeepay_logo.png"));
		logo.setOnClickListener(this);
		logoContainer.addView(logo);
		this.addView(logoContainer);
		
		//Add an action button (type 0) or a message text (type 1)
		if (!TextUtils.isEmpty(actionTextOrMessage) || actionType != -1) {
			// Only types 0 and 1 add a view. Any other type, including -1 with a non-empty text,
			// leaves only the logo.
			if(actionType == 0){
				// actionButton is created only for type 0 and messageView only for type 1;
				// otherwise both stay null.
				actionButton = new Button(context);
				actionButton.setId(2);
				layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER_VERTICAL;
				actionButton.setLayoutParams(layoutParams);
				actionButton.setOnClickListener(this);
				actionButton.setText(actionTextOrMessage);
				this.addView(actionButton);
			}else if(actionType == 1){
				messageView = new TextView(context);
				layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				layoutParams.gravity = Gravity.CENTER_VERTICAL;
				messageView.setLayoutParams(layoutParams);
				messageView.setText(actionTextOrMessage);
				// Uses the density-adjusted size from getScaledFontSize for a base of 15.
				messageView.setTextSize(DrawableHelper.getScaledFontSize(this.context, 15));
				messageView.setTextColor(Color.WHITE);
				this.addView(messageView);
			}
		}
		
		
		
	}
	
	@Override
	public void onClick(View v) {
		// Compares by reference. When no button was created, actionButton is null and never equals
		// the clicked view.
		if (v == actionButton) {
			this.onActionClick();
		}else if(v == logo) {
			this.onLogoClick();
		}
	}
	
	
}
