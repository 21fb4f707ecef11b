/*
 * Lets the user pick a bank card for a payment. A collapsible header shows the amount and hides
 * the product name, request id and amount details until tapped. An optional row offers the bank
 * from the last successful payment, and an expandable list offers the entries from loadCreditCards
 * plus, when any exist, loadDebitCards. ensureBundle copies order fields from the bundle before
 * onAddContent builds the views, and loadBankList must fill groupTitles, bankNames and bankIds
 * before the adapter is created. Choosing the saved row or a list child puts bankName, bankId and
 * from into the bundle and opens page request 1.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.activity.single.SingleActivity;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.drawable.SettingsStore;
import com.calmeto.android.common.widget.CategoryListAdapter;
import com.calmeto.android.common.widget.GroupHeaderView;
import com.calmeto.android.storage.ConfigCache;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;

public final class BankListPage2 extends FastPayBasePage implements ExpandableListView.OnChildClickListener {
   private ExpandableListView bankList = null;
   private CategoryListAdapter bankAdapter = null;
   /**
    * groupTitles, bankNames and bankIds are parallel: group g, child c gives bankNames[g][c] and
    * bankIds[g][c], and group 1 exists only when debit entries were loaded.
    */
   private String[] groupTitles = null;
   private String[][] bankNames = null;
   private String[][] bankIds = null;
   /**
    * Name and id of the bank from the last successful payment, read from the settings store; the
    * name is null when nothing was saved.
    */
   private String bankName2 = null;
   private String bankId = null;
   private GroupHeaderView expandHeader;
   private TextView productNameView;
   private ImageView dividerView;
   private TextView requestIdView;
   private TextView amountView;
   /**
    * Stays null when no saved bank name exists, so the row is never added.
    */
   private GroupHeaderView bankSelectRow;
   /**
    * Tracks whether the order details under expandHeader are shown; false matches their initial
    * GONE state.
    */
   private boolean expanded = false;

   @Override
   public final boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
      // Passes the tapped bank's name and id, e.g. group 1 child 0 gives bankNames[1][0] and
      // bankIds[1][0].
      this.bundle.putString("bankName", this.bankNames[groupPosition][childPosition]);
      this.bundle.putString("bankId", this.bankIds[groupPosition][childPosition]);
      this.bundle.putString("from", "FastPayNoAccountActivity");
      this.activity.startPage(new ActivityRequest(1, this.bundle));
      return false;
   }

   @Override
   protected final void onInputConfirmed() {
   }

   @Override
   protected final void onOtherViewClicked(View view) {
      if(view == this.expandHeader) {
         // toggle the order details below the header
         if(this.expanded) {
            this.expanded = false;
            // 8 is View.GONE and 0 below is View.VISIBLE, so hidden details take no layout space;
            // the arrow image flips to match.
            this.productNameView.setVisibility(8);
            this.requestIdView.setVisibility(8);
            this.amountView.setVisibility(8);
            this.dividerView.setVisibility(8);
            GroupHeaderView header = this.expandHeader;
            DrawableHelper.getInstance();
            header.setArrowDrawable(DrawableHelper.loadBitmapDrawable(this.activity, "arrow_green_down.png"));
         } else {
            this.expanded = true;
            this.productNameView.setVisibility(0);
            this.requestIdView.setVisibility(0);
            this.amountView.setVisibility(0);
            this.dividerView.setVisibility(0);
            GroupHeaderView header = this.expandHeader;
            DrawableHelper.getInstance();
            header.setArrowDrawable(DrawableHelper.loadBitmapDrawable(this.activity, "arrow_green_up.png"));
         }
      } else if(view == this.bankSelectRow) {
         // Same navigation as a list child, but with the saved bank instead of a chosen one.
         this.bundle.putString("bankName", this.bankName2);
         this.bundle.putString("bankId", this.bankId);
         this.bundle.putString("from", "FastPayNoAccountActivity");
         this.activity.startPage(new ActivityRequest(1, this.bundle));
      }

   }

   @Override
   protected final void onInputCancelled() {
   }

   @Override
   protected final void ensureBundle() {
      super.ensureBundle();
      this.customerNumber = this.bundle.getString("customerNumber");
      this.productDesc = this.bundle.getString("productDesc");
      this.productName = this.bundle.getString("productName");
      this.requestId = this.bundle.getString("requestId");
      this.payAmount = this.bundle.getString("amount");
      this.appId = this.bundle.getString("appId");
      this.orderTime = this.bundle.getString("time");
      this.hmac = this.bundle.getString("hmac");
      this.pageTag = this.bundle.getString("from");
      // sessionId holds the account value from the bundle and only decides the back behaviour.
      this.sessionId = this.bundle.getString("yeepay_account");
   }

   @Override
   protected final void onActionButtonClicked(View view) {
   }

   /**
    * With no account in sessionId, back closes the page and returns false; otherwise it returns
    * true without closing.
    */
   @Override
   public final boolean onBackPressed() {
      boolean result = true;
      if(TextUtils.isEmpty(this.sessionId)) {
         this.closePage();
         result = false;
      }

      return result;
   }

   @Override
   protected final void onAddContent() {
      this.addInputField("");
      Log.d("amount:", "amount: " + this.payAmount);
      // Three-part title with the amount in green between two black parts.
      int[] colors = new int[]{Color.rgb(0, 0, 0), Color.rgb(77, 183, 83), Color.rgb(0, 0, 0)};
      String[] texts = new String[]{"", this.payAmount, ""};
      SingleActivity context = this.activity;
      DrawableHelper.getInstance();
      SpannableStringBuilder title = DrawableHelper.createColoredText(colors, texts);
      this.expandHeader = new GroupHeaderView(context, title, true);
      int headerHeight = this.dp(45);
      LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, headerHeight);
      this.expandHeader.setLayoutParams(headerParams);
      this.expandHeader.setOnClickListener(this);
      this.addContentView(this.expandHeader);
      this.productNameView = new TextView(this.activity);
      LinearLayout.LayoutParams productParams = new LinearLayout.LayoutParams(-1, -2);
      productParams.setMargins(this.dp(20), this.dp(4), this.dp(20), this.dp(4));
      this.productNameView.setLayoutParams(productParams);
      this.productNameView.setText("" + this.productName);
      this.productNameView.setTextSize(this.sp(10));
      this.productNameView.setSingleLine();
      this.productNameView.setTextColor(Color.parseColor("#ff6D6E71"));
      // The details start hidden, matching expanded being false.
      this.productNameView.setVisibility(8);
      this.productNameView.setFocusableInTouchMode(true);
      // A marquee, together with focus in touch mode, lets long single-line text scroll instead of
      // being cut off.
      this.productNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      this.productNameView.setMarqueeRepeatLimit(99);
      this.productNameView.setClickable(true);
      this.addContentView(this.productNameView);
      this.requestIdView = new TextView(this.activity);
      LinearLayout.LayoutParams requestIdParams = new LinearLayout.LayoutParams(-1, -2);
      requestIdParams.setMargins(this.dp(20), 0, this.dp(20), this.dp(4));
      this.requestIdView.setLayoutParams(requestIdParams);
      this.requestIdView.setText("" + this.requestId);
      this.requestIdView.setTextSize(this.sp(10));
      this.requestIdView.setSingleLine();
      this.requestIdView.setTextColor(Color.parseColor("#ff6D6E71"));
      this.requestIdView.setVisibility(8);
      this.requestIdView.setFocusableInTouchMode(true);
      this.requestIdView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
      this.requestIdView.setMarqueeRepeatLimit(99);
      this.requestIdView.setClickable(true);
      this.addContentView(this.requestIdView);
      this.amountView = new TextView(this.activity);
      LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(-1, -2);
      amountParams.setMargins(this.dp(20), 0, this.dp(20), this.dp(4));
      this.amountView.setLayoutParams(amountParams);
      this.amountView.setText("" + this.payAmount + "");
      this.amountView.setTextSize(this.sp(10));
      this.amountView.setSingleLine();
      this.amountView.setTextColor(Color.parseColor("#ff6D6E71"));
      this.amountView.setVisibility(8);
      this.addContentView(this.amountView);
      this.dividerView = new ImageView(this.activity);
      // Divider one pixel tall.
      LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(-1, 1);
      this.dividerView.setLayoutParams(dividerParams);
      this.dividerView.setVisibility(8);
      ImageView divider = this.dividerView;
      DrawableHelper.getInstance();
      divider.setBackgroundDrawable(DrawableHelper.loadBitmapDrawable(this.activity, "line.png"));
      this.addContentView(this.dividerView);
      // Must run here: it adds the saved-bank row above the list and fills the arrays the adapter
      // reads.
      this.loadBankList();
      this.bankList = new ExpandableListView(this.activity);
      // Copies matchParams through the MarginLayoutParams constructor so the list gets its own
      // params object.
      LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams)this.matchParams);
      this.bankList.setLayoutParams(listParams);
      // A cache color hint of 0 is transparent, so the background shows through while scrolling.
      this.bankList.setCacheColorHint(0);
      this.bankList.setDivider(null);
      this.bankList.setChildDivider(null);
      this.bankList.setGroupIndicator(null);
      this.bankList.setOnChildClickListener(this);
      this.bankAdapter = new CategoryListAdapter(this.activity, this.groupTitles, this.bankNames);
      this.bankList.setAdapter(this.bankAdapter);
      // The first group, built from the credit entries, starts expanded.
      this.bankList.expandGroup(0);
      this.addContentView(this.bankList);
   }

   /**
    * Reads the saved bank from the settings store, then loads card tables in which column 0 is the
    * bank name and column 1 its id.
    */
   private void loadBankList() {
      SettingsStore.open(this.activity, "yeepay_setting");
      this.bankName2 = SettingsStore.getString("pay success name");
      SettingsStore.open(this.activity, "yeepay_setting");
      this.bankId = SettingsStore.getString("pay success id");
      // row for the bank of the last successful payment
      if(this.bankName2 != null) {
         String cardType;
         // The card type is chosen by whether the saved id contains CREDIT, checked before DEBIT.
         if(this.bankId.indexOf("CREDIT") != -1) {
            cardType = "";
         } else if(this.bankId.indexOf("DEBIT") != -1) {
            cardType = "";
         } else {
            cardType = "";
         }

         int[] colors = new int[]{Color.rgb(77, 183, 83)};
         String[] texts = new String[]{"" + this.bankName2 + cardType};
         SingleActivity context = this.activity;
         DrawableHelper.getInstance();
         SpannableStringBuilder title = DrawableHelper.createColoredText(colors, texts);
         this.bankSelectRow = new GroupHeaderView(context, title, true);
         int rowHeight = this.dp(45);
         LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, rowHeight);
         this.bankSelectRow.setLayoutParams(rowParams);
         this.bankSelectRow.setOnClickListener(this);
         GroupHeaderView row = this.bankSelectRow;
         DrawableHelper.getInstance();
         row.setArrowDrawable(DrawableHelper.loadBitmapDrawable(this.activity, "arrow_green_right.png"));
         this.addContentView(this.bankSelectRow);
      }

      ConfigCache.getInstance();
      ConfigCache.init(this.activity);
      ConfigCache.getInstance();
      String[][] creditCards = ConfigCache.loadCreditCards();
      ConfigCache.getInstance();
      String[][] debitCards = ConfigCache.loadDebitCards();
      int groupCount;
      // A second group is added only for a non-null, non-empty debit list; e.g. 12 credit rows and
      // 0 debit rows give one group.
      if(debitCards != null && debitCards.length > 0) {
         groupCount = 2;
      } else {
         groupCount = 1;
      }

      this.groupTitles = new String[groupCount];
      this.bankIds = new String[groupCount][];
      this.bankNames = new String[groupCount][];
      this.groupTitles[0] = "";
      ConfigCache.getInstance();
      ConfigCache.init(this.activity);
      this.bankNames[0] = new String[creditCards.length];
      this.bankIds[0] = new String[creditCards.length];

      // Splits each credit row into the name and id arrays of group 0.
      for(int index = 0; index < creditCards.length; ++index) {
         this.bankNames[0][index] = creditCards[index][0];
         this.bankIds[0][index] = creditCards[index][1];
      }

      if(debitCards != null && debitCards.length > 0) {
         this.groupTitles[1] = "";
         ConfigCache.getInstance();
         ConfigCache.init(this.activity);
         this.bankNames[1] = new String[debitCards.length];
         this.bankIds[1] = new String[debitCards.length];

         // Fills group 1 the same way from the debit rows.
         for(int index = 0; index < debitCards.length; ++index) {
            this.bankNames[1][index] = debitCards[index][0];
            this.bankIds[1][index] = debitCards[index][1];
         }
      }

   }
}
