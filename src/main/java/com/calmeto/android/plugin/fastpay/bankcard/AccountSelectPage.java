/*
 * Shows the accounts stored in the page bundle as rows of radio buttons and lets the user either
 * delete an account or bind the checked one. Each request runs through a network task that reports
 * back to onResult. ensureBundle must run before buildViews, because buildViews reads
 * accountNames, boundAccount and errorText. onAddContent builds the rows once, and buildViews
 * rebuilds them after a successful delete using the returned account list. A successful
 * AccountInfoResponse copies its fields into the bundle and reopens the page stored under
 * backViewId, while pendingAction lets onCancelPressed resend the last request.
 */
package com.calmeto.android.plugin.fastpay.bankcard;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calmeto.android.biz.payment.BindAccountTask;
import com.calmeto.android.biz.payment.DeleteAccountTask;
import com.calmeto.android.biz.service.ApiConstants;
import com.calmeto.android.common.activity.single.ActivityRequest;
import com.calmeto.android.common.activity.single.SingleActivity;
import com.calmeto.android.common.drawable.BizCallback;
import com.calmeto.android.common.drawable.DialogUtils;
import com.calmeto.android.common.drawable.DrawableHelper;
import com.calmeto.android.common.widget.GroupHeaderView;
import com.calmeto.android.data.remote.protocol.ResultData;
import com.calmeto.android.data.remote.protocol.AccountInfoResponse;
import com.calmeto.android.data.remote.protocol.AccountListResponse;
import com.calmeto.android.data.remote.protocol.BindAccountRequest;
import com.calmeto.android.data.remote.protocol.DeleteAccountRequest;
import com.calmeto.android.plugin.fastpay.template.FastPayBasePage;

public final class AccountSelectPage extends FastPayBasePage implements CompoundButton.OnCheckedChangeListener, BizCallback {
   private LinearLayout[] accountRows;
   private GroupHeaderView headerView;
   private RadioButton[] accountRadios;
   /**
    * Parallel to accountRadios by index; a slot stays null for the row whose name equals
    * errorText, since buildViews adds no icon there.
    */
   private ImageView[] deleteIcons;
   private Button otherAccountButton;
   private TextView tipView;
   /**
    * Names shown as rows, replaced by the list carried in an AccountListResponse.
    */
   private String[] accountNames;
   /**
    * Account checked when the rows are built; becomes errorText once it has been deleted.
    */
   private String boundAccount;
   private String accountToDelete;
   /**
    * Account sent in a bind request; starts as boundAccount and keeps its last value when no radio
    * is checked at submit time.
    */
   private String selectedAccount;
   private String uid;
   // 0 = bind request, 1 = delete request; used to retry the last request
   private int pendingAction = 0;

   /**
    * Back sends a bind request for the checked account.
    */
   @Override
   public final boolean onBackPressed() {
      this.submitBind();
      return false;
   }

   @Override
   protected final void onInputConfirmed() {
   }

   /**
    * Routes clicks in three ways: the other-account button opens page request 5 with from set, a
    * delete icon deletes the account at its row index, and any other view is treated as a radio to
    * check.
    */
   @Override
   protected final void onOtherViewClicked(View view) {
      if(view != this.otherAccountButton) {
         int index = 0;

         while(true) {
            if(index < this.deleteIcons.length) {
               // Null slots in deleteIcons never equal a real view, so the master row is skipped
               // here.
               if(view != this.deleteIcons[index]) {
                  ++index;
                  continue;
               }

               // The icon index maps to the radio in the same row, e.g. clicking deleteIcons[1]
               // deletes the text of accountRadios[1].
               this.accountToDelete = this.accountRadios[index].getText().toString();
               this.submitDelete();
               return;
            }

            // Reached only when no delete icon matched; the radios sit in separate LinearLayouts
            // rather than one RadioGroup, so exclusive checking is done by hand.
            for(index = 0; index < this.accountRadios.length; ++index) {
               if(view == this.accountRadios[index]) {
                  this.accountRadios[index].setChecked(true);
               } else {
                  this.accountRadios[index].setChecked(false);
               }
            }

            return;
         }
      } else {
         this.bundle.putString("from", "ChangeAccountActivity");
         this.activity.startPage(new ActivityRequest(5, this.bundle));
      }
   }

   @Override
   protected final void onInputCancelled() {
   }

   @Override
   protected final void ensureBundle() {
      super.ensureBundle();
      this.accountNames = this.bundle.getStringArray("yeepay_accounts");
      this.boundAccount = this.bundle.getString("yeepay_account");
      this.selectedAccount = this.boundAccount;
      this.uid = this.bundle.getString("uid");
      // errorText is reused to hold the master phone number, which later serves as the undeletable
      // row and the fallback account.
      this.errorText = this.bundle.getString("masterPhoneNO");
   }

