/*
 * Binds the yunlala_float_banner layout, whose LinearLayout root holds a FrameLayout close and a
 * TextView content. inflate builds the view tree and calls bind. bind finds close and then content
 * by id, and either returns the holder or throws NullPointerException naming the missing id. The
 * public root field and getRoot both give the same LinearLayout.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class YunlalaFloatBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final TextView content;

  /**
   * Same object as rootView; it is exposed as a public field, and getRoot also returns it.
   */
  @NonNull
  public final LinearLayout root;

  private YunlalaFloatBannerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout close,
      @NonNull TextView content, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.close = close;
    this.content = content;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(228991);
    LinearLayout ret = rootView;
    AppMethodBeat.o(228991);
    return ret;
  }

  @NonNull
  public static YunlalaFloatBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached; the caller must add getRoot() to a view tree.
    AppMethodBeat.i(228988);
    YunlalaFloatBannerBinding ret = inflate(inflater, null, false);
    AppMethodBeat.o(228988);
		return ret;
  }

  @NonNull
  public static YunlalaFloatBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(228989);
    // The parent, when given, only supplies layout params; attachment happens below and needs a
    // non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.yunlala_float_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    YunlalaFloatBannerBinding ret = bind(root);
    AppMethodBeat.o(228989);
		return ret;
  }

  @NonNull
  public static YunlalaFloatBannerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(228990);
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.close;
      FrameLayout close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // root is taken from the root view itself rather than looked up, so it has no null check.
      // The cast throws ClassCastException for a non-LinearLayout root, but only after close and
      // content have been found.
      LinearLayout root = (LinearLayout) rootView;

      // This cast repeats the one on root and cannot fail at this point.
      YunlalaFloatBannerBinding ret = new YunlalaFloatBannerBinding((LinearLayout) rootView, close,
          content, root);
      AppMethodBeat.o(228990);
      return ret;
    }
    // If close is missing, content is never looked up, so the message names close.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(228990);
    throw npe;
  }
}
