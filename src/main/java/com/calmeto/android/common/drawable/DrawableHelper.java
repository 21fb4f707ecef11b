/*
 * Builds drawables, colored text and density-dependent bitmaps in code for the widgets in this
 * package, so no XML resources are needed. Every method is static and the single instance from
 * getInstance holds no state, so the getInstance calls that callers make do not change any result.
 * Bitmaps come from assets: loadAssetBitmap picks a density folder from ScreenUtil.getScreenType,
 * while loadNinePatchDrawable reads from a common folder. The gradient and state-list helpers
 * combine into ready-made backgrounds, and createStateDrawable hands its four drawables to
 * StateListBuilder in the order default, pressed, focus, disabled.
 */
package com.calmeto.android.common.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.io.IOException;
import java.io.InputStream;

/**
 * This singleton class help you to create dynamic java code instead of a xml to define all graphics.
 * You can create gradient shapes, <code>StateListDrawable</code>,
 * load different resolutions by conditions, or get a scaled font size by pix by screen density. 
 */
public final class DrawableHelper{
	
	/**
	 * Private, so the only instance is the one made by getInstance.
	 */
	private DrawableHelper(){}
	
	private static DrawableHelper instance = null;
	
	/**
	 * Creates the instance on the first call and returns that same instance on every later call.
	 */
	public static DrawableHelper getInstance() {
		if(instance== null) {
			instance = new DrawableHelper();
		}
		return instance;
	}
	
	/**
	 * Shifts the pixel value from ScreenUtil.dipToPx by a fixed step chosen by density: +4 at 1.0,
	 * none at 1.5, -6 at 2 and +8 for any other density. For example, if density is 2 and dipToPx
	 * returns 24, the result is 18. Densities are compared exactly, so a density of 3.0 takes the
	 * +8 branch.
	 */
	public static int getScaledFontSize(Context pContext, int pix) {
		int fontSize = 0;
		ScreenUtil.getInstance();
		double density = ScreenUtil.getDensity(pContext);
		if(density == 1.0) {
			fontSize = ScreenUtil.dipToPx(pContext, pix ) + 4;
		}else if(density == 1.5) {
			fontSize = ScreenUtil.dipToPx(pContext, pix );
		}else if(density == 2) {
			fontSize = ScreenUtil.dipToPx(pContext, pix ) - 6;
		} else {
			fontSize = ScreenUtil.dipToPx(pContext, pix ) + 8;
		}
		String message = "pix is : " + pix + " density is " + density + " fontSize is " + fontSize;
		return fontSize;
	}

	/**
	 * Builds the asset path from a fixed prefix plus a folder chosen by screen type (QVGA gives
	 * ldpi/, HVGA gives mdpi/, WVGA gives hdpi/) and then decodes the stream. Any exception from
	 * opening or decoding is caught and null is returned, so callers must accept a null bitmap.
	 */
	public static Bitmap loadAssetBitmap(Context pContext,String key) {
		String prefix = "yeepay-";
		ScreenUtil.getInstance();
		String density = ScreenUtil.getScreenType(pContext);
		if(density.equals("QVGA")) {
			prefix += "ldpi/";
		}else if(density.equals("HVGA")) {
			prefix += "mdpi/";
		}else if(density.equals("WVGA")) {
			prefix += "hdpi/";
		}
		Bitmap bitmap = null;
		key = prefix + key;
		try {
			InputStream is = pContext.getResources().getAssets().open(key);
			bitmap= BitmapFactory.decodeStream(is);
			is.close();
		}catch(Exception e){
		}
		
		return bitmap;
	}
	
