/*
 * Binds the cargo_recycle_item_recommend_cargo_block_title layout, a RelativeLayout root with two
 * TextViews, blockTitle and rightTitle. The inflate overloads create the root, attach it to a
 * parent only on request and pass it to bind. bind finds both TextViews in order or throws a
 * NullPointerException naming the first ID not found.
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
import com.lorvonix.biz.cargo.impl.R;

public final class CargoRecycleItemRecommendCargoBlockTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blockTitle;

  @NonNull
  public final TextView rightTitle;

  private CargoRecycleItemRecommendCargoBlockTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blockTitle, @NonNull TextView rightTitle) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.rightTitle = rightTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoRecycleItemRecommendCargoBlockTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a view tree.
    AppMethodBeat.i(226916);
    CargoRecycleItemRecommendCargoBlockTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226916);
    return binding;
  }

  @NonNull
  public static CargoRecycleItemRecommendCargoBlockTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226917);
    // attachToRoot is false so that the returned view is the layout root, which bind needs;
    // passing true would return parent instead.
    View root = inflater.inflate(R.layout.cargo_recycle_item_recommend_cargo_block_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoRecycleItemRecommendCargoBlockTitleBinding binding = bind(root);
    AppMethodBeat.o(226917);
    return binding;
  }

  @NonNull
  public static CargoRecycleItemRecommendCargoBlockTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226918);
    int id;
    missingId: {
      // block_title is the same ID used in CargoRecycleItemBlockTitleBinding, but each binding
      // looks it up only under its own root.
      id = R.id.block_title;
      TextView blockTitle = rootView.findViewById(id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.right_title;
      TextView rightTitle = rootView.findViewById(id);
      if (rightTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root, or it throws ClassCastException.
      CargoRecycleItemRecommendCargoBlockTitleBinding binding = new CargoRecycleItemRecommendCargoBlockTitleBinding((RelativeLayout) rootView,
          blockTitle, rightTitle);
      AppMethodBeat.o(226918);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226918);
    throw e;
  }
}