   /**
    * When a radio becomes checked, every other radio is unchecked; an uncheck event changes
    * nothing.
    */
   @Override
   public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      for(int index = 0; index < this.accountRadios.length; ++index) {
         if(this.accountRadios[index] != buttonView && isChecked) {
            this.accountRadios[index].setChecked(false);
         }
      }

   }

   @Override
   public final void onResult(Object result) {
      ResultData response = (ResultData)result;
      // Nonzero codes stop here: -10001 and -1 show the network error view, and any other code
      // shows the server message in a dialog.
      if(response.code != 0) {
         if(response.code != -10001 && response.code != -1) {
            DialogUtils.getInstance();
            DialogUtils.showMessage(this.activity, response.message);
            return;
         }

         this.showNetworkError();
         return;
      }

      if(response instanceof AccountInfoResponse) {
         this.bundle.putString("from", "ChangeAccountActivity");
         this.bundle.putString("limitA", ((AccountInfoResponse)response).limitA);
         this.bundle.putString("limitB", ((AccountInfoResponse)response).limitB);
         this.bundle.putString("masterPhoneNO", ((AccountInfoResponse)response).masterPhoneNo);
         this.bundle.putString("uLimit", ((AccountInfoResponse)response).uLimit);
         this.bundle.putString("limit", ((AccountInfoResponse)response).limit);
         this.bundle.putString("balance", ((AccountInfoResponse)response).balance);
         this.bundle.putString("fastPayData", ((AccountInfoResponse)response).fastPayData);
         this.bundle.putString("daySum", ((AccountInfoResponse)response).daySum);
         this.bundle.putBoolean("", ((AccountInfoResponse)response).enabled);
         this.bundle.putStringArray("yeepay_accounts", ((AccountInfoResponse)response).accounts);
         this.bundle.putBoolean("", false);
         // The bundle's current account becomes the one just sent in the bind request, so the next
         // page sees it.
         this.bundle.putString("yeepay_account", this.selectedAccount);
         // Returns to the page whose id was stored in the bundle under backViewId.
         this.activity.startPage(new ActivityRequest(this.bundle.getInt("backViewId"), this.bundle));
      } else if(response instanceof AccountListResponse) {
         // Rows are rebuilt from the server's list rather than by removing one locally.
         this.accountNames = ((AccountListResponse)response).accounts;
         this.bundle.putStringArray("yeepay_accounts", this.accountNames);
         // the bound account was deleted, fall back to the master account
         if(this.accountToDelete.equals(this.boundAccount)) {
            // E.g. deleting the checked bound account makes errorText the checked row after the
            // rebuild, if that name is in the new list.
            this.boundAccount = this.errorText;
            this.bundle.putString("yeepay_account", this.boundAccount);
         }

         this.buildViews();
         return;
      }

   }

   @Override
   protected final void onAddContent() {
      this.addInputField("");
      this.buildViews();
   }

   @Override
   protected final void onActionButtonClicked(View view) {
      this.submitBind();
   }

   /**
    * After base handling, choice 0 resends whichever request pendingAction says was last sent,
    * reusing the current uid and account fields.
    */
   @Override
   protected final void onCancelPressed(View view, int which) {
      super.onCancelPressed(view, which);
      if(which == 0) {
         switch(this.pendingAction) {
         case 0:
            this.submitBind();
            return;
         case 1:
            this.submitDelete();
            return;
         default:
            return;
         }
      }
   }

   /**
    * Builds the delete request from uid and accountToDelete. It then cancels any running task,
    * marks pendingAction as 1 for a retry, and runs the request against the server URL with a
    * fresh random string.
    */
   private void submitDelete() {
      DeleteAccountRequest request = new DeleteAccountRequest("1007", "1.1", this.uid, this.accountToDelete);
      this.cancelNetworkTask();
      this.pendingAction = 1;
      this.networkTask = new DeleteAccountTask(this.activity, this.createLoadingView());
      this.networkTask.execute(request, ApiConstants.SERVER_URL, this.randomAlnum());
      this.networkTask.setCallback(this);
   }

   @Override
   protected final void onLayoutComplete() {
      this.addActionButton("");
   }

   /**
    * Clears and rebuilds all content from accountNames: a header, one row per name with a radio,
    * and a delete icon on every row except the master. Below the rows come the other-account
    * button and a tip when exactly three accounts exist. The arrays are reallocated on each call
    * so their indexes stay aligned with accountNames.
    */
   private void buildViews() {
      this.clearContent();
      this.accountRows = new LinearLayout[this.accountNames.length];
      this.accountRadios = new RadioButton[this.accountNames.length];
      this.deleteIcons = new ImageView[this.accountNames.length];
      int[] colors = new int[]{Color.rgb(0, 0, 0)};
      String[] texts = new String[]{"已绑定账户："};
      SingleActivity context = this.activity;
      DrawableHelper.getInstance();
      SpannableStringBuilder title = DrawableHelper.createColoredText(colors, texts);
      this.headerView = new GroupHeaderView(context, title, false);
      int headerHeight = this.dp(45);
      // -1 is MATCH_PARENT; the header height is fixed at 45 dp.
      LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(-1, headerHeight);
      this.headerView.setLayoutParams(headerParams);
      this.addContentView(this.headerView);

      for(int index = 0; index < this.accountNames.length; ++index) {
         this.accountRows[index] = new LinearLayout(this.activity);
         LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(-1, -2);
         // 17 is Gravity.CENTER.
         rowParams.gravity = 17;
         rowParams.setMargins(this.dp(20), 0, this.dp(20), 0);
         this.accountRows[index].setLayoutParams(rowParams);
         this.accountRadios[index] = new RadioButton(this.activity);
         LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(-1, -2);
         radioParams.gravity = 17;
         // Weight 1 gives the radio the remaining row width, leaving the delete icon at its
         // natural size.
         radioParams.weight = 1.0F;
         this.accountRadios[index].setLayoutParams(radioParams);
         this.accountRadios[index].setText(this.accountNames[index]);
         // -16777216 is 0xFF000000, opaque black.
         this.accountRadios[index].setTextColor(-16777216);
         this.accountRadios[index].setClickable(true);
         this.accountRadios[index].setOnClickListener(this);
         this.accountRows[index].addView(this.accountRadios[index]);
         // Only the radio whose text equals boundAccount starts checked; if none matches, none is
         // checked and submitBind sends the previous selectedAccount.
         if(this.accountRadios[index].getText().toString().equals(this.boundAccount)) {
            this.accountRadios[index].setChecked(true);
         }

         // the master account cannot be deleted
         if(!this.accountRadios[index].getText().toString().equals(this.errorText)) {
            this.deleteIcons[index] = new ImageView(this.activity);
            LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(-2, -2);
            iconParams.gravity = 17;
            this.deleteIcons[index].setLayoutParams(iconParams);
            this.deleteIcons[index].setOnClickListener(this);
            ImageView deleteIcon = this.deleteIcons[index];
            DrawableHelper.getInstance();
            deleteIcon.setImageDrawable(DrawableHelper.createStateDrawableFromAssets(this.activity, "button_delete_normal.png", "button_delete_pressed.png", "button_delete_pressed.png", "button_delete_normal.png"));
            this.accountRows[index].addView(this.deleteIcons[index]);
         }

         this.addContentView(this.accountRows[index]);
      }

      this.otherAccountButton = new Button(this.activity);
      int buttonHeight = this.dp(40);
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(-1, buttonHeight);
      buttonParams.setMargins(this.dp(30), this.dp(15), this.dp(30), this.dp(15));
      // 1 is Gravity.CENTER_HORIZONTAL.
      buttonParams.gravity = 1;
      this.otherAccountButton.setLayoutParams(buttonParams);
      this.otherAccountButton.setText("使用其他帐号");
      this.otherAccountButton.setTextSize(this.sp(14));
      this.otherAccountButton.setOnClickListener(this);
      Button button = this.otherAccountButton;
      DrawableHelper.getInstance();
      button.setBackgroundDrawable(DrawableHelper.createStateDrawableFromAssets(this.activity, "button_body_normal.9.png", "button_body_pressed.9.png", "button_body_pressed.9.png", "button_body_unable.9.png"));
      button.setPadding(0, 0, 0, 0);
      this.addContentView(this.otherAccountButton);
      // With exactly three accounts, the tip appends the third name, accountNames[2].
      if(this.accountNames.length == 3) {
         this.tipView = new TextView(this.activity);
         LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(-1, -2);
         tipParams.setMargins(this.dp(20), 0, this.dp(20), this.dp(4));
         this.tipView.setLayoutParams(tipParams);
         this.tipView.setTextSize(this.sp(10));
         this.tipView.setTextColor(Color.parseColor("#ff6D6E71"));
         this.tipView.setText("最多绑定3个账户，再绑定将替换已绑定的账户" + this.accountNames[2]);
         this.addContentView(this.tipView);
      }

   }

   /**
    * Takes the text of the first checked radio as selectedAccount, or keeps the old value if none
    * is checked. Then, like submitDelete, it cancels the old task, sets pendingAction to 0 and
    * executes a bind request.
    */
   private void submitBind() {
      int index = 0;

      while(true) {
         if(index < this.accountRadios.length) {
            if(!this.accountRadios[index].isChecked()) {
               ++index;
               continue;
            }

            this.selectedAccount = this.accountRadios[index].getText().toString();
         }

         BindAccountRequest request = new BindAccountRequest("2002", "1.1", this.uid, this.selectedAccount);
         this.cancelNetworkTask();
         this.pendingAction = 0;
         this.networkTask = new BindAccountTask(this.activity, this.createLoadingView());
         this.networkTask.execute(request, ApiConstants.SERVER_URL, this.randomAlnum());
         this.networkTask.setCallback(this);
         return;
      }
   }
}
