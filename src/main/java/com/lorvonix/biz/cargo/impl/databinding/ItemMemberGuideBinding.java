/*
 * Binds the item_member_guide layout, whose RelativeLayout root doubles as rlMemberGuide, plus an
 * AutoScrollTextView and a TextView found by id. Both inflate overloads end in bind, which returns
 * a binding only when both looked-up children exist and otherwise throws an NPE naming the first
 * missing id. Every public method opens and closes an AppMethodBeat trace with one number, closing
 * before any return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.AutoScrollTextView;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemMemberGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the same object as rootView and is never searched for by id.
   */
  @NonNull
  public final RelativeLayout rlMemberGuide;

  @NonNull
  public final AutoScrollTextView tvMemberGuide;

  @NonNull
  public final TextView tvMemberJump;

  private ItemMemberGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rlMemberGuide, @NonNull AutoScrollTextView tvMemberGuide,
      @NonNull TextView tvMemberJump) {
    this.rootView = rootView;
    this.rlMemberGuide = rlMemberGuide;
    this.tvMemberGuide = tvMemberGuide;
    this.tvMemberJump = tvMemberJump;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227757);
    RelativeLayout root = getRootView();
    AppMethodBeat.o(227757);
    return root;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemMemberGuideBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227754);
    ItemMemberGuideBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227754);
    return binding;
  }

  @NonNull
  public static ItemMemberGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227755);
    // Passing the parent with attachToRoot false gives the root layout params without adding it.
    // addView below then attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_member_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemMemberGuideBinding binding = bind(root);
    AppMethodBeat.o(227755);
    return binding;
  }

  @NonNull
  public static ItemMemberGuideBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227756);
    // Breaking out of the block leaves the id of the first view that was not found.
    int id;
    missingId: {
      // Taken from the root by a cast rather than findViewById, so it cannot trigger the
      // missing-view error. A root that is not a RelativeLayout throws ClassCastException here
      // instead.
      RelativeLayout rlMemberGuide = (RelativeLayout) rootView;

      // tv_member_guide is checked before tv_member_jump, so if both are absent the message names
      // tv_member_guide.
      id = R.id.tv_member_guide;
      AutoScrollTextView tvMemberGuide = rootView.findViewById(id);
      if (tvMemberGuide == null) {
        break missingId;
      }

      id = R.id.tv_member_jump;
      TextView tvMemberJump = rootView.findViewById(id);
      if (tvMemberJump == null) {
        break missingId;
      }

      ItemMemberGuideBinding binding = new ItemMemberGuideBinding((RelativeLayout) rootView, rlMemberGuide, tvMemberGuide, tvMemberJump);
      AppMethodBeat.o(227756);
      return binding;
    }
    // Only the two lookups can break out, so id here is either tv_member_guide or tv_member_jump.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227756);
    throw e;
  }
}
