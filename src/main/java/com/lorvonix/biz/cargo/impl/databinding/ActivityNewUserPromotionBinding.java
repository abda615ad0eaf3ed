/*
 * Binds the activity_new_user_promotion layout: a RelativeLayout root holding a close image and a
 * new-user image. The root is stored twice, in the private rootView_ returned by getRoot and in
 * the public rootView field, because bind passes the same cast object for both; the trailing
 * underscore keeps the private field's name from clashing with the public one. bind looks up
 * iv_close, then iv_new_user, and throws naming the first one absent.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ActivityNewUserPromotionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNewUser;

  @NonNull
  public final RelativeLayout rootView;

  private ActivityNewUserPromotionBinding(@NonNull RelativeLayout rootView_,
      @NonNull ImageView ivClose, @NonNull ImageView ivNewUser,
      @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.ivClose = ivClose;
    this.ivNewUser = ivNewUser;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(226607);
    RelativeLayout result = rootView_;
    AppMethodBeat.o(226607);
    return result;
  }

  @NonNull
  public static ActivityNewUserPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(226604);
    ActivityNewUserPromotionBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(226604);
    return result;
  }

  @NonNull
  public static ActivityNewUserPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(226605);
    // Inflating with attachToRoot false keeps root as the layout's own root view, which bind then
    // casts; attaching afterwards with addView does not change that.
    View root = inflater.inflate(R.layout.activity_new_user_promotion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityNewUserPromotionBinding result = bind(root);
    AppMethodBeat.o(226605);
    return result;
  }

  @NonNull
  public static ActivityNewUserPromotionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(226606);
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      // A view missing here leaves id at iv_close, so iv_new_user is never searched and the
      // message names iv_close.
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_new_user;
      ImageView ivNewUser = rootView.findViewById(id);
      if (ivNewUser == null) {
        break missingId;
      }

      // The root itself fills the public rootView field, so no lookup or missing-id check applies
      // to it; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      AppMethodBeat.o(226606);
      return new ActivityNewUserPromotionBinding((RelativeLayout) rootView, ivClose, ivNewUser,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(226606);
    throw e;
  }
}
