/*
 * Holds typed references to the views of the virtual_cargo_activity_choose_driver layout, whose
 * root is a RelativeLayout. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up each required child by id and then either constructs the holder or throws
 * NullPointerException. The driver-info child is wrapped in its own
 * MhtVirtualCargoCalledDriverBinding, so its inner views are reached through layoutDriverInfo.
 * getRoot, inflate and bind each pair an AppMethodBeat.i call with an o call of the same number
 * before every return or throw.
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
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class VirtualCargoActivityChooseDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView assignVirtual;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final ImageView ivAssignDriverNotice;

  /**
   * Holds the nested binding for the driver-info child rather than the raw view; the view found
   * under layout_driver_info is that binding's root.
   */
  @NonNull
  public final MhtVirtualCargoCalledDriverBinding layoutDriverInfo;

  @NonNull
  public final LinearLayout layoutOpBtns;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvRule;

  private VirtualCargoActivityChooseDriverBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView assignVirtual, @NonNull CargoCommonTitleBar commonTitleBar,
      @NonNull ImageView ivAssignDriverNotice,
      @NonNull MhtVirtualCargoCalledDriverBinding layoutDriverInfo,
      @NonNull LinearLayout layoutOpBtns, @NonNull TextView tvDel, @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.assignVirtual = assignVirtual;
    this.commonTitleBar = commonTitleBar;
    this.ivAssignDriverNotice = ivAssignDriverNotice;
    this.layoutDriverInfo = layoutDriverInfo;
    this.layoutOpBtns = layoutOpBtns;
    this.tvDel = tvDel;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(228969);
    RelativeLayout ret = rootView;
    AppMethodBeat.o(228969);
    return ret;
  }

  /**
   * Inflates without a parent, so the root gets no container layout params and stays detached; the
   * caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static VirtualCargoActivityChooseDriverBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228966);
    VirtualCargoActivityChooseDriverBinding ret = inflate(inflater, null, false);
    AppMethodBeat.o(228966);
		return ret;
  }

  @NonNull
  public static VirtualCargoActivityChooseDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228967);
    // Inflation passes false even when a parent is given: the parent only supplies layout params
    // for the root, and attachment is left to the check below.
    View root = inflater.inflate(R.layout.virtual_cargo_activity_choose_driver, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    VirtualCargoActivityChooseDriverBinding ret = bind(root);
    AppMethodBeat.o(228967);
		return ret;
  }

  /**
   * rootView must be a RelativeLayout that contains all seven ids; lookups run in field order and
   * stop at the first miss.
   */
  @NonNull
  public static VirtualCargoActivityChooseDriverBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228968);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.assign_virtual;
      TextView assignVirtual = rootView.findViewById(id);
      if (assignVirtual == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.iv_assign_driver_notice;
      ImageView ivAssignDriverNotice = rootView.findViewById(id);
      if (ivAssignDriverNotice == null) {
        break missingId;
      }

      id = R.id.layout_driver_info;
      View layoutDriverInfo = rootView.findViewById(id);
      if (layoutDriverInfo == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so a missing child is reported under
      // layout_driver_info itself.
      MhtVirtualCargoCalledDriverBinding binding_layoutDriverInfo = MhtVirtualCargoCalledDriverBinding.bind(layoutDriverInfo);

      id = R.id.layout_op_btns;
      LinearLayout layoutOpBtns = rootView.findViewById(id);
      if (layoutOpBtns == null) {
        break missingId;
      }

      id = R.id.tv_del;
      TextView tvDel = rootView.findViewById(id);
      if (tvDel == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // The cast runs only after every lookup succeeded, and it throws ClassCastException if the
      // root is not a RelativeLayout.
      VirtualCargoActivityChooseDriverBinding ret = new VirtualCargoActivityChooseDriverBinding((RelativeLayout) rootView,
          assignVirtual, commonTitleBar, ivAssignDriverNotice, binding_layoutDriverInfo,
          layoutOpBtns, tvDel, tvRule);
      AppMethodBeat.o(228968);
      return ret;
    }
    // This line is reached only through a break, with id still holding the lookup that failed; if
    // every view except tv_rule is found, the message names tv_rule's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The o call comes before the throw so the trace pair also closes on the failure path.
    AppMethodBeat.o(228968);
    throw npe;
  }
}
