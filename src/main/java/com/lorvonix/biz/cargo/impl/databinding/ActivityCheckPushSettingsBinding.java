/*
 * Binds the push-settings check layout, a RelativeLayout with a button, a title bar and a
 * RecyclerView, to typed fields. inflate builds the tree, and bind checks the three children by ID
 * in a fixed order. bind then either builds the binding or throws NullPointerException naming the
 * first missing ID.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.common.ui.components.CargoCommonTitleBar;

public final class ActivityCheckPushSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button checkPushBtn;

  @NonNull
  public final CargoCommonTitleBar commonTitleBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores references only; bind is the sole caller and passes the cast root plus three checked
   * children.
   */
  private ActivityCheckPushSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull Button checkPushBtn, @NonNull CargoCommonTitleBar commonTitleBar,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.checkPushBtn = checkPushBtn;
    this.commonTitleBar = commonTitleBar;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(226555);
    RelativeLayout root = getRoot_2();
    AppMethodBeat.o(226555);
    return root;
  }

  @NonNull
  public RelativeLayout getRoot_2() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root has no parent layout params until the
   * caller adds it.
   */
  @NonNull
  public static ActivityCheckPushSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226552);
    ActivityCheckPushSettingsBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(226552);
    return binding;
  }

  @NonNull
  public static ActivityCheckPushSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226553);
    // attach is always false here; a true attachToParent adds the root by hand below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_check_push_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityCheckPushSettingsBinding binding = bind(root);
    AppMethodBeat.o(226553);
    return binding;
  }

  /**
   * A view found under an ID but of another class, such as a non-Button at check_push_btn, fails
   * with ClassCastException at that lookup rather than with the NullPointerException below.
   */
  @NonNull
  public static ActivityCheckPushSettingsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226554);
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.check_push_btn;
      Button checkPushBtn = rootView.findViewById(id);
      if (checkPushBtn == null) {
        break missingId;
      }

      id = R.id.common_title_bar;
      CargoCommonTitleBar commonTitleBar = rootView.findViewById(id);
      if (commonTitleBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      ActivityCheckPushSettingsBinding binding = new ActivityCheckPushSettingsBinding(
          (RelativeLayout) rootView, checkPushBtn, commonTitleBar, recyclerView);
      AppMethodBeat.o(226554);
      return binding;
    }
    // Example: with check_push_btn present and common_title_bar missing, id equals
    // R.id.common_title_bar here and recyclerView is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226554);
    throw e;
  }
}
