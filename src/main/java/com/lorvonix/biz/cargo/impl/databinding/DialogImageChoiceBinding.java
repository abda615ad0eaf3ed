/*
 * Binds the views of the dialog_image_choice layout, a LinearLayout root, to typed fields. inflate
 * creates the layout and passes its root to bind. bind looks up the button container, a divider
 * View, the content image and the negative and positive texts, in that order. It returns a binding
 * holding all five plus the root, or throws NullPointerException naming the first id it could not
 * find. Each method pairs AppMethodBeat.i with AppMethodBeat.o under one tag, and the o call runs
 * before every return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogImageChoiceBinding implements ViewBinding {
    /**
     * The inflated root, returned by getRoot and obtained in bind by a cast to LinearLayout.
     */
    private final LinearLayout rootView;

    public final LinearLayout btnContainer;

    /**
     * Typed as a plain View, so its lookup accepts any view type under btn_divider.
     */
    public final View btnDivider;

    public final ImageView imgContent;

    public final TextView textNegative;

    public final TextView textPositive;

    /**
     * Private, so only bind builds instances, after every lookup has returned non-null.
     */
    private DialogImageChoiceBinding(LinearLayout rootView, LinearLayout btnContainer,
      View btnDivider, ImageView imgContent, TextView textNegative, TextView textPositive) {
        this.rootView = rootView;
        this.btnContainer = btnContainer;
        this.btnDivider = btnDivider;
        this.imgContent = imgContent;
        this.textNegative = textNegative;
        this.textPositive = textPositive;
    }

    @Override
    public LinearLayout getRoot() {
        AppMethodBeat.i(227098);
        LinearLayout root = rootView;
        AppMethodBeat.o(227098);
        return root;
    }

    public static DialogImageChoiceBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227095);
        // Null parent and false: nothing is attached, and the root gets no layout params from a
        // parent.
        DialogImageChoiceBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227095);
        return binding;
    }

    public static DialogImageChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        AppMethodBeat.i(227096);
        // The inflater is never told to attach; the parent only shapes the root's layout params,
        // and the addView below attaches it, so attachToParent true with a null parent throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_image_choice, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogImageChoiceBinding binding = bind(root);
        AppMethodBeat.o(227096);
        return binding;
    }

    public static DialogImageChoiceBinding bind(View rootView) {
        AppMethodBeat.i(227097);
        // Each lookup records its id so a missing view can be reported by name.
          int id;
          // Lookups stop at the first null: if img_content is absent, id stays R.id.img_content,
          // the two text lookups and the constructor are skipped, and only img_content is
          // reported.
          missingId: {
              id = R.id.btn_container;
              LinearLayout btnContainer = rootView.findViewById(id);
              if (btnContainer == null) {
                  break missingId;
              }

              id = R.id.btn_divider;
              View btnDivider = rootView.findViewById(id);
              if (btnDivider == null) {
                  break missingId;
              }

              id = R.id.img_content;
              ImageView imgContent = rootView.findViewById(id);
              if (imgContent == null) {
                  break missingId;
              }

              id = R.id.text_negative;
              TextView textNegative = rootView.findViewById(id);
              if (textNegative == null) {
                  break missingId;
              }

              id = R.id.text_positive;
              TextView textPositive = rootView.findViewById(id);
              if (textPositive == null) {
                  break missingId;
              }

              DialogImageChoiceBinding binding = new DialogImageChoiceBinding((LinearLayout) rootView,
                      btnContainer, btnDivider, imgContent, textNegative, textPositive);
              AppMethodBeat.o(227097);
              return binding;
          }
          // Only a break reaches here; getResourceName turns the failed id into a package:id/entry
          // name for the exception message.
          String missingId1 = rootView.getResources().getResourceName(id);
          NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId1));
          AppMethodBeat.o(227097);
          throw e;
    }
}
