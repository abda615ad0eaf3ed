/*
 * Makes a license-number field offer the prefix popup while it is empty and the soft keyboard once
 * it has text. It watches the field's text and the layout's clicks: text becoming empty reopens
 * the popup, any text closes it, and a picked prefix replaces the whole text.
 */
package com.lorvonix.biz.cargo.impl.common.truck;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.lorvonix.lib.commonbusiness.ymmbase.ui.YmmInputItemLayout;
import com.lorvonix.lib.util.UiTools;

public class LicenseNoInputHelper implements TextWatcher, View.OnClickListener,
		InputTruckNumberPrefixHelper.InputListener {
	private YmmInputItemLayout layout;
	private EditText input;
	private InputTruckNumberPrefixHelper helper;

	public LicenseNoInputHelper(YmmInputItemLayout layout) {
		this.input = layout.getEditText();
		this.layout = layout;
		input.addTextChangedListener(LicenseNoInputHelper.this);
		helper = new InputTruckNumberPrefixHelper(input.getContext(), input,
				LicenseNoInputHelper.this);
		layout.setOnClickListener(LicenseNoInputHelper.this);
	}

	@Override
	public void onChoiceOver(String char_) {
		// Setting the text fires afterTextChanged, which sees non-empty text and closes the popup;
		// the caret then goes to the end, position 1 for "A".
		input.setText(char_);
		input.setSelection(char_.length());
	}

	public void startListen() {
		input.addTextChangedListener(LicenseNoInputHelper.this);
	}

	public void stopListen() {
		input.removeTextChangedListener(LicenseNoInputHelper.this);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		// onClick removes the layout click handler once the field has text, so it is attached
		// again here to let a tap on the empty field's layout reopen the popup.
		if (TextUtils.isEmpty(input.getText())) {
			layout.setOnClickListener(LicenseNoInputHelper.this);
			showChoice();
		} else {
			hideChoice();
		}
	}

	private void showChoice() {
		helper.showInputPanel();
		// The keyboard is hidden so it does not cover the popup at the bottom.
		UiTools.hideSoftInputWindow(input.getContext(), input);
	}

	private void hideChoice() {
		helper.dissmissPanel();
	}

	@Override
	public void onClick(View v) {
		if (TextUtils.isEmpty(input.getText().toString())) {
			showChoice();
		} else {
			// With text present, later taps go to the field itself for normal keyboard editing.
			layout.setOnClickListener(null);
			UiTools.showSoftInputWindow(input.getContext(), input);
		}
	}
}
