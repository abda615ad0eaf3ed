/*
 * Gives typed access to a RelativeLayout-rooted view tree holding one ImageView and three
 * TextViews. Creation runs inflate, then bind. inflate builds
 * R.layout.layout_capacity_assistant_view and leaves attachment to an explicit addView. bind
 * resolves the four ids in sequence and constructs the holder only if all are present; a missing
 * id produces a NullPointerException whose message carries that id's resource name.
 * AppMethodBeat.i and o with a shared number mark the entry and exit of each method.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutCapacityAssistantViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as ImageView, and bind assigns the lookup result to this type, so the view under this
   * id must be an ImageView or the assignment throws ClassCastException.
   */
  @NonNull
  public final ImageView tvCapacityAssistantAvator;

  @NonNull
  public final TextView tvCapacityAssistantBtn;

  @NonNull
  public final TextView tvCapacityAssistantSubtitle;

  @NonNull
  public final TextView tvCapacityAssistantTitle;

  /**
   * Stores the views as given; the non-null checks happen in bind before this is called.
   */
  private LayoutCapacityAssistantViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView tvCapacityAssistantAvator, @NonNull TextView tvCapacityAssistantBtn,
      @NonNull TextView tvCapacityAssistantSubtitle, @NonNull TextView tvCapacityAssistantTitle) {
    this.rootView = rootView;
    this.tvCapacityAssistantAvator = tvCapacityAssistantAvator;
    this.tvCapacityAssistantBtn = tvCapacityAssistantBtn;
    this.tvCapacityAssistantSubtitle = tvCapacityAssistantSubtitle;
    this.tvCapacityAssistantTitle = tvCapacityAssistantTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // getRoot does nothing but return the stored root between the two trace calls.
    AppMethodBeat.i(228091);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(228091);
    return root;
  }

  @NonNull
  public static LayoutCapacityAssistantViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(228088);
    // Uses a null parent and false, so the root is neither attached nor given parent-derived
    // layout parameters.
    LayoutCapacityAssistantViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(228088);
    return binding;
  }

  @NonNull
  public static LayoutCapacityAssistantViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228089);
    View root = inflater.inflate(R.layout.layout_capacity_assistant_view, parent, false);
    // Requires a non-null parent when true. Adding the view here, after inflating with false,
    // means bind still receives the inflated root.
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutCapacityAssistantViewBinding binding = bind(root);
    AppMethodBeat.o(228089);
    return binding;
  }

  @NonNull
  public static LayoutCapacityAssistantViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228090);
    int id;
    // The search order is avator, btn, subtitle, then title, and id is updated before each lookup,
    // so a break names the first one missing. If btn and title are both absent, the message names
    // tv_capacity_assistant_btn.
    missingId: {
      id = R.id.tv_capacity_assistant_avator;
      ImageView tvCapacityAssistantAvator = rootView.findViewById(id);
      if (tvCapacityAssistantAvator == null) {
        break missingId;
      }

      id = R.id.tv_capacity_assistant_btn;
      TextView tvCapacityAssistantBtn = rootView.findViewById(id);
      if (tvCapacityAssistantBtn == null) {
        break missingId;
      }

      id = R.id.tv_capacity_assistant_subtitle;
      TextView tvCapacityAssistantSubtitle = rootView.findViewById(id);
      if (tvCapacityAssistantSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_capacity_assistant_title;
      TextView tvCapacityAssistantTitle = rootView.findViewById(id);
      if (tvCapacityAssistantTitle == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout here; a root of another type throws ClassCastException.
      LayoutCapacityAssistantViewBinding binding = new LayoutCapacityAssistantViewBinding((RelativeLayout) rootView, tvCapacityAssistantAvator, tvCapacityAssistantBtn, tvCapacityAssistantSubtitle, tvCapacityAssistantTitle);
      AppMethodBeat.o(228090);
      return binding;
    }

    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    // Ends the trace pair on the failure path too, so every AppMethodBeat.i call has its matching
    // o.
    AppMethodBeat.o(228090);
    throw exception;
  }
}
