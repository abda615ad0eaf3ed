/*
 * Binds the item_may_deal_call_record layout: a RelativeLayout root with seven children found by
 * id, namely one ImageView, one LinearLayout and five TextViews. The two inflate overloads end in
 * bind, which searches for the children in field order. It builds the binding only when all seven
 * are found, and otherwise throws an NPE whose message carries the name of the first missing id.
 * Each public method pairs AppMethodBeat.i with AppMethodBeat.o under one number, and the o call
 * runs before every return or throw so the traces stay balanced.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemMayDealCallRecordBinding implements ViewBinding {
  /**
   * Held privately, and exposed as a RelativeLayout by getRootView and as a View by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarCalledDriver;

  @NonNull
  public final LinearLayout llItem1;

  @NonNull
  public final TextView tagAuth;

  @NonNull
  public final TextView tvCallTime;

  @NonNull
  public final TextView tvCarno;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvPhoneNum;

  /**
   * Private, so instances come only from bind, which passes in views it has already checked for
   * null.
   */
  private ItemMayDealCallRecordBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView avatarCalledDriver, @NonNull LinearLayout llItem1,
      @NonNull TextView tagAuth, @NonNull TextView tvCallTime, @NonNull TextView tvCarno,
      @NonNull TextView tvDriverName, @NonNull TextView tvPhoneNum) {
    this.rootView = rootView;
    this.avatarCalledDriver = avatarCalledDriver;
    this.llItem1 = llItem1;
    this.tagAuth = tagAuth;
    this.tvCallTime = tvCallTime;
    this.tvCarno = tvCarno;
    this.tvDriverName = tvDriverName;
    this.tvPhoneNum = tvPhoneNum;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(227753);
    RelativeLayout root = getRootView();
    AppMethodBeat.o(227753);
    return root;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ItemMayDealCallRecordBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227750);
    // Shorthand for inflating with no parent and no attachment.
    ItemMayDealCallRecordBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227750);
    return binding;
  }

  @NonNull
  public static ItemMayDealCallRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227751);
    // attachToRoot is always false here, so inflate returns the item root itself. When
    // attachToParent is true the root is added to the parent afterwards, and the parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.item_may_deal_call_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemMayDealCallRecordBinding binding = bind(root);
    AppMethodBeat.o(227751);
    return binding;
  }

  @NonNull
  public static ItemMayDealCallRecordBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(227752);
    // Breaking out of the block leaves the id of the first view that was not found.
    int id;
    missingId: {
      // For example, if tv_carno and tv_phone_num are both missing, the checks stop at the fifth
      // lookup and the message names tv_carno.
      id = R.id.avatar_called_driver;
      ImageView avatarCalledDriver = rootView.findViewById(id);
      if (avatarCalledDriver == null) {
        break missingId;
      }

      id = R.id.ll_item_1;
      LinearLayout llItem1 = rootView.findViewById(id);
      if (llItem1 == null) {
        break missingId;
      }

      id = R.id.tag_auth;
      TextView tagAuth = rootView.findViewById(id);
      if (tagAuth == null) {
        break missingId;
      }

      id = R.id.tv_call_time;
      TextView tvCallTime = rootView.findViewById(id);
      if (tvCallTime == null) {
        break missingId;
      }

      id = R.id.tv_carno;
      TextView tvCarno = rootView.findViewById(id);
      if (tvCarno == null) {
        break missingId;
      }

      id = R.id.tv_driver_name;
      TextView tvDriverName = rootView.findViewById(id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_phone_num;
      TextView tvPhoneNum = rootView.findViewById(id);
      if (tvPhoneNum == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a
      // RelativeLayout.
      ItemMayDealCallRecordBinding binding = new ItemMayDealCallRecordBinding((RelativeLayout) rootView, avatarCalledDriver, llItem1, tagAuth, tvCallTime, tvCarno, tvDriverName, tvPhoneNum);
      AppMethodBeat.o(227752);
      return binding;
    }
    // Only reached by a break. getResourceName resolves the id to its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(227752);
    throw e;
  }
}
