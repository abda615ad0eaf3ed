/*
 * Binds the pay-deposit tips layout, a RelativeLayout with four TextViews, to typed fields. The
 * inflate methods create the tree and hand the root to bind, which finds cancel, content, go_pay
 * and title by ID in that order before building the binding.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActivityDialogPayDepositTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView goPay;

  @NonNull
  public final TextView title;

  /**
   * Called only from bind once all four TextViews are found; it keeps references to them.
   */
  private ActivityDialogPayDepositTipsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancel, @NonNull TextView content, @NonNull TextView goPay,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.content = content;
    this.goPay = goPay;
    this.title = title;
  }

  /**
   * Meets the ViewBinding interface by returning the RelativeLayout root as a View between paired
   * trace calls.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(226559);
    RelativeLayout root = getRoot_2();
    AppMethodBeat.o(226559);
    return root;
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogPayDepositTipsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226556);
    ActivityDialogPayDepositTipsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226556);
    return binding;
  }

  /**
   * A true attachToParent requires a non-null parent, because the root is inflated unattached and
   * then added with parent.addView.
   */
  @NonNull
  public static ActivityDialogPayDepositTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226557);
    View root = inflater.inflate(R.layout.activity_dialog_pay_deposit_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDialogPayDepositTipsBinding binding = bind(root);
    AppMethodBeat.o(226557);
    return binding;
  }

  /**
   * The root is cast to RelativeLayout only when the binding is built, so a missing child is
   * reported first; every lookup also casts its result to TextView.
   */
  @NonNull
  public static ActivityDialogPayDepositTipsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226558);
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.go_pay;
      TextView goPay = rootView.findViewById(id);
      if (goPay == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      ActivityDialogPayDepositTipsBinding binding = new ActivityDialogPayDepositTipsBinding(
          (RelativeLayout) rootView, cancel, content, goPay, title);
      AppMethodBeat.o(226558);
      return binding;
    }
    // If go_pay is missing, cancel and content have already been found, id equals R.id.go_pay, and
    // title is never checked before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The closing trace call comes before the throw to match the entry at the top of bind.
    AppMethodBeat.o(226558);
    throw e;
  }
}
