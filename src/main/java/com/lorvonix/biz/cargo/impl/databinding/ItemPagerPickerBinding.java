/*
 * Binds the RelativeLayout-rooted R.layout.item_pager_picker, whose only referenced child is a
 * TouchImageView under iv_pager. The inflate overloads create the layout and pass its root to
 * bind. bind finds that child and throws a NullPointerException naming iv_pager when it is absent;
 * otherwise it wraps both views. AppMethodBeat.i and AppMethodBeat.o pairs with matching arguments
 * surround each method body, including the throwing path.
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
import com.lorvonix.biz.cargo.impl.widget.TouchImageView;

public final class ItemPagerPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Never null on a constructed binding, because bind throws before construction when iv_pager is
   * not found.
   */
  @NonNull
  public final TouchImageView ivPager;

  private ItemPagerPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull TouchImageView ivPager) {
    this.rootView = rootView;
    this.ivPager = ivPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(227805);
    RelativeLayout root = rootView;
    AppMethodBeat.o(227805);
    return root;
  }

  @NonNull
  public static ItemPagerPickerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227802);
    ItemPagerPickerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227802);
    return binding;
  }

  @NonNull
  public static ItemPagerPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227803);
    // attachToRoot is false even when a parent is given. The parent only shapes layout parameters,
    // and addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pager_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemPagerPickerBinding binding = bind(root);
    AppMethodBeat.o(227803);
    return binding;
  }

  @NonNull
  public static ItemPagerPickerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    AppMethodBeat.i(227804);
    int id;
    missingId: {
      id = R.id.iv_pager;
      // There is a single lookup, so a failure always reports iv_pager.
      TouchImageView ivPager = rootView.findViewById(id);
      if (ivPager == null) {
        break missingId;
      }

      // The cast requires the root view to be a RelativeLayout, or it throws ClassCastException.
      ItemPagerPickerBinding binding = new ItemPagerPickerBinding((RelativeLayout) rootView, ivPager);
      AppMethodBeat.o(227804);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227804);
    throw exception;
  }
}
