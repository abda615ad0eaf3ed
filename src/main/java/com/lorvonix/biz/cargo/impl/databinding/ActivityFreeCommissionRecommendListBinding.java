/*
 * Gives typed access to a Button, a ScrollView and a TextView of the
 * activity_free_commission_recommend_list layout. inflate produces the view tree, and bind finds
 * back_btn, content_container and hint in that order. It returns a binding only when all three
 * exist and otherwise throws a NullPointerException for the first absent id. Every method records
 * entry and exit with AppMethodBeat calls that share one number.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActivityFreeCommissionRecommendListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button backBtn;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final TextView hint;

  /**
   * Only bind calls this, with three non-null views.
   */
  private ActivityFreeCommissionRecommendListBinding(@NonNull LinearLayout rootView,
      @NonNull Button backBtn, @NonNull ScrollView contentContainer, @NonNull TextView hint) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.contentContainer = contentContainer;
    this.hint = hint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(226579);
    LinearLayout temp = rootView;
    AppMethodBeat.o(226579);
    return temp;
  }

  @NonNull
  public static ActivityFreeCommissionRecommendListBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226576);
    ActivityFreeCommissionRecommendListBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226576);
    return result;
  }

  @NonNull
  public static ActivityFreeCommissionRecommendListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226577);
    // parent may be null here; it only supplies LayoutParams, and attachToRoot false keeps the
    // layout root as the return value.
    View root = inflater.inflate(R.layout.activity_free_commission_recommend_list, parent, false);
    if (attachToParent) {
      // This call needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    ActivityFreeCommissionRecommendListBinding result = bind(root);
    AppMethodBeat.o(226577);
    return result;
  }

  @NonNull
  public static ActivityFreeCommissionRecommendListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226578);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.back_btn;
      // findViewById casts to Button on assignment, so a view with this id of another class throws
      // ClassCastException rather than counting as missing.
      Button backBtn = rootView.findViewById(id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.content_container;
      ScrollView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      ActivityFreeCommissionRecommendListBinding result = new ActivityFreeCommissionRecommendListBinding((LinearLayout) rootView,
          backBtn, contentContainer, hint);
      AppMethodBeat.o(226578);
      return result;
    }
    // Example: with hint absent, id is R.id.hint and the message reads Missing required view with
    // ID: followed by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226578);
    throw e;
  }
}
