/*
 * Binds the views of the dialog_gift layout, whose root is a CardView, to typed fields. inflate
 * builds the layout from a LayoutInflater and hands the root to bind. bind looks up the publish
 * text, the close and content images, the title container and the content and title texts, in that
 * order. It returns a binding holding all six plus the root, or throws NullPointerException naming
 * the first id it could not find. Every method pairs AppMethodBeat.i and AppMethodBeat.o calls
 * with one tag, closing the pair before each return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class DialogGiftBinding implements ViewBinding {
    /**
     * Layout root, exposed through getRoot; it is typed as CardView, so bind only accepts a root
     * of that type.
     */
    private final CardView rootView;

    public final TextView btnPublish;

    public final ImageView imgClose;

    public final ImageView ivImg;

    public final RelativeLayout rlTitleContent;

    public final TextView tvContent;

    public final TextView tvTitle;

    /**
     * Private constructor, reached only from bind after all six child lookups have succeeded.
     */
    private DialogGiftBinding(CardView rootView, TextView btnPublish, ImageView imgClose,
      ImageView ivImg, RelativeLayout rlTitleContent, TextView tvContent, TextView tvTitle) {
        this.rootView = rootView;
        this.btnPublish = btnPublish;
        this.imgClose = imgClose;
        this.ivImg = ivImg;
        this.rlTitleContent = rlTitleContent;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    public CardView getRoot() {
        AppMethodBeat.i(227086);
        CardView root = rootView;
        AppMethodBeat.o(227086);
        return root;
    }

    public static DialogGiftBinding inflate(LayoutInflater inflater) {
        AppMethodBeat.i(227083);
        // A null parent and false mean nothing is attached and the root gets no layout params from
        // a parent.
        DialogGiftBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227083);
        return binding;
    }

    public static DialogGiftBinding inflate(LayoutInflater inflater, ViewGroup parent,
        boolean attachToParent) {
        AppMethodBeat.i(227084);
        // The parent is used only so the inflater can create fitting layout params; the attach
        // flag passed here is always false, and attaching happens in the addView below, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog_gift, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        DialogGiftBinding binding = bind(root);
        AppMethodBeat.o(227084);
        return binding;
    }

    public static DialogGiftBinding bind(View rootView) {
        AppMethodBeat.i(227085);
        // Each lookup records its id so a missing view can be reported by name.
          int id;
          // Any null lookup breaks out of this block with id still set to that lookup's id; for
          // example, a missing iv_img skips the remaining three searches and the constructor.
          missingId: {
              id = R.id.btnPublish;
              TextView btnPublish = rootView.findViewById(id);
              if (btnPublish == null) {
                  break missingId;
              }

              id = R.id.imgClose;
              ImageView imgClose = rootView.findViewById(id);
              if (imgClose == null) {
                  break missingId;
              }

              id = R.id.iv_img;
              ImageView ivImg = rootView.findViewById(id);
              if (ivImg == null) {
                  break missingId;
              }

              id = R.id.rl_title_content;
              RelativeLayout rlTitleContent = rootView.findViewById(id);
              if (rlTitleContent == null) {
                  break missingId;
              }

              id = R.id.tv_content;
              TextView tvContent = rootView.findViewById(id);
              if (tvContent == null) {
                  break missingId;
              }

              id = R.id.tv_title;
              TextView tvTitle = rootView.findViewById(id);
              if (tvTitle == null) {
                  break missingId;
              }

              // The cast to CardView runs only after every child was found, so a root of another
              // type throws ClassCastException rather than the missing-view error.
              DialogGiftBinding binding = new DialogGiftBinding((CardView) rootView, btnPublish,
                      imgClose, ivImg, rlTitleContent, tvContent, tvTitle);
              AppMethodBeat.o(227085);
              return binding;
          }
          // getResourceName maps the failed id to a name like package:id/iv_img, which the message
          // reports.
          String missingId1 = rootView.getResources().getResourceName(id);
          NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId1));
          AppMethodBeat.o(227085);
          throw e;
    }
}
