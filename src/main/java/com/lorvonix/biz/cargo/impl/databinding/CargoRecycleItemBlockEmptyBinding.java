/*
 * Binds the cargo_recycle_item_block_empty layout, a LinearLayout root with a content TextView and
 * an ImageView. The inflate overloads create the root, attach it to a parent only on request and
 * delegate to bind. bind checks block_empty_content before iv_empty and throws a
 * NullPointerException naming the first ID it cannot find.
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

public final class CargoRecycleItemBlockEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView blockEmptyContent;

  @NonNull
  public final ImageView ivEmpty;

  private CargoRecycleItemBlockEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView blockEmptyContent, @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.blockEmptyContent = blockEmptyContent;
    this.ivEmpty = ivEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoRecycleItemBlockEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226904);
    CargoRecycleItemBlockEmptyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226904);
    return binding;
  }

  @NonNull
  public static CargoRecycleItemBlockEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226905);
    // Passing parent with attachToRoot false lets the root pick up layout params from parent
    // without being added to it. The optional addView on the next line does the attaching.
    View root = inflater.inflate(R.layout.cargo_recycle_item_block_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoRecycleItemBlockEmptyBinding binding = bind(root);
    AppMethodBeat.o(226905);
    return binding;
  }

  @NonNull
  public static CargoRecycleItemBlockEmptyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226906);
    int id;
    // Lookups run in field order, so if both views are absent the message names
    // block_empty_content, the first one checked.
    missingId: {
      id = R.id.block_empty_content;
      TextView blockEmptyContent = rootView.findViewById(id);
      if (blockEmptyContent == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = rootView.findViewById(id);
      if (ivEmpty == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      CargoRecycleItemBlockEmptyBinding binding = new CargoRecycleItemBlockEmptyBinding((LinearLayout) rootView, blockEmptyContent,
          ivEmpty);
      AppMethodBeat.o(226906);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226906);
    throw e;
  }
}
