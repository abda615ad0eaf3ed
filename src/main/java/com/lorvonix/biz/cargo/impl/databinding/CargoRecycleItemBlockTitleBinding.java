/*
 * Binds the cargo_recycle_item_block_title layout, a RelativeLayout root with a title TextView and
 * a plain View, blockTitleHead. inflate builds the root, attaches it to a parent only when asked
 * and passes it to bind. bind looks up block_title, then block_title_head, and throws a
 * NullPointerException naming the first missing ID.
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

public final class CargoRecycleItemBlockTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView blockTitle;

  /**
   * Typed as a plain View, so the lookup accepts any view class under that ID.
   */
  @NonNull
  public final View blockTitleHead;

  private CargoRecycleItemBlockTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView blockTitle, @NonNull View blockTitleHead) {
    this.rootView = rootView;
    this.blockTitle = blockTitle;
    this.blockTitleHead = blockTitleHead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CargoRecycleItemBlockTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent.
    AppMethodBeat.i(226908);
    CargoRecycleItemBlockTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226908);
    return binding;
  }

  @NonNull
  public static CargoRecycleItemBlockTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226909);
    View root = inflater.inflate(R.layout.cargo_recycle_item_block_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoRecycleItemBlockTitleBinding binding = bind(root);
    AppMethodBeat.o(226909);
    return binding;
  }

  @NonNull
  public static CargoRecycleItemBlockTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226910);
    int id;
    missingId: {
      id = R.id.block_title;
      TextView blockTitle = rootView.findViewById(id);
      if (blockTitle == null) {
        break missingId;
      }

      id = R.id.block_title_head;
      View blockTitleHead = rootView.findViewById(id);
      if (blockTitleHead == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      CargoRecycleItemBlockTitleBinding binding = new CargoRecycleItemBlockTitleBinding((RelativeLayout) rootView, blockTitle,
          blockTitleHead);
      AppMethodBeat.o(226910);
      return binding;
    }
    // id still holds the ID of the lookup that broke out, and getResourceName turns it into the
    // name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226910);
    throw e;
  }
}
