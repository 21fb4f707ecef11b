/*
 * Builds a modal message dialog entirely in code: a fixed-width card with an icon and title row, a
 * message, and a row of up to three buttons. bindData creates the views from a DialogData and
 * stores the DialogClickListener. The dialog has no content until bindData runs, because bindData
 * is what sets the content view. Each button exists only when its label is non-empty. onClick
 * reports the clicked button to the listener as 0, 1 or 2 according to its slot.
 */
package com.calmeto.android.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;

public final class MessageDialog extends Dialog implements View.OnClickListener {
    protected final LinearLayout.LayoutParams dpToPx = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    protected final LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
    /**
     * Shared base for wrap-content children. Each use copies it through the MarginLayoutParams
     * constructor, so margins set on a copy leave this object untouched.
     */
    protected final LinearLayout.LayoutParams wrapParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    
    /**
     * Used for every view and every scale call. The public constructor assigns it right after the
     * private one returns, and toPx depends on it being set.
     */
    private Context context = null;
    private Button firstButton;
    private Button secondButton;
    private Button thirdButton;
    /**
     * Set by bindData, which also creates the only views that trigger onClick.
     */
    private DialogClickListener listener = null;
    private LinearLayout cardLayout;
    private LinearLayout rootLayout;
    private View customView = null;

