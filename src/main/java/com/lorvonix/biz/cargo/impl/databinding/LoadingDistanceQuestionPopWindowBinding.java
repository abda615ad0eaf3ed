/*
 * Binds the loading_distance_question_pop_window layout, a LinearLayout root with an up arrow
 * image and a text view, to typed fields. Both inflate overloads end in bind, which finds the two
 * children by ID and throws NullPointerException naming the first absent one, so a returned
 * binding has both fields set.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * 问号 弹窗
 */
public final class LoadingDistanceQuestionPopWindowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView arrowUp;

    @NonNull
    public final TextView tvPopText;

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228663);
        // getRoot_2 hands back the same root as a LinearLayout; this method exposes it as View for
        // the ViewBinding contract.
        View root = getRoot_2();
        AppMethodBeat.o(228663);
        return root;
    }

    private LoadingDistanceQuestionPopWindowBinding(@NonNull LinearLayout rootView,
                                                    @NonNull ImageView arrowUp, @NonNull TextView tvPopText) {
        this.rootView = rootView;
        this.arrowUp = arrowUp;
        this.tvPopText = tvPopText;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static LoadingDistanceQuestionPopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228660);
        // Null parent and no attaching: the returned root stands alone and gets no LayoutParams
        // from a container.
        LoadingDistanceQuestionPopWindowBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228660);
        return binding;
    }

    @NonNull
    public static LoadingDistanceQuestionPopWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(228661);
        // Inflating with attach false and adding the view by hand below means parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.loading_distance_question_pop_window, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LoadingDistanceQuestionPopWindowBinding binding = bind(root);
        AppMethodBeat.o(228661);
        return binding;
    }

    @NonNull
    public static LoadingDistanceQuestionPopWindowBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228662);
        int id;
        // Lookups run in a fixed order, arrow_up then tv_pop_text; a break leaves id on the first
        // missing one.
        missingId:
        {
            id = R.id.arrow_up;
            ImageView arrowUp = rootView.findViewById(id);
            if (arrowUp == null) {
                break missingId;
            }

            id = R.id.tv_pop_text;
            TextView tvPopText = rootView.findViewById(id);
            if (tvPopText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            LoadingDistanceQuestionPopWindowBinding binding =
                    new LoadingDistanceQuestionPopWindowBinding((LinearLayout) rootView, arrowUp,
                    tvPopText);
            AppMethodBeat.o(228662);
            return binding;
        }
        // Only reached after a break; the resource name of id goes into the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228662);
        throw e;
    }
}
