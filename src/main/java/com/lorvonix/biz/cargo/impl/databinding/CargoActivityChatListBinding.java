/*
 * Binds the chat-list screen layout to typed references for its eleven child views and keeps the
 * layout root private behind getRoot. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated view to bind. Both inflate paths end in bind, which
 * looks up every child by ID and builds an instance only when all eleven are found. Each static
 * method opens and closes an AppMethodBeat trace with one matching number, so the closing call
 * runs before every return and throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.XwEmptyLayout;

public final class CargoActivityChatListBinding implements ViewBinding {
  /**
   * The layout root. bind casts the given view to RelativeLayout, so a layout with any other root
   * type fails with a ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout bottomLayout;

  @NonNull
  public final LinearLayout cargoInfoLayout;

  @NonNull
  public final TextView cargoInfoTv;

  @NonNull
  public final TextView cargoLineTv;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final XwEmptyLayout emptyLayout;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final LinearLayout leaveMessageLayout;

  @NonNull
  public final TextView leaveMessageTv;

  @NonNull
  public final TextView modifyLeaveMessageBtn;

  @NonNull
  public final TextView setLeaveMessageBtn;

  /**
   * Private, so instances come only from bind. bind has already checked that none of these views
   * is null.
   */
  private CargoActivityChatListBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout bottomLayout, @NonNull LinearLayout cargoInfoLayout,
      @NonNull TextView cargoInfoTv, @NonNull TextView cargoLineTv,
      @NonNull CargoCommonTitleBar commonTitleBar, @NonNull XwEmptyLayout emptyLayout,
      @NonNull FrameLayout fragmentContainer, @NonNull LinearLayout leaveMessageLayout,
      @NonNull TextView leaveMessageTv, @NonNull TextView modifyLeaveMessageBtn,
      @NonNull TextView setLeaveMessageBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.cargoInfoLayout = cargoInfoLayout;
    this.cargoInfoTv = cargoInfoTv;
    this.cargoLineTv = cargoLineTv;
    this.commonTitleBar = commonTitleBar;
    this.emptyLayout = emptyLayout;
    this.fragmentContainer = fragmentContainer;
    this.leaveMessageLayout = leaveMessageLayout;
    this.leaveMessageTv = leaveMessageTv;
    this.modifyLeaveMessageBtn = modifyLeaveMessageBtn;
    this.setLeaveMessageBtn = setLeaveMessageBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root is attached nowhere and gets no layout params from a
   * parent. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static CargoActivityChatListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226746);
    CargoActivityChatListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226746);
    return binding;
  }

  /**
   * Inflates without attaching, so the parent only supplies layout params, then adds the root by
   * hand when attachToParent is true. In that case parent must be non-null, because addView is
   * called on it directly.
   */
  @NonNull
  public static CargoActivityChatListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226747);
    View root = inflater.inflate(R.layout.cargo_activity_chat_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    CargoActivityChatListBinding binding = bind(root);
    AppMethodBeat.o(226747);
    return binding;
  }

  /**
   * Searches the given view's tree for each required child in a fixed order and returns a binding
   * only if every lookup succeeds. Inflating does not have to happen here, so any already built
   * view with these IDs can be bound.
   */
  @NonNull
  public static CargoActivityChatListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226748);
    // Any missing view breaks out to the exception below.
    int id;
    // id is set just before each lookup, so after a break it still holds the ID that failed. The
    // labelled block lets all eleven checks share one failure path.
    missingId: {
      id = R.id.bottom_layout;
      FrameLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cargo_info_layout;
      LinearLayout cargoInfoLayout = rootView.findViewById(id);
      if (cargoInfoLayout == null) {
        break missingId;
      }

      id = R.id.cargo_info_tv;
      TextView cargoInfoTv = rootView.findViewById(id);
      if (cargoInfoTv == null) {
        break missingId;
      }

      id = R.id.cargo_line_tv;
      TextView cargoLineTv = rootView.findViewById(id);
      if (cargoLineTv == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      XwEmptyLayout emptyLayout = rootView.findViewById(id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.leave_message_layout;
      LinearLayout leaveMessageLayout = rootView.findViewById(id);
      if (leaveMessageLayout == null) {
        break missingId;
      }

      id = R.id.leave_message_tv;
      TextView leaveMessageTv = rootView.findViewById(id);
      if (leaveMessageTv == null) {
        break missingId;
      }

      id = R.id.modify_leave_message_btn;
      TextView modifyLeaveMessageBtn = rootView.findViewById(id);
      if (modifyLeaveMessageBtn == null) {
        break missingId;
      }

      id = R.id.set_leave_message_btn;
      TextView setLeaveMessageBtn = rootView.findViewById(id);
      if (setLeaveMessageBtn == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a missing child is reported before
      // a wrong root type is.
      CargoActivityChatListBinding binding = new CargoActivityChatListBinding((RelativeLayout) rootView,
          bottomLayout, cargoInfoLayout, cargoInfoTv, cargoLineTv, commonTitleBar, emptyLayout,
          fragmentContainer, leaveMessageLayout, leaveMessageTv, modifyLeaveMessageBtn,
          setLeaveMessageBtn);
      // Closes the trace on the success path. The failure path below closes it with the same
      // number before throwing, so only one closing call runs on either path.
      AppMethodBeat.o(226748);
      return binding;
    }
    // getResourceName turns the failed integer ID into its full resource name. For example, if
    // cargo_info_tv is absent, the first two lookups pass, id holds R.id.cargo_info_tv, and the
    // message ends with that entry's name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226748);
    throw exception;
  }
}
