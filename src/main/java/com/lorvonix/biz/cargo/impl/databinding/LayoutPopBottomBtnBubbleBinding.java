/*
 * Wraps a layout whose root view is itself a TextView. inflate builds the tree from
 * layout_pop_bottom_btn_bubble, adds it to a parent if asked, and then hands the root to bind,
 * which checks it and stores it. The layout has no child views to look up, so rootView and text
 * end up holding the same object.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPopBottomBtnBubbleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView text;

  private LayoutPopBottomBtnBubbleBinding(@NonNull TextView rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    // AppMethodBeat.i and o bracket each method as entry and exit trace markers. Every return or
    // throw path calls o first, so each pair stays balanced.
    AppMethodBeat.i(228509);
    TextView root = getRootView();
    AppMethodBeat.o(228509);
    return root;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutPopBottomBtnBubbleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228506);
    LayoutPopBottomBtnBubbleBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228506);
    return inflate;
  }

  @NonNull
  public static LayoutPopBottomBtnBubbleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228507);
    // The parent is passed only so the inflater can build matching layout params, and attaching is
    // done by hand below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pop_bottom_btn_bubble, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPopBottomBtnBubbleBinding inflate = bind(root);
    AppMethodBeat.o(228507);
    return inflate;
  }

  @NonNull
  public static LayoutPopBottomBtnBubbleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228508);
    // A null root is rejected with a NullPointerException whose message is just the argument name.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(228508);
      throw nullPointerException;
    }

    // The same root is cast to TextView for both fields, so a root of any other type fails here
    // with a ClassCastException.
    TextView text = (TextView) rootView;
LayoutPopBottomBtnBubbleBinding layoutPopBottomBtnBubbleBinding = new LayoutPopBottomBtnBubbleBinding((TextView) rootView, text);
    AppMethodBeat.o(228508);
    return layoutPopBottomBtnBubbleBinding;
  }
}
