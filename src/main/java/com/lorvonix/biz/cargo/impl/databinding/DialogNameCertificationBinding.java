/*
 * Gives typed access to the title, content, cancel button and button container of the
 * dialog_name_certification layout, whose root is a CardLayout. The inflate overloads inflate the
 * layout and pass its root to bind, which resolves the four children by id and throws a
 * NullPointerException naming the first missing one.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.fentadex.ymm.widget.CardLayout;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogNameCertificationBinding implements ViewBinding {
  /**
   * This field is returned by getRoot and is the same view that bind received.
   */
  @NonNull
  private final CardLayout rootView;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView textviewContent;

  @NonNull
  public final TextView textviewTitle;

  /**
   * Only bind builds instances, and it does so after all four lookups succeed.
   */
  private DialogNameCertificationBinding(@NonNull CardLayout rootView,
      @NonNull LinearLayout buttonsContainer, @NonNull Button cancelButton,
      @NonNull TextView textviewContent, @NonNull TextView textviewTitle) {
    this.rootView = rootView;
    this.buttonsContainer = buttonsContainer;
    this.cancelButton = cancelButton;
    this.textviewContent = textviewContent;
    this.textviewTitle = textviewTitle;
  }

  @Override
  @NonNull
  public CardLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNameCertificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNameCertificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_name_certification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNameCertificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by resource name.
    int id;
    // The lookups run in a fixed order and stop at the first missing view, so one call reports at
    // most one id.
    missingId: {
      id = R.id.buttons_container;
      LinearLayout buttonsContainer = rootView.findViewById(id);
      if (buttonsContainer == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.textview_content;
      TextView textviewContent = rootView.findViewById(id);
      if (textviewContent == null) {
        break missingId;
      }

      id = R.id.textview_title;
      TextView textviewTitle = rootView.findViewById(id);
      if (textviewTitle == null) {
        break missingId;
      }

      // The root must be a CardLayout; the cast is checked only after the four children are found.
      return new DialogNameCertificationBinding((CardLayout) rootView, buttonsContainer,
          cancelButton, textviewContent, textviewTitle);
    }
    // This is reached only through a break. For example, if textview_content is missing,
    // buttons_container and cancel_button were found and the message names textview_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
