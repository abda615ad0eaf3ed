/*
 * Holds a ConstraintLayout-rooted row from R.layout.item_order_scan_condition together with five
 * child views: a result icon, a LoadingTextView and three TextViews. inflate creates the tree and
 * passes it to bind, which looks up each child by ID. If any is absent, bind throws a
 * NullPointerException naming the first one; otherwise it builds the binding. Each method brackets
 * its body with AppMethodBeat.i and AppMethodBeat.o using one integer per method, so every exit is
 * traced.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.biz.matchplaform.shortdistance.view.LoadingTextView;

public final class ItemOrderScanConditionBinding implements ViewBinding {
  /**
   * bind casts the supplied view to ConstraintLayout, so binding a view whose top element is
   * another class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView conditionCheckResultIcon;

  /**
   * findViewById's generic result is cast on assignment, so the element under
   * condition_check_status_process must be a LoadingTextView or a subclass.
   */
  @NonNull
  public final LoadingTextView conditionCheckStatusProcess;

  @NonNull
  public final TextView conditionCheckStatusWait;

  @NonNull
  public final TextView conditionName;

  @NonNull
  public final TextView conditionTip;

  /**
   * Only bind calls this, after confirming that all five views exist.
   */
  private ItemOrderScanConditionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView conditionCheckResultIcon,
      @NonNull LoadingTextView conditionCheckStatusProcess,
      @NonNull TextView conditionCheckStatusWait, @NonNull TextView conditionName,
      @NonNull TextView conditionTip) {
    this.rootView = rootView;
    this.conditionCheckResultIcon = conditionCheckResultIcon;
    this.conditionCheckStatusProcess = conditionCheckStatusProcess;
    this.conditionCheckStatusWait = conditionCheckStatusWait;
    this.conditionName = conditionName;
    this.conditionTip = conditionTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(227801);
    ConstraintLayout root = rootView;
    AppMethodBeat.o(227801);
    return root;
  }

  @NonNull
  public static ItemOrderScanConditionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(227798);
    // A null parent and false create the row detached and without layout parameters from a parent.
    ItemOrderScanConditionBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(227798);
    return binding;
  }

  @NonNull
  public static ItemOrderScanConditionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(227799);
    // The parent is supplied only for layout parameters. The flag below decides attachment, and a
    // true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_order_scan_condition, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ItemOrderScanConditionBinding binding = bind(root);
    AppMethodBeat.o(227799);
    return binding;
  }

  @NonNull
  public static ItemOrderScanConditionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    AppMethodBeat.i(227800);
    int id;
    // The labelled block exits early on the first null lookup, and id then still holds that
    // lookup's resource ID for the message after the block. For example, if condition_name is
    // absent, the first three views are found, id is R.id.condition_name, and condition_tip is
    // never checked.
    missingId: {
      id = R.id.condition_check_result_icon;
      ImageView conditionCheckResultIcon = rootView.findViewById(id);
      if (conditionCheckResultIcon == null) {
        break missingId;
      }

      id = R.id.condition_check_status_process;
      LoadingTextView conditionCheckStatusProcess = rootView.findViewById(id);
      if (conditionCheckStatusProcess == null) {
        break missingId;
      }

      id = R.id.condition_check_status_wait;
      TextView conditionCheckStatusWait = rootView.findViewById(id);
      if (conditionCheckStatusWait == null) {
        break missingId;
      }

      id = R.id.condition_name;
      TextView conditionName = rootView.findViewById(id);
      if (conditionName == null) {
        break missingId;
      }

      id = R.id.condition_tip;
      TextView conditionTip = rootView.findViewById(id);
      if (conditionTip == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views.
      ItemOrderScanConditionBinding binding = new ItemOrderScanConditionBinding(
          (ConstraintLayout) rootView, conditionCheckResultIcon, conditionCheckStatusProcess,
          conditionCheckStatusWait, conditionName, conditionTip);
      AppMethodBeat.o(227800);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The trace exit call comes before the throw, so the entry recorded at the start of bind is
    // closed on failure too.
    AppMethodBeat.o(227800);
    throw exception;
  }
}
