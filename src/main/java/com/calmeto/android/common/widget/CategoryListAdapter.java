/*
 * Adapts a pair of parallel arrays to an expandable list: groups[i] is the title of group i and
 * children[i] holds its item labels, so children needs an entry for every group. Each view is
 * built from scratch on every call, using DrawableHelper and ScreenUtil, and convertView is never
 * reused. Group headers are GroupHeaderView rows with green text and an arrow that follows the
 * expanded state; child rows show gray text, a right arrow and a divider line.
 */
package com.calmeto.android.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;

/**
 * Expandable list adapter showing group titles and their child items. 
 */
public final class CategoryListAdapter extends BaseExpandableListAdapter {

	private Context context = null;

	private String[] groups = null;

	/**
	 * Indexed as children[group][child]; each group's array can have a different length.
	 */
	private String[][] children = null;
	
	public CategoryListAdapter(Context context, String[] groups, String[][] children) {
		this.context = context;
		this.groups = groups;
		this.children = children;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children[groupPosition][childPosition];
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Positions serve as ids, and hasStableIds reports them as stable.
		return childPosition;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children[groupPosition].length;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ScreenUtil.getInstance();
		DrawableHelper.getInstance();
		LinearLayout childLayout = new LinearLayout(this.context);
		LinearLayout tmpLayout = new LinearLayout(this.context);
		// Fixed row height from dipToPx(45). The item row below takes weight 1, so it fills
		// whatever height the 1-pixel divider leaves.
		tmpLayout.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 
				ScreenUtil.dipToPx(this.context, 45)));
		tmpLayout.setOrientation(LinearLayout.VERTICAL);

		LinearLayout itemLayout = new LinearLayout(this.context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.weight = 1.0f;
		itemLayout.setLayoutParams(lp);
		itemLayout.setPadding(ScreenUtil.dipToPx(this.context, 20), ScreenUtil.dipToPx(this.context, 10), ScreenUtil.dipToPx(this.context, 20),
				ScreenUtil.dipToPx(this.context, 10));
		itemLayout.setOrientation(LinearLayout.HORIZONTAL);		
		// The gray state drawable highlights the row when it is pressed or focused.
		itemLayout.setBackgroundDrawable(DrawableHelper.createGrayStateDrawable());
		
		TextView categoryText = new TextView(this.context);
		lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		lp.weight = 1.0f;
		categoryText.setLayoutParams(lp);
		categoryText.setText(children[groupPosition][childPosition]);
		categoryText.setTextColor(Color.GRAY);
		// Uses the density-adjusted size from getScaledFontSize for a base of 12.
		categoryText.setTextSize(DrawableHelper.getScaledFontSize(this.context, 12));
		itemLayout.addView(categoryText);
		
		ImageView arrow = new ImageView(this.context);
		lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_VERTICAL;
		arrow.setLayoutParams(lp);
		arrow.setImageBitmap(DrawableHelper.loadAssetBitmap(this.context, "arrow_gray_right.png"));
		itemLayout.addView(arrow);
		
		tmpLayout.addView(itemLayout);
		
		ImageView lineView = new ImageView(this.context);
		// The divider is 1 raw pixel high, not converted through dipToPx.
		lineView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1));
		lineView.setBackgroundDrawable(DrawableHelper.loadBitmapDrawable(this.context, "line.png"));
		tmpLayout.addView(lineView);
		childLayout.addView(tmpLayout);
		return childLayout;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups[groupPosition];
	}

	@Override
	public int getGroupCount() {
		return groups.length;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		DrawableHelper.getInstance();
		ScreenUtil.getInstance();
		LinearLayout tmpLayout = new LinearLayout(this.context);

		// createColoredText takes parallel arrays, so one color and one text color the whole group
		// title.
		int[] colors = new int[1];
		colors[0] = Color.rgb(77, 183, 83);
		String[] texts = new String[1];
		texts[0] = groups[groupPosition];
		SpannableStringBuilder coloredText = DrawableHelper.createColoredText(colors, texts);		
		GroupHeaderView groupHeaderView = new GroupHeaderView(this.context, coloredText, true);
		groupHeaderView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtil.dipToPx(this.context, 45)));
		// Replaces the state background that GroupHeaderView sets in its own constructor with the
		// green one.
		groupHeaderView.setBackgroundDrawable(DrawableHelper.createGreenStateDrawable());
		// Loads the up arrow when the group is expanded and the down arrow otherwise, as a fresh
		// bitmap on every call.
		if(isExpanded) {
			groupHeaderView.setArrowDrawable(DrawableHelper.loadBitmapDrawable(this.context, "arrow_green_up.png"));
		}else {
			groupHeaderView.setArrowDrawable(DrawableHelper.loadBitmapDrawable(this.context, "arrow_green_down.png"));
		}
		tmpLayout.addView(groupHeaderView);
		
		return tmpLayout;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
