/*
 * Binds the history guide layout to typed fields: a RelativeLayout root holding an ImageView with
 * id guide_history. The inflate overloads inflate without attaching, optionally add the root to
 * the parent, and pass it to bind. bind looks up only the image by id; historyLayout is the root
 * itself, so it and the root field hold one object.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutHistoryGuideBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView guideHistory;

  public final RelativeLayout historyLayout;

  /**
   * Returns the same object as getRoot_2, widened to View as the ViewBinding interface requires.
   */
  @Override
  public View getRoot() {
    AppMethodBeat.i(228409);
    RelativeLayout relativeLayout = getRoot_2();
    AppMethodBeat.o(228409);
    return relativeLayout;
  }

  private LayoutHistoryGuideBinding(RelativeLayout rootView, ImageView guideHistory,
      RelativeLayout historyLayout) {
    this.rootView = rootView;
    this.guideHistory = guideHistory;
    this.historyLayout = historyLayout;
  }

  public RelativeLayout getRoot_2() {
    return rootView;
  }

  public static LayoutHistoryGuideBinding inflate(LayoutInflater inflater) {
    AppMethodBeat.i(228406);
    // A null parent and false mean the root is returned detached, with no parent layout params.
    LayoutHistoryGuideBinding layoutHistoryGuideBinding = inflate(inflater, null, false);
    AppMethodBeat.o(228406);
    return layoutHistoryGuideBinding;
  }

  public static LayoutHistoryGuideBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    AppMethodBeat.i(228407);
    // parent only supplies layout params here; attaching is left to the addView below, which
    // throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_history_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutHistoryGuideBinding binding = bind(root);
    AppMethodBeat.o(228407);
    return binding;
  }

  public static LayoutHistoryGuideBinding bind(View rootView) {
    AppMethodBeat.i(228408);
    // Leaves the block with the id of the required view when it is missing.
    int id;
    // A break can only come from guide_history, so the message below always names that id.
    missingId: {
      id = R.id.guide_history;
      ImageView guideHistory = rootView.findViewById(id);
      if (guideHistory == null) {
        break missingId;
      }

      // No lookup is needed for historyLayout. Casting the root throws ClassCastException if bind
      // is handed a view that is not a RelativeLayout.
      RelativeLayout historyLayout = (RelativeLayout) rootView;

      LayoutHistoryGuideBinding binding1 = new LayoutHistoryGuideBinding((RelativeLayout) rootView,
              guideHistory, historyLayout);
      AppMethodBeat.o(228408);
      return binding1;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228408);
    throw e;
  }
}
