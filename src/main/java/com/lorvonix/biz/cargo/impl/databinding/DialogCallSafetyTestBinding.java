/*
 * Binds the dialog_call_safety_test layout, with a FrameLayout root, to nine typed fields. These
 * are image views, text views, a LinearLayout and a plain View. inflate creates the view tree from
 * the layout and passes its root to bind. bind checks each required child in turn and constructs
 * the immutable holder, or throws naming the first absent ID.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class DialogCallSafetyTestBinding implements ViewBinding {
    /**
     * This is the view passed to bind, stored after a cast to FrameLayout and returned by getRoot.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * buttonClose is declared as an ImageView, while buttonLeft and buttonRight are TextViews.
     * Click handling and styling must use those types.
     */
    @NonNull
    public final ImageView buttonClose;

    @NonNull
    public final TextView buttonLeft;

    @NonNull
    public final TextView buttonRight;

    @NonNull
    public final ImageView imgContent;

    @NonNull
    public final LinearLayout layoutDoubleBtn;

    @NonNull
    public final TextView mainContent;

    @NonNull
    public final TextView tvSubContent;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewSplit;

    /**
     * The private constructor only stores references. Validation happens in bind beforehand.
     */
    private DialogCallSafetyTestBinding(@NonNull FrameLayout rootView, @NonNull ImageView buttonClose,
            @NonNull TextView buttonLeft, @NonNull TextView buttonRight, @NonNull ImageView imgContent,
            @NonNull LinearLayout layoutDoubleBtn, @NonNull TextView mainContent,
            @NonNull TextView tvSubContent, @NonNull TextView tvTitle, @NonNull View viewSplit) {
        this.rootView = rootView;
        this.buttonClose = buttonClose;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.imgContent = imgContent;
        this.layoutDoubleBtn = layoutDoubleBtn;
        this.mainContent = mainContent;
        this.tvSubContent = tvSubContent;
        this.tvTitle = tvTitle;
        this.viewSplit = viewSplit;
    }

    /**
     * getRoot is narrowed to FrameLayout to match the type that bind casts to.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCallSafetyTestBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent with attaching off. The root comes back detached, and its XML layout
        // params are not resolved against any parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCallSafetyTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is asked not to attach, so it returns the layout root for bind. The
        // optional attaching happens separately below.
        View root = inflater.inflate(R.layout.dialog_call_safety_test, parent, false);
        // The caller must pass a non-null parent when attachToParent is true, because addView is
        // invoked on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCallSafetyTestBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The labeled block gives a single exit for all failures. Any break leaves id set to the
        // view that was not found.
        missingId: {
            // Lookups happen in this sequence and stop at the first miss. For example, if
            // img_content is missing, button_close, button_left and button_right have already been
            // found, and the rest are skipped.
            id = R.id.button_close;
            ImageView buttonClose = rootView.findViewById(id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.button_left;
            TextView buttonLeft = rootView.findViewById(id);
            if (buttonLeft == null) {
                break missingId;
            }

            id = R.id.button_right;
            TextView buttonRight = rootView.findViewById(id);
            if (buttonRight == null) {
                break missingId;
            }

            id = R.id.img_content;
            ImageView imgContent = rootView.findViewById(id);
            if (imgContent == null) {
                break missingId;
            }

            id = R.id.layout_double_btn;
            LinearLayout layoutDoubleBtn = rootView.findViewById(id);
            if (layoutDoubleBtn == null) {
                break missingId;
            }

            id = R.id.main_content;
            TextView mainContent = rootView.findViewById(id);
            if (mainContent == null) {
                break missingId;
            }

            id = R.id.tv_sub_content;
            TextView tvSubContent = rootView.findViewById(id);
            if (tvSubContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_split;
            View viewSplit = rootView.findViewById(id);
            if (viewSplit == null) {
                break missingId;
            }

            // The FrameLayout cast is checked only here, after all children are found. A root of
            // another type raises ClassCastException.
            return new DialogCallSafetyTestBinding((FrameLayout) rootView, buttonClose, buttonLeft,
                    buttonRight, imgContent, layoutDoubleBtn, mainContent, tvSubContent, tvTitle,
                    viewSplit);
        }
        // Converts the numeric ID into its package:id/name string for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
