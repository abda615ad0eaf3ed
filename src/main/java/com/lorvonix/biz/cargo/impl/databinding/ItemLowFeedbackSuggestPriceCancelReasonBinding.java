/*
 * Binds the item_low_feedback_suggest_price_cancel_reason layout, whose root is a single CheckBox
 * and also the only bound view, so tvOptional and getRootView return the same object. Both inflate
 * overloads end in bind, which does no id lookup and only checks for null and casts. Each public
 * method pairs AppMethodBeat.i and AppMethodBeat.o with one number and closes before any return or
 * throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemLowFeedbackSuggestPriceCancelReasonBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox tvOptional;

  private ItemLowFeedbackSuggestPriceCancelReasonBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox tvOptional) {
    this.rootView = rootView;
    this.tvOptional = tvOptional;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227741);
    CheckBox root = getRootView();
    AppMethodBeat.o(227741);
    return root;
  }

  @NonNull
  public CheckBox getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemLowFeedbackSuggestPriceCancelReasonBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227738);
    // With no parent the root gets no layout params and nothing is attached.
    ItemLowFeedbackSuggestPriceCancelReasonBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227738);
    return binding;
  }

  @NonNull
  public static ItemLowFeedbackSuggestPriceCancelReasonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227739);
    View root = inflater.inflate(R.layout.item_low_feedback_suggest_price_cancel_reason, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    ItemLowFeedbackSuggestPriceCancelReasonBinding binding = bind(root);
    AppMethodBeat.o(227739);
    return binding;
  }

  @NonNull
  public static ItemLowFeedbackSuggestPriceCancelReasonBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227740);
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(227740);
      throw e;
    }

    // The cast throws ClassCastException when the given view is not a CheckBox, so bind accepts
    // only a CheckBox root such as this layout's.
    CheckBox tvOptional = (CheckBox) rootView;

    ItemLowFeedbackSuggestPriceCancelReasonBinding binding = new ItemLowFeedbackSuggestPriceCancelReasonBinding((CheckBox) rootView, tvOptional);
    AppMethodBeat.o(227740);
    return binding;
  }
}
