/*
 * Holds typed references to the views of the item_fav_cargo layout, which has a LinearLayout root
 * with buttons, a tips view, a company header with its container, and text fields. Either inflate
 * overload reads the layout and hands the root to bind. Bind looks up every child by id and builds
 * the holder only if all eight are found, after which callers read the public fields or getRoot. A
 * missing child ends binding with a NullPointerException that names the first absent id.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view.BlackboardCloseRateTips;
import com.lorvonix.biz.cargo.impl.consignor.cargo.common.CompanyHeader;

public final class ItemFavCargoBinding implements ViewBinding {
  /**
   * The inflated layout root; bind casts the given view to LinearLayout, so a root of any other
   * type fails with ClassCastException before this is ever set.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnDel;

  @NonNull
  public final TextView btnReSend;

  @NonNull
  public final BlackboardCloseRateTips closeRateTips;

  @NonNull
  public final CompanyHeader companyHeader;

  @NonNull
  public final LinearLayout companyHeaderLayout;

  @NonNull
  public final TextView tvCargoBaseInfo;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvStartEnd;

  private ItemFavCargoBinding(@NonNull LinearLayout rootView, @NonNull TextView btnDel,
      @NonNull TextView btnReSend, @NonNull BlackboardCloseRateTips closeRateTips,
      @NonNull CompanyHeader companyHeader, @NonNull LinearLayout companyHeaderLayout,
      @NonNull TextView tvCargoBaseInfo, @NonNull TextView tvPublishTime,
      @NonNull TextView tvStartEnd) {
    this.rootView = rootView;
    this.btnDel = btnDel;
    this.btnReSend = btnReSend;
    this.closeRateTips = closeRateTips;
    this.companyHeader = companyHeader;
    this.companyHeaderLayout = companyHeaderLayout;
    this.tvCargoBaseInfo = tvCargoBaseInfo;
    this.tvPublishTime = tvPublishTime;
    this.tvStartEnd = tvStartEnd;
  }

  /**
   * Returns the same view that was passed to bind, typed as LinearLayout so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static ItemFavCargoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attach, so the parent only supplies layout params; attaching
   * is done by addView here, which means attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ItemFavCargoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_fav_cargo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks each child in a fixed order and stops at the first absent one; e.g. with btn_del
   * present but btn_re_send missing, id is left at R.id.btn_re_send and the message ends with its
   * full name, such as package:id/btn_re_send.
   */
  @NonNull
  public static ItemFavCargoBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Breaking out of this block skips construction and falls through to the error below.
    missingId: {
      id = R.id.btn_del;
      TextView btnDel = rootView.findViewById(id);
      if (btnDel == null) {
        break missingId;
      }

      id = R.id.btn_re_send;
      TextView btnReSend = rootView.findViewById(id);
      if (btnReSend == null) {
        break missingId;
      }

      id = R.id.closeRateTips;
      BlackboardCloseRateTips closeRateTips = rootView.findViewById(id);
      if (closeRateTips == null) {
        break missingId;
      }

      id = R.id.company_header;
      CompanyHeader companyHeader = rootView.findViewById(id);
      if (companyHeader == null) {
        break missingId;
      }

      id = R.id.company_header_layout;
      LinearLayout companyHeaderLayout = rootView.findViewById(id);
      if (companyHeaderLayout == null) {
        break missingId;
      }

      id = R.id.tv_cargo_base_info;
      TextView tvCargoBaseInfo = rootView.findViewById(id);
      if (tvCargoBaseInfo == null) {
        break missingId;
      }

      id = R.id.tv_publish_time;
      TextView tvPublishTime = rootView.findViewById(id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tv_start_end;
      TextView tvStartEnd = rootView.findViewById(id);
      if (tvStartEnd == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed, so every public field is non-null.
      return new ItemFavCargoBinding((LinearLayout) rootView, btnDel, btnReSend, closeRateTips,
          companyHeader, companyHeaderLayout, tvCargoBaseInfo, tvPublishTime, tvStartEnd);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