    private MessageDialog(Context context) {
        // Theme_Dialog gives a floating window. The title feature is dropped before any content is
        // set, which Android requires. The transparent background leaves only the nine-patch card
        // visible.
        super(context, android.R.style.Theme_Dialog);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    
    public MessageDialog(Context ctx, byte type) {
        this(ctx);
        context = ctx;
        // Back presses cannot dismiss the dialog.
        setCancelable(false);
    }

    /**
     * Converts scaled sizes to pixels through ScreenUtil, for example toPx(250) for the card
     * width.
     */
    private int toPx(int dip) {
        return (ScreenUtil.getInstance().scale(context, dip));
    }
    
    /**
     * Builds a new view tree on each call and replaces the previous content. TextUtils.isEmpty
     * treats null labels as empty, so those buttons are skipped.
     */
    public final void bindData(DialogData data, DialogClickListener action) {
        listener = action;
        String title = data.title;
        String message = data.message;
        String button0 = data.firstText;
        String button1 = data.secondText;
        String button2 = data.thirdText;
        
        rootLayout = new LinearLayout(context);
        cardLayout = new LinearLayout(context);
        // The card is 250 scaled units wide whatever the screen width, and only as tall as its
        // content.
        LinearLayout.LayoutParams cardParams = new LinearLayout.LayoutParams(toPx(250), LayoutParams.WRAP_CONTENT);
        cardLayout.setLayoutParams(cardParams);
        cardLayout.setOrientation(LinearLayout.VERTICAL);
        cardLayout.setBackgroundDrawable(DrawableHelper.getInstance().loadNinePatchDrawable(context, "dialog_bg.9.png"));
        rootLayout.addView(cardLayout);
        
        LinearLayout dialog_title = new LinearLayout(context);
        LinearLayout.LayoutParams dialog_titleParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) wrapParams);
        dialog_titleParams.setMargins(toPx(20), toPx(10), toPx(20), toPx(10));
        dialog_title.setLayoutParams(dialog_titleParams);
        dialog_title.setOrientation(LinearLayout.HORIZONTAL);
        cardLayout.addView(dialog_title);
        ImageView dialog_icon = new ImageView(context);
        LinearLayout.LayoutParams dialog_iconParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) wrapParams);
        dialog_iconParams.setMargins(0, 0, toPx(10), 0);
        dialog_icon.setLayoutParams(dialog_iconParams);
        dialog_icon.setImageBitmap(DrawableHelper.getInstance().loadAssetBitmap(context, "yeepay_ic_info.png"));
        dialog_title.addView(dialog_icon);
        TextView dialog_title_text = new TextView(context);
        LinearLayout.LayoutParams dialog_title_textParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) wrapParams);
        dialog_title_textParams.gravity = Gravity.CENTER_VERTICAL;
        dialog_title_text.setLayoutParams(dialog_title_textParams);
        dialog_title_text.setText(title);
        dialog_title_text.setTextSize(DrawableHelper.getInstance().getScaledFontSize(context, 12));
        dialog_title_text.setTextColor(Color.GRAY);
        dialog_title.addView(dialog_title_text);
        TextView dialog_text = new TextView(context);
        LinearLayout.LayoutParams dialog_textParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) wrapParams);
        // 1 is Gravity.CENTER_HORIZONTAL, which centers the message within the card.
        dialog_textParams.gravity = 1;
        dialog_textParams.setMargins(toPx(20), 0, toPx(18), toPx(15));
        dialog_text.setLayoutParams(dialog_textParams);
        dialog_text.setText(message);
        dialog_text.setTextSize(DrawableHelper.getInstance().getScaledFontSize(context, 11));
        dialog_text.setTextColor(Color.GRAY);
        cardLayout.addView(dialog_text);
        
        LinearLayout buttonLayout = new LinearLayout(context);
        // The button row is 55 scaled units tall and centered horizontally; each button inside it
        // is 30 tall.
        LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, toPx(55));
        buttonLayoutParams.gravity = 1;
        buttonLayout.setLayoutParams(buttonLayoutParams);
        cardLayout.addView(buttonLayout);
        
        if (!(TextUtils.isEmpty(button0))) {
            firstButton = new Button(context);
            LinearLayout.LayoutParams button0Params = new LinearLayout.LayoutParams(toPx(90), toPx(30));
            // Only the first button has a right margin, which spaces it from whichever button
            // follows.
            button0Params.rightMargin = toPx(20);
            firstButton.setLayoutParams(button0Params);
            firstButton.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(context, 
                    "button_body_normal.9.png", 
                    "button_body_pressed.9.png", 
                    "button_body_pressed.9.png", 
                    "button_body_unable.9.png"));
            firstButton.setPadding(0, 0, 0, 0);
            firstButton.setText(button0);
            firstButton.setTextColor(Color.WHITE);
            firstButton.setTextSize(DrawableHelper.getInstance().getScaledFontSize(context, 12));
            firstButton.setOnClickListener(this);
            buttonLayout.addView(firstButton);
        }
        
        if (!(TextUtils.isEmpty(button1))) {
            secondButton = new Button(context);
            LinearLayout.LayoutParams button1Params = new LinearLayout.LayoutParams(toPx(90), toPx(30));
            secondButton.setLayoutParams(button1Params);
            secondButton.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(context, 
                    "button_body_normal.9.png", 
                    "button_body_pressed.9.png", 
                    "button_body_pressed.9.png", 
                    "button_body_unable.9.png"));
            secondButton.setPadding(0, 0, 0, 0);
            secondButton.setText(button1);
            secondButton.setTextColor(Color.WHITE);
            secondButton.setTextSize(DrawableHelper.getInstance().getScaledFontSize(context, 12));
            secondButton.setOnClickListener(this);
            buttonLayout.addView(secondButton);
        }
        if (!(TextUtils.isEmpty(button2))) {
            thirdButton = new Button(context);
            // The third button is 100 wide rather than 90, and it is centered horizontally within
            // the row.
            LinearLayout.LayoutParams button2Params = new LinearLayout.LayoutParams(toPx(100), toPx(30));
            button2Params.gravity = 1;
            thirdButton.setLayoutParams(button2Params);
            thirdButton.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(context, 
                    "button_body_normal.9.png", 
                    "button_body_pressed.9.png", 
                    "button_body_pressed.9.png", 
                    "button_body_unable.9.png"));
            thirdButton.setPadding(0, 0, 0, 0);
            thirdButton.setText(button2);
            thirdButton.setTextColor(Color.WHITE);
            thirdButton.setTextSize(DrawableHelper.getInstance().getScaledFontSize(context, 12));
            thirdButton.setOnClickListener(this);
            buttonLayout.addView(thirdButton);
        }
        
        setContentView(rootLayout);
    }
    
    @Override
    public final void onClick(View v) {
        // Ids follow the slot, not the position on screen: if only the second and third labels are
        // set, the leftmost button still reports 1. A view that matches none of the fields falls
        // back to 0.
        int id = 0;
        if (v == firstButton) {
            id = 0;
        } else if (v == secondButton) {
            id = 1;
        } else if (v == thirdButton) {
            id = 2;
        }
        
        listener.onDialogClick(v, id);
    }
    
}
