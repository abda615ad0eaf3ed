/*
 * Holds typed references to the eleven required child views of the
 * dialog_mht_virtual_number_deposit layout, whose root is a RelativeLayout. The inflate overloads
 * inflate that layout and hand the root to bind; bind can also be called on a tree inflated
 * elsewhere. bind finds each child by id, stops at the first one missing and reports it by
 * resource name in a NullPointerException. Only a fully resolved tree yields an instance.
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

import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtVirtualNumberDepositBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llRoute;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvBottomTips;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDepositAmount;

  @NonNull
  public final TextView tvDepositAmountTitle;

  @NonNull
  public final TextView tvJumpOrder;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvShippername;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so none of the fields can
   * be null.
   */
  private DialogMhtVirtualNumberDepositBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llRoute, @NonNull TextView tvAgree, @NonNull TextView tvBottomTips,
      @NonNull TextView tvContent, @NonNull TextView tvDepositAmount,
      @NonNull TextView tvDepositAmountTitle, @NonNull TextView tvJumpOrder,
      @NonNull TextView tvLine, @NonNull TextView tvPhoneNumber, @NonNull TextView tvShippername,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llRoute = llRoute;
    this.tvAgree = tvAgree;
    this.tvBottomTips = tvBottomTips;
    this.tvContent = tvContent;
    this.tvDepositAmount = tvDepositAmount;
    this.tvDepositAmountTitle = tvDepositAmountTitle;
    this.tvJumpOrder = tvJumpOrder;
    this.tvLine = tvLine;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvShippername = tvShippername;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMhtVirtualNumberDepositBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload delegates with a null parent and no attaching, so the result is a detached
    // root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMhtVirtualNumberDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself. Attaching is
    // done by addView instead, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mht_virtual_number_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMhtVirtualNumberDepositBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // Each failed lookup breaks out with id still naming it; the block itself ends in a return, so
    // the code after it runs only on a miss.
    missingId: {
      id = R.id.ll_route;
      LinearLayout llRoute = rootView.findViewById(id);
      if (llRoute == null) {
        break missingId;
      }

      id = R.id.tv_agree;
      TextView tvAgree = rootView.findViewById(id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_bottom_tips;
      TextView tvBottomTips = rootView.findViewById(id);
      if (tvBottomTips == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount;
      TextView tvDepositAmount = rootView.findViewById(id);
      if (tvDepositAmount == null) {
        break missingId;
      }

      id = R.id.tv_deposit_amount_title;
      TextView tvDepositAmountTitle = rootView.findViewById(id);
      if (tvDepositAmountTitle == null) {
        break missingId;
      }

      id = R.id.tv_jump_order;
      TextView tvJumpOrder = rootView.findViewById(id);
      if (tvJumpOrder == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = rootView.findViewById(id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_shippername;
      TextView tvShippername = rootView.findViewById(id);
      if (tvShippername == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a RelativeLayout
      // surfaces as ClassCastException only once every child has been found.
      return new DialogMhtVirtualNumberDepositBinding((RelativeLayout) rootView, llRoute, tvAgree,
          tvBottomTips, tvContent, tvDepositAmount, tvDepositAmountTitle, tvJumpOrder, tvLine,
          tvPhoneNumber, tvShippername, tvTitle);
    }
    // getResourceName gives the fully qualified name. For example, if tv_line is missing, the
    // seven earlier lookups succeed and the message ends with that name for tv_line.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
