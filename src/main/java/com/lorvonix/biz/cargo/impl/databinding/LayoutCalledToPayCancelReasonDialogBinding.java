/*
 * Binds a view tree rooted in a LinearLayout that holds an EditText, a RecyclerView and two
 * TextViews, giving callers typed access to all four. The inflate overloads build the tree from
 * R.layout.layout_called_to_pay_cancel_reason_dialog and pass its root to bind. bind finds the
 * four ids in a fixed order, stops at the first missing one and throws a NullPointerException that
 * names it. Each method brackets its work with AppMethodBeat.i and o, using one number per method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutCalledToPayCancelReasonDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All four public views are final and non-null once constructed, so a holder cannot exist with
   * any of them absent.
   */
  @NonNull
  public final EditText etCancelReason;

  @NonNull
  public final RecyclerView recyclerViewReasonList;

  @NonNull
  public final TextView tvCancelBtn;

  @NonNull
  public final TextView tvEnterBtn;

  /**
   * Only stores references; it does no lookup or validation of its own.
   */
  private LayoutCalledToPayCancelReasonDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCancelReason, @NonNull RecyclerView recyclerViewReasonList,
      @NonNull TextView tvCancelBtn, @NonNull TextView tvEnterBtn) {
    this.rootView = rootView;
    this.etCancelReason = etCancelReason;
    this.recyclerViewReasonList = recyclerViewReasonList;
    this.tvCancelBtn = tvCancelBtn;
    this.tvEnterBtn = tvEnterBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228083);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(228083);
    return root;
  }

  @NonNull
  public static LayoutCalledToPayCancelReasonDialogBinding inflate(@NonNull LayoutInflater inflater
  ) {
    AppMethodBeat.i(228080);
    // Shortcut that passes a null parent and false, so the root comes back unattached.
    LayoutCalledToPayCancelReasonDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228080);
    return binding;
  }

  @NonNull
  public static LayoutCalledToPayCancelReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228081);
    // The third argument is always false and attachment happens just below via addView, which
    // keeps root equal to the layout's own top view for bind.
    View root = inflater.inflate(R.layout.layout_called_to_pay_cancel_reason_dialog, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutCalledToPayCancelReasonDialogBinding binding = bind(root);
    AppMethodBeat.o(228081);
    return binding;
  }

  @NonNull
  public static LayoutCalledToPayCancelReasonDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228082);
    int id;
    // Lookups run et_cancel_reason, recyclerView_reason_list, tv_cancel_btn, then tv_enter_btn,
    // and id is reassigned before each, so a break leaves it on the first one missing. For
    // example, if only tv_cancel_btn is absent, tv_enter_btn is never searched and the exception
    // names tv_cancel_btn.
    missingId: {
      id = R.id.et_cancel_reason;
      EditText etCancelReason = rootView.findViewById(id);
      if (etCancelReason == null) {
        break missingId;
      }

      id = R.id.recyclerView_reason_list;
      RecyclerView recyclerViewReasonList = rootView.findViewById(id);
      if (recyclerViewReasonList == null) {
        break missingId;
      }

      id = R.id.tv_cancel_btn;
      TextView tvCancelBtn = rootView.findViewById(id);
      if (tvCancelBtn == null) {
        break missingId;
      }

      id = R.id.tv_enter_btn;
      TextView tvEnterBtn = rootView.findViewById(id);
      if (tvEnterBtn == null) {
        break missingId;
      }

      // Reached only after all four finds succeed; rootView must be a LinearLayout or the cast
      // throws.
      LayoutCalledToPayCancelReasonDialogBinding binding = new LayoutCalledToPayCancelReasonDialogBinding((LinearLayout) rootView, etCancelReason, recyclerViewReasonList, tvCancelBtn, tvEnterBtn);
      AppMethodBeat.o(228082);
      return binding;
    }

    // Builds the message from the resource name of id, and AppMethodBeat.o is called before the
    // throw so the trace pair stays balanced.
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(228082);
    throw exception;
  }
}
