/*
 * Copies the chosen card id and display name from two parallel lists into the page's
 * selectedCardId and selectedCardType each time the spinner selection changes; both lists are
 * indexed by the same spinner position.
 */
package com.elraria.nmarket.pay.nduoasecservice.payplugin.card;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

final class CardSpinnerListener implements AdapterView.OnItemSelectedListener {

	final ArrayList cardIds; 
	final ArrayList cardTypes;
	final CardPayPage owner;
	
	CardSpinnerListener(CardPayPage owner, ArrayList cardIds, ArrayList cardTypes) {
		this.owner = owner;
		this.cardIds = cardIds;
		this.cardTypes = cardTypes;
	}
	
	@Override
	public final void onItemSelected(AdapterView<?> adapter, View view, int position, long id) {
		owner.selectedCardId = (String) cardIds.get(position);
		owner.selectedCardType = (String) cardTypes.get(position);

	}

	/**
	 * When nothing is selected, the previous selection fields are left unchanged.
	 */
	@Override
	public final void onNothingSelected(AdapterView<?> adapter) {

	}

}
