/*
 * Horizontal header row with a label on the left and an arrow image on the right, used by
 * CategoryListAdapter for group headers. The constructor sets a default state background, puts the
 * label inside a weight-1 container so that it takes the free width and pushes the arrow to the
 * right edge, and loads the down arrow. setArrowDrawable later swaps the arrow image.
 */
package com.calmeto.android.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;

public final class GroupHeaderView extends LinearLayout {
	
	private Context context = null;
	
    private TextView label;

    private ImageView arrow;

    public GroupHeaderView(Context context, Spanned text, boolean hasArrow) {
        super(context);
        this.context = context;
        DrawableHelper.getInstance();
        ScreenUtil.getInstance();
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setLayoutParams(lp);
        
        Drawable backgroundDrawable = DrawableHelper.createGradientDrawable(
        		android.graphics.Color.rgb(255, 255, 255), android.graphics.Color.rgb(231, 231, 231));
        Drawable highlightedDrawable = DrawableHelper.createGradientDrawable(
        		android.graphics.Color.rgb(255, 255, 255), android.graphics.Color.rgb(183, 222, 181));
        // Default and disabled share the gray-tinted gradient; pressed and focus use the
        // green-tinted one.
        setBackgroundDrawable(DrawableHelper.createStateDrawable(backgroundDrawable, highlightedDrawable, highlightedDrawable, backgroundDrawable));
   
        LinearLayout labelLayout = new LinearLayout(context);
        // Weight 1 lets this container absorb all free width, which keeps the arrow at the right
        // edge.
        LayoutParams lp1 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1.0f);
        labelLayout.setLayoutParams(lp1);
        
        label = new TextView(context);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.LEFT;      
        lp.leftMargin = ScreenUtil.dipToPx(context, 20);
        label.setLayoutParams(lp);
        label.setText(text);
        label.setTextSize(DrawableHelper.getScaledFontSize(this.context, 12));
        // Draws a white shadow with radius 1, offset 0.51 downward, under the label text.
        label.setShadowLayer(1, 0, 0.51F, android.graphics.Color.WHITE);
        labelLayout.addView(label);
        this.addView(labelLayout);
        
        arrow = new ImageView(context);
        lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.rightMargin = ScreenUtil.dipToPx(context, 20);
        arrow.setLayoutParams(lp);
        Bitmap newbitmap = DrawableHelper.loadAssetBitmap(context, "arrow_green_down.png");
        arrow.setImageBitmap(newbitmap);       
        this.addView(arrow);
        // INVISIBLE keeps the arrow's space, so labels line up the same way whether or not the
        // arrow is shown.
        if(hasArrow){
        	arrow.setVisibility(VISIBLE);
        }else{
        	arrow.setVisibility(INVISIBLE);
        }
    }

    /**
     * Replaces the arrow image; when hasArrow was false, the new image stays hidden.
     */
    public void setArrowDrawable(Drawable d) {
        arrow.setImageDrawable(d);
    }
}
