/*
 * Binds the views of the item_search_record_dynamic layout into one holder, with a LinearLayout
 * root and nine children exposed as final fields. Callers either inflate the layout through one of
 * the two inflate methods, both of which end in bind, or pass an already inflated view straight to
 * bind. bind looks up every child by id and builds the holder only when all are found, so a
 * returned holder never carries a null child; otherwise it throws a NullPointerException naming
 * the first missing id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * 搜索历史（动态样式）
 */
public final class ItemSearchRecordDynamicBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; it is the very view passed to bind, not a
   * looked-up child.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlBackground;

  @NonNull
  public final RelativeLayout rlBackgroundColor;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlForeground;

  @NonNull
  public final RelativeLayout rlForegroundLine;

  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final View viewItemSeparator;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ItemSearchRecordDynamicBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContainer, @NonNull RelativeLayout rlBackground,
      @NonNull RelativeLayout rlBackgroundColor, @NonNull RelativeLayout rlContainer,
      @NonNull RelativeLayout rlForeground, @NonNull RelativeLayout rlForegroundLine,
      @NonNull RelativeLayout rlItem, @NonNull TextView tvExpired,
      @NonNull View viewItemSeparator) {
    this.rootView = rootView;
    this.llContainer = llContainer;
    this.rlBackground = rlBackground;
    this.rlBackgroundColor = rlBackgroundColor;
    this.rlContainer = rlContainer;
    this.rlForeground = rlForeground;
    this.rlForegroundLine = rlForegroundLine;
    this.rlItem = rlItem;
    this.tvExpired = tvExpired;
    this.viewItemSeparator = viewItemSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecordDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227858);
    // Delegates with no parent and no attach, so the root gets no layout params from a parent; the
    // result is the same as calling bind on a freshly inflated view.
    ItemSearchRecordDynamicBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227858);
    return binding;
  }

  @NonNull
  public static ItemSearchRecordDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227859);
    // Inflates with attachToRoot false even when attaching, because LayoutInflater.inflate returns
    // the parent rather than the layout root when it attaches; a given parent still supplies
    // layout params for the root.
    View root = inflater.inflate(R.layout.item_search_record_dynamic, parent, false);
    // attachToParent true with a null parent reaches parent.addView on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    ItemSearchRecordDynamicBinding binding = bind(root);
    AppMethodBeat.o(227859);
    return binding;
  }

  @NonNull
  public static ItemSearchRecordDynamicBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227860);
    // Each lookup records its id; a missing view breaks out and is reported by resource name.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first: if
    // both rl_background and tv_expired are absent, id still holds rl_background when the break
    // fires.
    missingId: {
      id = R.id.ll_container;
      LinearLayout llContainer = (LinearLayout) rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = (RelativeLayout) rootView.findViewById(id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_background_color;
      RelativeLayout rlBackgroundColor = (RelativeLayout) rootView.findViewById(id);
      if (rlBackgroundColor == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_foreground;
      RelativeLayout rlForeground = (RelativeLayout) rootView.findViewById(id);
      if (rlForeground == null) {
        break missingId;
      }

      id = R.id.rl_foreground_line;
      RelativeLayout rlForegroundLine = (RelativeLayout) rootView.findViewById(id);
      if (rlForegroundLine == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = (RelativeLayout) rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = (TextView) rootView.findViewById(id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.view_item_separator;
      View viewItemSeparator = rootView.findViewById(id);
      if (viewItemSeparator == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the bound view is not a LinearLayout, even
      // after every child was found.
      ItemSearchRecordDynamicBinding binding = new ItemSearchRecordDynamicBinding((LinearLayout) rootView, llContainer, rlBackground, rlBackgroundColor, rlContainer, rlForeground, rlForegroundLine, rlItem, tvExpired, viewItemSeparator);
      AppMethodBeat.o(227860);
      return binding;
    }
    // Reached only through a break, so id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    // The trace exit is recorded before throwing, so the enter and exit calls stay paired on this
    // path too.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227860);
    throw e;
  }
}
