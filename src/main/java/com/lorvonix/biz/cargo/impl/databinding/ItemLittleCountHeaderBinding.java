/*
 * Wraps the inflated item_little_count_header layout, a LinearLayout holding an ImageView and a
 * TextView, and exposes those two children as typed fields. Callers either inflate through one of
 * the two inflate overloads, which both end in bind, or call bind on a view they already have.
 * bind looks each child up by id and fails at once if one is missing. Every public method brackets
 * its work with AppMethodBeat.i and AppMethodBeat.o using one number, and the o call comes before
 * each return or throw so that entries and exits stay paired.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemLittleCountHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final TextView tvTitle;

  private ItemLittleCountHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivInfo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivInfo = ivInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227733);
    LinearLayout root = getRootView();
    AppMethodBeat.o(227733);
    return root;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemLittleCountHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227730);
    ItemLittleCountHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227730);
    return binding;
  }

  @NonNull
  public static ItemLittleCountHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227731);
    // attachToRoot is always false, so inflate returns the item root rather than the parent. The
    // parent still supplies layout params, and attaching is done by hand below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_little_count_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemLittleCountHeaderBinding binding = bind(root);
    AppMethodBeat.o(227731);
    return binding;
  }

  @NonNull
  public static ItemLittleCountHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227732);
    // Breaking out of the block leaves the id of the first view that was not found.
    int id;
    missingId: {
      // Lookups run in field order, so if both children are absent the error names iv_info.
      id = R.id.iv_info;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      ItemLittleCountHeaderBinding binding = new ItemLittleCountHeaderBinding((LinearLayout) rootView, ivInfo, tvTitle);
      AppMethodBeat.o(227732);
      return binding;
    }
    // Reached only by a break, and the resource name of id goes into the NPE message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227732);
    throw e;
  }
}
