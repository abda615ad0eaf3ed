/*
 * Gives typed access to a layout whose root is a RelativeLayout holding one HintBubbleView. Both
 * inflate overloads end in bind, which can also be called on a view inflated elsewhere; bind finds
 * the bubble by id and throws if it is absent. Each public method wraps its work in
 * AppMethodBeat.i and AppMethodBeat.o with one tag per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.ui.widgets.list.HintBubbleView;

public final class LayoutSubscribeBubbleViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HintBubbleView hbvHint;

  private LayoutSubscribeBubbleViewBinding(@NonNull RelativeLayout rootView,
      @NonNull HintBubbleView hbvHint) {
    this.rootView = rootView;
    this.hbvHint = hbvHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object as getRootView; this override only adds the trace markers around the
    // call.
    AppMethodBeat.i(228605);
    RelativeLayout relativeLayout = getRootView();
    AppMethodBeat.o(228605);
    return relativeLayout;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutSubscribeBubbleViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228602);
    // Builds a detached copy: with no parent, the inflated view gets no layout params from any
    // container and is added nowhere.
    LayoutSubscribeBubbleViewBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228602);
    return inflate;
  }

  @NonNull
  public static LayoutSubscribeBubbleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228603);
    // Inflating with attach false returns the layout's own root rather than the parent, while a
    // non-null parent still supplies layout params; the view is then added by hand if asked.
    View root = inflater.inflate(R.layout.layout_subscribe_bubble_view, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutSubscribeBubbleViewBinding bind = bind(root);
    AppMethodBeat.o(228603);
    return bind;
  }

  @NonNull
  public static LayoutSubscribeBubbleViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228604);
    int id = R.id.hbv_hint;
    HintBubbleView hbvHint = rootView.findViewById(id);
    if (hbvHint == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException(
          "Missing required view with ID: ".concat(missingId));
      // The trace exit runs before the throw so the i/o pair stays matched on the failure path
      // too.
      AppMethodBeat.o(228604);
      throw nullPointerException;
    }
    // The cast assumes bind gets this layout's root; a root of another view type throws
    // ClassCastException here.
    LayoutSubscribeBubbleViewBinding layoutSubscribeBubbleViewBinding = new LayoutSubscribeBubbleViewBinding((RelativeLayout) rootView, hbvHint);
    AppMethodBeat.o(228604);
    return layoutSubscribeBubbleViewBinding;
  }
}
