/*
 * Gives typed access to the view_intelligence_new_helper layout, whose root is a RelativeLayout
 * holding a content background, a RecyclerView content container and a head image. inflate loads
 * the layout detached, optionally adds it to a parent and calls bind. bind looks up the three
 * children by ID and throws a NullPointerException naming the first missing one. The root appears
 * in two fields: the private rootView_ behind getRoot and the public rootView.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz_cargomatch.R;

public final class ViewIntelligenceNewHelperBinding implements ViewBinding {
  /**
   * Backs getRoot; holds the same object as the public rootView field.
   */
  @NonNull
  private final RelativeLayout rootView_;

  @NonNull
  public final RelativeLayout contentBackground;

  @NonNull
  public final RecyclerView contentContainer;

  @NonNull
  public final ImageView headImage;

  /**
   * The layout root itself, exposed to callers; identical to rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  private ViewIntelligenceNewHelperBinding(@NonNull RelativeLayout rootView_,
      @NonNull RelativeLayout contentBackground, @NonNull RecyclerView contentContainer,
      @NonNull ImageView headImage, @NonNull RelativeLayout rootView) {
    this.rootView_ = rootView_;
    this.contentBackground = contentBackground;
    this.contentContainer = contentContainer;
    this.headImage = headImage;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ViewIntelligenceNewHelperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIntelligenceNewHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The detached inflate keeps the returned view as the layout root, so bind works on it rather
    // than on the parent.
    View root = inflater.inflate(R.layout.view_intelligence_new_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIntelligenceNewHelperBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing ID is reported below.
    int id;
    missingId: {
      id = R.id.content_background;
      RelativeLayout contentBackground = rootView.findViewById(id);
      if (contentBackground == null) {
        break missingId;
      }

      id = R.id.content_container;
      RecyclerView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.head_image;
      ImageView headImage = rootView.findViewById(id);
      if (headImage == null) {
        break missingId;
      }

      // Cast of the root passed in; a view that is not a RelativeLayout throws ClassCastException
      // here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;

      // Argument order matters: the first argument fills the private rootView_ and the last fills
      // the public rootView, and both are the same cast root.
      return new ViewIntelligenceNewHelperBinding((RelativeLayout) rootView, contentBackground,
          contentContainer, headImage, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
