/*
 * Binds the deposit guarantee layout, which has a RelativeLayout root, to three typed children: a
 * logo image and two text views. inflate reads layout_publish_deposit_guarantee and attaches it if
 * asked, and bind looks up the three ids in order. The instance is built only when all three
 * exist. The first missing one produces a NullPointerException carrying its resource name, so a
 * returned binding always has every field set.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutPublishDepositGuaranteeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDepositLogo;

  @NonNull
  public final TextView tvDepositRefund;

  @NonNull
  public final TextView tvDepositRefundTxt;

  private LayoutPublishDepositGuaranteeBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivDepositLogo, @NonNull TextView tvDepositRefund,
      @NonNull TextView tvDepositRefundTxt) {
    this.rootView = rootView;
    this.ivDepositLogo = ivDepositLogo;
    this.tvDepositRefund = tvDepositRefund;
    this.tvDepositRefundTxt = tvDepositRefundTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The RelativeLayout from getRootView is returned as a plain View to meet the ViewBinding
    // interface.
    AppMethodBeat.i(228525);
    RelativeLayout root = getRootView();
    AppMethodBeat.o(228525);
    return root;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static LayoutPublishDepositGuaranteeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228522);
    LayoutPublishDepositGuaranteeBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(228522);
    return inflate;
  }

  @NonNull
  public static LayoutPublishDepositGuaranteeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228523);
    // With attach false, the parent only shapes the layout params, and the explicit addView below
    // does the attaching. So attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_publish_deposit_guarantee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutPublishDepositGuaranteeBinding inflate = bind(root);
    AppMethodBeat.o(228523);
    return inflate;
  }

  @NonNull
  public static LayoutPublishDepositGuaranteeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228524);
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // A break from any check leaves this block for the error path below, while success returns
    // from inside it.
    missingId: {
      id = R.id.iv_deposit_logo;
      // The result is cast to the declared type. A view under iv_deposit_logo that is not an
      // ImageView throws a ClassCastException rather than reaching the missing-view path.
      ImageView ivDepositLogo = rootView.findViewById(id);
      if (ivDepositLogo == null) {
        break missingId;
      }

      id = R.id.tv_deposit_refund;
      TextView tvDepositRefund = rootView.findViewById(id);
      if (tvDepositRefund == null) {
        break missingId;
      }

      // Checks stop at the first null, so if tv_deposit_refund and tv_deposit_refund_txt are both
      // missing, only tv_deposit_refund is named.
      id = R.id.tv_deposit_refund_txt;
      TextView tvDepositRefundTxt = rootView.findViewById(id);
      if (tvDepositRefundTxt == null) {
        break missingId;
      }

// The root is cast to RelativeLayout, so a layout whose root is another type fails here.
LayoutPublishDepositGuaranteeBinding layoutPublishDepositGuaranteeBinding = new LayoutPublishDepositGuaranteeBinding((RelativeLayout) rootView, ivDepositLogo,
          tvDepositRefund, tvDepositRefundTxt);
      AppMethodBeat.o(228524);
      return layoutPublishDepositGuaranteeBinding;
    }
    // id still holds the failed lookup, which getResourceName expands into the readable name used
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228524);
    throw nullPointerException;
  }
}
