/*
 * Builds an on-screen keyboard entirely in code for entering a masked secret; the text field
 * receives "*" characters through setText and key presses go to listener objects. The keyboard
 * panel holds four rows: rows 0 to 2 carry letter or digit keys, and row 3 carries the mode
 * buttons. Each layout switch goes through loadLetters or loadNumbers. Each of these rebuilds the
 * rows with buildRows, recreates every key, and ends with buildModeButtons. Key order can come
 * from Native.getRandomNumbers. The letters and numbers lists record which character each button
 * id stands for.
 */
package com.calmeto.android.common.safe;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class SafeKeyboardActivity extends Activity {

	/** 父面板。 */
	private RelativeLayout rootLayout = null;

	/**
	 * Bottom-aligned vertical panel that holds the title, the input field and the keyboard panel.
	 */
	private LinearLayout mainPanel = null;

	/** 键盘面板。 */
	private LinearLayout keyboardPanel = null;
	/** 按键行。 */
	List rows = null;

	/**
	 * Recreated by each layout build; the letter and number layouts attach different listeners to
	 * it.
	 */
	RelativeLayout backspaceKey = null;

	private RelativeLayout shiftKey = null;

	private TextView titleView = null;

	/**
	 * Its key listener is removed in onCreate, so its text changes only through setText.
	 */
	EditText inputField = null;

	/**
	 * True only when the launching intent carries a "save" extra set to true.
	 */
	boolean saveEnabled = false;

	/** 字母数组。 */
	private List letters = null;

	private List buffer = null;

	/** 数字数组。 */
	List numbers = null;

	private List keyBuffer = null;
	
	/**
	 * Holds one button per modeLabels entry and is refilled on every buildModeButtons call.
	 */
	private Button[] modeButtons = null;

	private int keyState = 0;

	private int keyStep = 0;

	/**
	 * A label's index is the mode value that hides it, so the label at the current mode's index is
	 * not shown.
	 */
	String[] modeLabels = { "\u5b57\u6bcd",
			"\u6570\u5b57", "\u6b63\u5e38", "\u968f\u673a", "\u786e\u5b9a" };

	/**
	 * Discards the current rows and adds four fresh ones, so key views and listeners from the
	 * previous layout are dropped.
	 */
	final void buildRows(int mode) {
		rows.clear();
		keyboardPanel.removeAllViews();

		for (int k = 0; k < 4; k++) {
			LinearLayout layout = new LinearLayout(this);
			LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
			
			rowParam.leftMargin = ScreenUtil.getInstance().scale(this, 3);
			rowParam.rightMargin = ScreenUtil.getInstance().scale(this, 3);
			// Margins default to 3 scaled units. The letter layout insets its second row, which
			// holds 9 keys, to 20, and the number layout uses 10 on every row.
			if (mode == 0 && k==1) {
				rowParam.leftMargin = ScreenUtil.getInstance().scale(this, 20);
				rowParam.rightMargin = ScreenUtil.getInstance().scale(this, 20);
			}else if(mode == 1){
				rowParam.leftMargin = ScreenUtil.getInstance().scale(this, 10);
				rowParam.rightMargin = ScreenUtil.getInstance().scale(this, 10);
			}
			layout.setLayoutParams(rowParam);
			rows.add(layout);
			keyboardPanel.addView(layout);
		}

	}

	/** 在输入框末尾追加一个掩码字符。 */
	static void appendMask(SafeKeyboardActivity activity) {
		// Appends a literal "*", so "**" becomes "***", then moves the cursor to the end.
		String text = activity.inputField.getText().toString();
		String masked = new StringBuilder(String.valueOf(text)).append("*").toString();
		activity.inputField.setText(masked);
		activity.inputField.setSelection(activity.inputField.length());
	}

	/** 切换到数字键盘，random为true时数字顺序随机。 */
	static void loadNumbers(SafeKeyboardActivity activity, boolean random) {
		activity.buildRows(1);
		String[] digits = null;
		// In random order the 10 native values fill the 10 slots of digits one for one.
		if (random) {
			int[] randomnums = Native
					.getRandomNumbers(10);
			digits = new String[10];
			for (int i1 = 0; i1 < randomnums.length; i1++) {
				digits[i1] = "" + randomnums[i1];
			}
		} else {
			digits = new String("0 1 2 3 4 5 6 7 8 9").split(" ");
		}
		// numbers is refilled in display order, so numbers.get(id) gives the digit shown on the
		// button with that id. For example, if the random values start 7, 2, the button with id 0
		// shows "7".
		activity.numbers.clear();
		for (int k1 = 0; k1 < digits.length; k1++) {
			activity.numbers.add(digits[k1]);
		}

		for (int i = 0; i < 10; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getInstance().scale(activity, 30), ScreenUtil.getInstance().scale(activity, 53));
			LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
			keyParams.weight = 1;
			String character = (String) activity.numbers.get(i);
			Button numberButton = new Button(activity);
			numberButton.setId(i);
			numberButton.setTextColor(Color.BLACK);
			numberButton.setText(character);
			numberButton.setTextSize(DrawableHelper.getInstance().getScaledFontSize(activity, 12));
			numberButton.setPadding(0, 0, 0, 0);
			numberButton.setShadowLayer(1, 1, 1, Color.WHITE);
			numberButton.setTypeface(Typeface.DEFAULT_BOLD);
			numberButton.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(activity, 
					"button_english_normal.9.png", 
					"button_english_pressed.9.png", 
					"button_english_pressed.9.png", 
					"button_english_pressed.9.png"));
			numberButton.setHapticFeedbackEnabled(true);
			numberButton.setOnClickListener(new NumberKeyListener(activity));

			// Positions 0 to 3 fill row 0, positions 4 to 7 fill row 1, and positions 8 and 9 fill
			// row 2.
			if (i < 4) {
				LinearLayout row = (LinearLayout) activity.rows.get(0);
				row.addView(numberButton, keyParams);
			} else if (i >= 4 && i < 8) {
				LinearLayout row = (LinearLayout) activity.rows.get(1);
				row.addView(numberButton, keyParams);
			} else {
				LinearLayout row = (LinearLayout) activity.rows.get(2);
				row.addView(numberButton, keyParams);
			}
			// After the last digit, row 2 gets the backspace key with weight 2, twice the weight
			// of a digit key.
			if (i == 9) {
				activity.backspaceKey = new RelativeLayout(activity);
				LinearLayout.LayoutParams wideKeyParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance().scale(activity, 60), ScreenUtil.getInstance().scale(activity, 53));
				wideKeyParams.weight = 2;
				activity.backspaceKey.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(activity, 
						"button_english_other_normal.9.png", 
						"button_english_other_pressed.9.png", 
						"button_english_other_pressed.9.png", 
						"button_english_other_pressed.9.png"));
				activity.backspaceKey.setOnClickListener(new NumberBackspaceListener(activity));
				ImageView backspaceImage = new ImageView(activity);
				backspaceImage.setImageBitmap(DrawableHelper.getInstance().loadAssetBitmap(activity, "keyboard_backspace_press.png"));
				RelativeLayout.LayoutParams backspaceImageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// 0xFFFFFFFF is -1, the value of RelativeLayout.TRUE, which turns centering on.
				backspaceImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0xFFFFFFFF);
				activity.backspaceKey.addView(backspaceImage, backspaceImageParams);
				LinearLayout row = (LinearLayout) activity.rows.get(2);
				row.addView(activity.backspaceKey, wideKeyParams);
			}
		}
		activity.buildModeButtons(1);
	}

	/**
	 * Lays out the 26 strings in letters: 10 keys in row 0, 9 in row 1, and 7 in row 2 between a
	 * shift key and a backspace key. Each button's id is its index in letters.
	 */
	private void buildLetterKeys(boolean upperCase, boolean shuffle) {

		for (int i = 0; i < 26; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ScreenUtil.getInstance().scale(this, 30), ScreenUtil.getInstance().scale(this, 53));
			LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) params);
			keyParams.weight = 1;
			String character = (String) letters.get(i);
			Button alphaButton = new Button(this);
			alphaButton.setId(i);
			alphaButton.setTextColor(Color.BLACK);
			alphaButton.setText(character);
			alphaButton.setTextSize(DrawableHelper.getInstance().getScaledFontSize(this, 12));
			alphaButton.setPadding(0, 0, 0, 0);
			alphaButton.setShadowLayer(1, 1, 1, Color.WHITE);
			alphaButton.setTypeface(Typeface.DEFAULT_BOLD);
			alphaButton.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(this, 
					"button_english_normal.9.png", 
					"button_english_pressed.9.png", 
					"button_english_pressed.9.png", 
					"button_english_pressed.9.png"));
			alphaButton.setHapticFeedbackEnabled(true);
			alphaButton.setOnClickListener(new LetterKeyListener(
					this));

			if (i < 10) {
				LinearLayout row = (LinearLayout) rows.get(0);
				row.addView(alphaButton, keyParams);
			} else if (i >= 10 && i < 19) {
				LinearLayout row = (LinearLayout) rows.get(1);
				row.addView(alphaButton, keyParams);
			} else if (i >= 19 && i < 26) {
				// Shift is 40 wide and backspace is 60 wide, and neither has a weight; letter keys
				// share the remaining space by weight 1.
				LinearLayout.LayoutParams wideKeyParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance().scale(this, 40), ScreenUtil.getInstance().scale(this, 53));
				if (i == 19) {
					shiftKey = new RelativeLayout(this);
					// The shift listener receives the case and shuffle flags of the layout being
					// built.
					shiftKey.setOnClickListener(new ToggleListener(this, upperCase, shuffle));
					shiftKey.setPadding(0, 0, 0, 0);
					shiftKey.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(this, 
							"button_english_other_normal.9.png", 
							"button_english_other_pressed.9.png", 
							"button_english_other_pressed.9.png", 
							"button_english_other_pressed.9.png"));
					ImageView shiftImage = new ImageView(this);
					shiftImage.setImageBitmap(DrawableHelper.getInstance().loadAssetBitmap(this, "keyboard_upcase.png"));
		            RelativeLayout.LayoutParams shiftImageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		            shiftImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0xFFFFFFFF);
		            shiftKey.addView(shiftImage, shiftImageParams);
		            LinearLayout row = (LinearLayout) rows.get(2);
					row.addView(shiftKey, wideKeyParams);
				}
				// When i is 19 the shift key has already been added, so it is the leftmost view in
				// row 2.
				LinearLayout row = (LinearLayout) rows.get(2);
				row.addView(alphaButton, keyParams);
				if (i == 25) {
					backspaceKey = new RelativeLayout(this);
					wideKeyParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance().scale(this, 60), ScreenUtil.getInstance().scale(this, 53));
					backspaceKey.setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(this, 
							"button_english_other_normal.9.png", 
							"button_english_other_pressed.9.png", 
							"button_english_other_pressed.9.png", 
							"button_english_other_pressed.9.png"));
					backspaceKey.setOnClickListener(new LetterBackspaceListener(this));
					ImageView backspaceImage = new ImageView(this);
					backspaceImage.setImageBitmap(DrawableHelper.getInstance().loadAssetBitmap(this, "keyboard_backspace_press.png"));
		            RelativeLayout.LayoutParams backspaceImageParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		            backspaceImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, 0xFFFFFFFF);
					backspaceKey.addView(backspaceImage, backspaceImageParams);
					row = (LinearLayout) rows.get(2);
					row.addView(backspaceKey, wideKeyParams);
				}
			}
		}
	}

	/**
	 * Fills letters for the requested layout, then builds the letter keys and the mode row. random
	 * matters only when shuffle is true.
	 */
	final void loadLetters(boolean upperCase, boolean shuffle, boolean random) {
		buildRows(0);
		String[] qwerty = null;
		if (shuffle) {
			qwerty = new String[26];
			if (random) {
				int[] randomnums = Native
						.getRandomNumbers(26);
				for (int i1 = 0; i1 < randomnums.length; i1++) {

					qwerty[i1] = Character
							.toString((char) (upperCase ? randomnums[i1] + 65
									: randomnums[i1] + 97));
				}
			} else {
				// Keeps the current letter order and only shifts the case by 32, so 'q' (113)
				// becomes 'Q' (81) when upperCase is true. This assumes letters currently holds
				// the opposite case.
				for (int j1 = 0; j1 < letters.size(); j1++) {

					qwerty[j1] = Character
							.toString((char) (upperCase ? ((String) letters.get(j1))
									.charAt(0) - 32 : ((String) letters.get(j1))
									.charAt(0) + 32));
				}

			}
		} else {

			if (!upperCase)
				qwerty = new String(
						"q w e r t y u i o p a s d f g h j k l z x c v b n m")
						.split(" ");
			else
				qwerty = new String(
						"Q W E R T Y U I O P A S D F G H J K L Z X C V B N M")
						.split(" ");
		}
		// qwerty is complete before letters is cleared, because the case-flipping branch reads
		// from letters.
		letters.clear();
		for (int k1 = 0; k1 < qwerty.length; k1++) {
			letters.add(qwerty[k1]);
		}

		buildLetterKeys(upperCase, shuffle);
		buildModeButtons(0);

	}

	/**
	 * Fills row 3 with one weighted button per label, and each button's listener receives the
	 * current mode.
	 */
	final void buildModeButtons(int mode) {
		LinearLayout linearLayout = null;
		for (int i = 0; i < modeLabels.length; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, ScreenUtil.getInstance().scale(this, 53));
			params.weight = 1;
			
				modeButtons[i] = new Button(this);
				
				

				modeButtons[i].setTextColor(Color.BLACK);
				modeButtons[i].setText(modeLabels[i]);
				modeButtons[i].setTextSize(DrawableHelper.getInstance().getScaledFontSize(this, 12));
				modeButtons[i].setPadding(0, 0, 0, 0);
				modeButtons[i].setShadowLayer(1, 1, 1, Color.WHITE);
				modeButtons[i].setTypeface(Typeface.DEFAULT_BOLD);
				modeButtons[i].setBackgroundDrawable(DrawableHelper.getInstance().createStateDrawableFromAssets(this, 
						"button_english_other_normal.9.png", 
						"button_english_other_pressed.9.png", 
						"button_english_other_pressed.9.png", 
						"button_english_other_pressed.9.png"));
				modeButtons[i].setHapticFeedbackEnabled(true);
				// Hides the button whose index equals mode, so the label for the current mode is
				// not offered.
				modeButtons[mode].setVisibility(View.GONE);
				modeButtons[i].setOnClickListener(new ControlKeyListener(this, mode));
				linearLayout = (LinearLayout) rows.get(3);
				linearLayout.addView(modeButtons[i], params);

			
		}

	}

	/** 删除输入框中的最后一个字符。 */
	static void deleteInput(SafeKeyboardActivity activity) {
		// Does nothing on an empty field. Otherwise it drops one trailing "*" ("***" becomes "**")
		// and calls Native.delInput once, so native deletions match visible ones.
		int length = activity.inputField.getText().length();
		if (length != 0) {
			String text = activity.inputField.getText().toString();
			length--;
			activity.inputField.setText(text.substring(0, length));
			activity.inputField.setSelection(activity.inputField.getText().length());
			Native.delInput();
		}
	}



	/**
	 * acitvity起始方法。
	 * 
	 * @param savedInstanceState
	 *            保存的实例状态。
	 *            
	 * @return void。
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, which runs last in this method.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs before any key exists, so every later Native call from this screen follows it.
		Native.init();
		letters = new ArrayList();
		numbers = new ArrayList();
		// Sized from modeLabels so that buildModeButtons can index every label.
		modeButtons = new Button[modeLabels.length];
		Bundle extras = getIntent().getExtras();
		if (extras != null && extras.containsKey("save")
				&& extras.getBoolean("save")) {
			saveEnabled = true;
		}
		rootLayout = new RelativeLayout(this);

		mainPanel = new LinearLayout(this);
		RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		
		// -1 is RelativeLayout.TRUE, which pins the panel to the bottom of the screen.
		layoutparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		mainPanel.setPadding(0, ScreenUtil.getInstance().scale(this, 5), 0, ScreenUtil.getInstance().scale(this, 5));
		mainPanel.setBackgroundColor(Color.GRAY);
		// 1 is LinearLayout.VERTICAL.
		mainPanel.setOrientation(1);
		rootLayout.addView(mainPanel, layoutparams);

		titleView = new TextView(this);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		params.setMargins(ScreenUtil.getInstance().scale(this, 3), 0, ScreenUtil.getInstance().scale(this, 3), 0);
		titleView.setText("\u793a\u4f8b\u5b89\u5168\u952e\u76d8");
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(DrawableHelper.getInstance().getScaledFontSize(this, 12));
		mainPanel.addView(titleView, params);

		inputField = new EditText(this);

		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
		
		params.setMargins(ScreenUtil.getInstance().scale(this, 3), 0, ScreenUtil.getInstance().scale(this, 3), 0);
		// With no key listener the field ignores typed keys, so its text comes only from setText
		// calls.
		inputField.setKeyListener(null);
		inputField.setSingleLine();

		mainPanel.addView(inputField, params);

		keyboardPanel = new LinearLayout(this);
		params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT);
	
		
		keyboardPanel.setBackgroundColor(Color.GRAY);
		keyboardPanel.setOrientation(1);
		mainPanel.addView(keyboardPanel, params);
		// rows must exist before loadLetters, whose buildRows clears and refills it.
		rows = new ArrayList();

		// Starts on lowercase QWERTY letters; random is ignored because shuffle is false.
		loadLetters(false, false, true);
		setContentView(rootLayout);
		
	}



}
