/*
 * Holds direct references to the views of the item_template_dynamic_accuracy layout, whose root
 * must be a SwipeMenuLayout. Both inflate overloads end in bind, which checks each required id
 * under the root in a fixed order. It then either builds the binding or throws a
 * NullPointerException naming the first missing id. The swipe layout is not searched for by id:
 * bind takes the root itself, so rootView and swipeLayout refer to the same object.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.mb.lib.swipmenu.SwipeMenuLayout;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemTemplateDynamicAccuracyBinding implements ViewBinding {
  /**
   * Private root, the same object as the public swipeLayout field, exposed through getRoot for the
   * ViewBinding interface.
   */
  @NonNull
  private final SwipeMenuLayout rootView;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnDismiss;

  @NonNull
  public final Button btnFindFamiliar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RelativeLayout rlBackground;

  /**
   * An ImageView despite the rl prefix that the RelativeLayout fields carry.
   */
  @NonNull
  public final ImageView rlBackgroundColor;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlForeground;

  @NonNull
  public final RelativeLayout rlForegroundLine;

  @NonNull
  public final RelativeLayout rlItem;

  /**
   * Set from the root view itself in bind, never from an id lookup, so it can never be reported
   * missing.
   */
  @NonNull
  public final SwipeMenuLayout swipeLayout;

  @NonNull
  public final TextView tvClickClose;

  @NonNull
  public final TextView tvExpired;

  @NonNull
  public final TextView tvNoInterest;

  /**
   * Plain View fields, so bind accepts any view class found under these ids without a narrowing
   * cast.
   */
  @NonNull
  public final View viewLineBottom;

  @NonNull
  public final View viewLineTop;

  /**
   * Called only from bind once every lookup has succeeded. rootView and swipeLayout arrive as the
   * same reference.
   */
  private ItemTemplateDynamicAccuracyBinding(@NonNull SwipeMenuLayout rootView,
      @NonNull Button btnDelete, @NonNull Button btnDismiss, @NonNull Button btnFindFamiliar,
      @NonNull FrameLayout container, @NonNull LinearLayout llContainer,
      @NonNull RelativeLayout rlBackground, @NonNull ImageView rlBackgroundColor,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlForeground,
      @NonNull RelativeLayout rlForegroundLine, @NonNull RelativeLayout rlItem,
      @NonNull SwipeMenuLayout swipeLayout, @NonNull TextView tvClickClose,
      @NonNull TextView tvExpired, @NonNull TextView tvNoInterest, @NonNull View viewLineBottom,
      @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnDismiss = btnDismiss;
    this.btnFindFamiliar = btnFindFamiliar;
    this.container = container;
    this.llContainer = llContainer;
    this.rlBackground = rlBackground;
    this.rlBackgroundColor = rlBackgroundColor;
    this.rlContainer = rlContainer;
    this.rlForeground = rlForeground;
    this.rlForegroundLine = rlForegroundLine;
    this.rlItem = rlItem;
    this.swipeLayout = swipeLayout;
    this.tvClickClose = tvClickClose;
    this.tvExpired = tvExpired;
    this.tvNoInterest = tvNoInterest;
    this.viewLineBottom = viewLineBottom;
    this.viewLineTop = viewLineTop;
  }

  @Override
  @NonNull
  public SwipeMenuLayout getRoot() {
    AppMethodBeat.i(227941);
    SwipeMenuLayout var = rootView;AppMethodBeat.o(227941);
    return var;
  }

  @NonNull
  public static ItemTemplateDynamicAccuracyBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227938);
    // Passes a null parent and no attach. The three-argument form shows how a parent is used.
    ItemTemplateDynamicAccuracyBinding var = inflate(inflater, null, false);AppMethodBeat.o(227938);
    return var;
  }

  @NonNull
  public static ItemTemplateDynamicAccuracyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227939);
    View root = inflater.inflate(R.layout.item_template_dynamic_accuracy, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException at addView, before bind
      // runs.
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root is already in
    // parent.
    ItemTemplateDynamicAccuracyBinding var = bind(root);AppMethodBeat.o(227939);
    return var;
  }

  @NonNull
  public static ItemTemplateDynamicAccuracyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227940);
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_delete;
      Button btnDelete = rootView.findViewById(id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      Button btnDismiss = rootView.findViewById(id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.btn_find_familiar;
      Button btnFindFamiliar = rootView.findViewById(id);
      if (btnFindFamiliar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      id = R.id.rl_background;
      RelativeLayout rlBackground = rootView.findViewById(id);
      if (rlBackground == null) {
        break missingId;
      }

      id = R.id.rl_background_color;
      ImageView rlBackgroundColor = rootView.findViewById(id);
      if (rlBackgroundColor == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rl_foreground;
      RelativeLayout rlForeground = rootView.findViewById(id);
      if (rlForeground == null) {
        break missingId;
      }

      id = R.id.rl_foreground_line;
      RelativeLayout rlForegroundLine = rootView.findViewById(id);
      if (rlForegroundLine == null) {
        break missingId;
      }

      id = R.id.rl_item;
      RelativeLayout rlItem = rootView.findViewById(id);
      if (rlItem == null) {
        break missingId;
      }

      // The cast runs partway through, after rl_item. A root that is not a SwipeMenuLayout
      // therefore throws ClassCastException here, after the first eleven lookups have passed; a
      // missing view among those eleven raises the NullPointerException first.
      SwipeMenuLayout swipeLayout = (SwipeMenuLayout) rootView;

      id = R.id.tv_click_close;
      TextView tvClickClose = rootView.findViewById(id);
      if (tvClickClose == null) {
        break missingId;
      }

      id = R.id.tv_expired;
      TextView tvExpired = rootView.findViewById(id);
      if (tvExpired == null) {
        break missingId;
      }

      id = R.id.tv_no_interest;
      TextView tvNoInterest = rootView.findViewById(id);
      if (tvNoInterest == null) {
        break missingId;
      }

      id = R.id.view_line_bottom;
      View viewLineBottom = rootView.findViewById(id);
      if (viewLineBottom == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = rootView.findViewById(id);
      if (viewLineTop == null) {
        break missingId;
      }

      // The cast to SwipeMenuLayout repeats the one above on the same object, so it cannot fail at
      // this point.
      ItemTemplateDynamicAccuracyBinding var = new ItemTemplateDynamicAccuracyBinding((SwipeMenuLayout) rootView,
          btnDelete, btnDismiss, btnFindFamiliar, container, llContainer, rlBackground,
          rlBackgroundColor, rlContainer, rlForeground, rlForegroundLine, rlItem, swipeLayout,
          tvClickClose, tvExpired, tvNoInterest, viewLineBottom, viewLineTop);AppMethodBeat.o(227940);
      return var;
    }
    // id holds the id of the lookup that failed; the cast failure above throws directly and never
    // reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    // AppMethodBeat.o runs before the throw so the exit is recorded on the failure path too.
    NullPointerException nep = new NullPointerException("Missing required view with ID: ".concat(missingId));AppMethodBeat.o(227940);throw nep;
  }
}
