/*
 * Binds the two required children of the activity_free_commission_push_list layout, a ScrollView
 * and a CommonTitleBar, under a LinearLayout root. Both inflate overloads end in bind, which looks
 * up content_container then title_bar and throws a NullPointerException for the first one it
 * cannot find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.order.impl.common.view.CommonTitleBar;

public final class ActivityFreeCommissionPushListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ScrollView contentContainer;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Private; instances come only from bind once both lookups have succeeded.
   */
  private ActivityFreeCommissionPushListBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView contentContainer, @NonNull CommonTitleBar titleBar) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(226575);
    LinearLayout temp = rootView;
    AppMethodBeat.o(226575);
    return temp;
  }

  @NonNull
  public static ActivityFreeCommissionPushListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226572);
    // Inflates with no parent and no attaching, so the root's layout_ attributes produce no
    // LayoutParams until it is added somewhere.
    ActivityFreeCommissionPushListBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226572);
    return result;
  }

  @NonNull
  public static ActivityFreeCommissionPushListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226573);
    // Attaching is done by addView below rather than by inflate, so the returned view is the
    // layout root either way.
    View root = inflater.inflate(R.layout.activity_free_commission_push_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFreeCommissionPushListBinding result = bind(root);
    AppMethodBeat.o(226573);
    return result;
  }

  @NonNull
  public static ActivityFreeCommissionPushListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226574);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.content_container;
      ScrollView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      CommonTitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The LinearLayout cast follows the lookups, so a root of another class throws
      // ClassCastException only when both ids were found.
      ActivityFreeCommissionPushListBinding result = new ActivityFreeCommissionPushListBinding((LinearLayout) rootView,
          contentContainer, titleBar);
      AppMethodBeat.o(226574);
      return result;
    }
    // If content_container is absent, id still holds its value and title_bar is never searched;
    // getResourceName gives the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226574);
    throw e;
  }
}
