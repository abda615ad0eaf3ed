/*
 * Holds typed references to the three text views of the item_grab_notify_tips layout, whose root
 * is a RelativeLayout. The inflate overloads read the layout and pass its root to bind. Bind finds
 * each child by id in order and builds the holder only when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class ItemGrabNotifyTipsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView ext;

  @NonNull
  public final TextView title;

  private ItemGrabNotifyTipsBinding(@NonNull RelativeLayout rootView, @NonNull TextView desc,
      @NonNull TextView ext, @NonNull TextView title) {
    this.rootView = rootView;
    this.desc = desc;
    this.ext = ext;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrabNotifyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated with attach false and added by addView only on request, so a true flag
   * requires a non-null parent.
   */
  @NonNull
  public static ItemGrabNotifyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grab_notify_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a RelativeLayout fails the cast at construction, which comes only after all
   * three lookups have succeeded.
   */
  @NonNull
  public static ItemGrabNotifyTipsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc;
      TextView desc = rootView.findViewById(id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.ext;
      TextView ext = rootView.findViewById(id);
      if (ext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ItemGrabNotifyTipsBinding((RelativeLayout) rootView, desc, ext, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
