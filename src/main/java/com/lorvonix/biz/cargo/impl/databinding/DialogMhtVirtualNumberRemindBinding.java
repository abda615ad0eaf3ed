/*
 * Gives typed access to the four text views of the dialog_mht_virtual_number_remind layout, rooted
 * in a RelativeLayout. The inflate overloads inflate the layout and pass its root to bind, which
 * resolves each view by id and throws a NullPointerException naming the first missing one, so
 * callers never receive a partly bound dialog.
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

import com.lorvonix.biz.cargo.impl.R;

public final class DialogMhtVirtualNumberRemindBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvShowCountsLeft;

  @NonNull
  public final TextView tvTitle;

  private DialogMhtVirtualNumberRemindBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView tvConfirm, @NonNull TextView tvContent,
      @NonNull TextView tvShowCountsLeft, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvShowCountsLeft = tvShowCountsLeft;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMhtVirtualNumberRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMhtVirtualNumberRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout root itself. addView then attaches it
    // only on request, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_mht_virtual_number_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMhtVirtualNumberRemindBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The lookups stop at the first null, so at most one missing id is reported per call.
    missingId: {
      id = R.id.tv_confirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_show_counts_left;
      TextView tvShowCountsLeft = rootView.findViewById(id);
      if (tvShowCountsLeft == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after all four lookups succeed.
      return new DialogMhtVirtualNumberRemindBinding((RelativeLayout) rootView, tvConfirm,
          tvContent, tvShowCountsLeft, tvTitle);
    }
    // This is reached only by a break, so id is the lookup that failed. For example, a missing
    // tv_show_counts_left is reported after tv_confirm and tv_content were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