	/**
	 * Linear gradient from topColor at the top to bottomColor at the bottom; passing the same
	 * color twice gives a solid fill.
	 */
	public static Drawable createGradientDrawable(int topColor, int bottomColor) {
		return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { topColor, bottomColor });
	}
	
	/**
	 * Only the normal name is checked for the nine-patch suffix, so all four names must be of the
	 * same kind, and normal must not be null. Nine-patches load from the common asset folder and
	 * plain images load from the density folder.
	 */
	public static StateListDrawable createStateDrawableFromAssets(Context context, String normal, String pressed, String focus, String disable) {
		if (normal.indexOf(".9.png") != -1) {
			return createStateDrawable(loadNinePatchDrawable(context, normal), loadNinePatchDrawable(context, pressed), 
				 	loadNinePatchDrawable(context, focus), loadNinePatchDrawable(context, disable));
		} else {
			return createStateDrawable(loadBitmapDrawable(context, normal), loadBitmapDrawable(context, pressed), 
					loadBitmapDrawable(context, focus), loadBitmapDrawable(context, disable));
		}
	}
	
	/**
	 * The parameter order (default, pressed, focus, disabled) is passed unchanged to
	 * StateListBuilder.build.
	 */
	public static StateListDrawable createStateDrawable(Drawable defaultDrawable, Drawable pressedDrawable, 
			Drawable focusDrawable, Drawable disableDrawable) {
		return StateListBuilder.build(defaultDrawable, pressedDrawable, focusDrawable, disableDrawable);
	}
	
	/**
	 * Joins the texts and colors each piece with colors[j] over its own character range, so colors
	 * needs at least texts.length entries. For texts {"ab", "cde"}, the spans cover 0 to 2 and 2
	 * to 5.
	 */
	public static SpannableStringBuilder createColoredText(int[] colors, String[] texts) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < texts.length; i++) {
			sb.append(texts[i]);
		}
		SpannableStringBuilder ssb = new SpannableStringBuilder(sb);

		int i = 0;
		for (int j = 0; j < texts.length; j++) {
			// SPAN_EXCLUSIVE_INCLUSIVE makes text inserted at the end of a piece take that piece's
			// color.
			ssb.setSpan(new ForegroundColorSpan(colors[j]), i, i + texts[j].length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			i += texts[j].length();
		}
		return ssb;
	}
	
	/**
	 * The default state is solid white; pressed, focus and disabled are all solid light gray (208,
	 * 208, 208).
	 */
	public static Drawable createGrayStateDrawable() {
		Drawable normalDrawable = createGradientDrawable(Color.argb(255, 255, 255, 255), Color.argb(255, 255, 255, 255));
		Drawable highlightDrawable = createGradientDrawable(Color.argb(255, 208, 208, 208), Color.argb(255, 208, 208, 208));
		return createStateDrawable(normalDrawable, highlightDrawable, highlightDrawable, highlightDrawable);
	}
	
	/**
	 * The default state fades from white to light gray; pressed, focus and disabled fade from
	 * white to light green.
	 */
	public static Drawable createGreenStateDrawable() {
		Drawable drawableUp = createGradientDrawable(Color.argb(255, 255, 255, 255),
				Color.argb(255, 231, 231, 231));
		Drawable drawableChecked = createGradientDrawable(Color.argb(255, 255, 255, 255),
				Color.argb(255, 182, 234, 180));
		return createStateDrawable(drawableUp, drawableChecked, drawableChecked, drawableChecked);
	}
	
	/**
	 * Returns null for a null or empty name, or when reading the asset throws IOException. The
	 * nine-patch chunk is taken from the decoded bitmap and paired with an empty padding Rect and
	 * a null source name.
	 */
	public static NinePatchDrawable loadNinePatchDrawable(Context context, String name) {
		NinePatchDrawable d = null;
		try {
			if(!TextUtils.isEmpty(name)){
				name = "yeepay-common/" + name;				
			
				InputStream is = context.getAssets().open(name);
				Bitmap bitmap= BitmapFactory.decodeStream(is);
				is.close();
				
				byte[] chunk = bitmap.getNinePatchChunk();
				boolean result = NinePatch.isNinePatchChunk(chunk);			
				
				d = new NinePatchDrawable(bitmap,chunk, new Rect(), null);
			}			
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}
	
	/**
	 * Wraps the result of loadAssetBitmap with the context's resources so the drawable takes their
	 * density; the bitmap is null when loading failed.
	 */
	public static Drawable loadBitmapDrawable(Context context, String name) {
		Bitmap bitmap = loadAssetBitmap(context, name);
		Drawable d = new BitmapDrawable(context.getResources(), bitmap);
		return d;
	}
	
	/**
	 * Both drawables have 10-pixel corners and a 2-pixel stroke. The all-white, gray-stroked
	 * drawable is the default, and the green-tinted, green-stroked one covers pressed, focus and
	 * disabled. The five evenly spaced colors are pale green at the top and white from halfway
	 * down.
	 */
	public static StateListDrawable createBorderedStateDrawable() {
		int[] colors1 = { 0xffe6eed8, 0xfff6ffe7, 0xffffffff, 0xffffffff, 0xffffffff };
		GradientDrawable backgroundDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors1);
		backgroundDrawable.setCornerRadius(10);
		backgroundDrawable.setStroke(2, 0xff17ac4b);

		int[] colors3 = { 0xffffffff, 0xffffffff, 0xffffffff };
		GradientDrawable pressedDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors3);
		pressedDrawable.setCornerRadius(10);
		pressedDrawable.setStroke(2, 0xff9a9a9a);

		return createStateDrawable(pressedDrawable, backgroundDrawable, backgroundDrawable, backgroundDrawable);
	}

	public static Drawable createHeaderBackground() {
		int[] colors = { 0xff6dc067, 0xff23ac38 };
		GradientDrawable logoTopBgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
		// Radii go in x,y pairs for top-left, top-right, bottom-right and bottom-left, so only the
		// two top corners are rounded, by 10 pixels.
		logoTopBgDrawable.setCornerRadii(new float[] { 10, 10, 10, 10, 0, 0, 0, 0 });
		return logoTopBgDrawable;
	}

	/**
	 * Solid white fill, since both gradient colors are the same, with 10-pixel corners on all
	 * sides.
	 */
	public static Drawable createRoundedDrawable() {
		int[] colors3 = { 0xffffffff, 0xffffffff };
		GradientDrawable whiteDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors3);
		whiteDrawable.setCornerRadius(10);
		return whiteDrawable;
	}
	
	
	
}
