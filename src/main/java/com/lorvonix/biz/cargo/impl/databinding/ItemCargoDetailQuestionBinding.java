/*
 * Binds the detail question item layout, whose RelativeLayout root holds two TextViews and a plain
 * View with the id view_line. inflate creates the tree and passes it to bind. bind looks up each
 * child by id and either builds the binding or throws an exception that names the first id it
 * could not find. The fields are final and set once in the private constructor, so a binding keeps
 * the views that were found at bind time.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ItemCargoDetailQuestionBinding implements ViewBinding {
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAnswer;

    @NonNull
    public final TextView tvQuestion;

    @NonNull
    public final View viewLine;

    private ItemCargoDetailQuestionBinding(RelativeLayout rootView, TextView tvAnswer, TextView tvQuestion,
                                           View viewLine) {
        this.rootView = rootView;
        this.tvAnswer = tvAnswer;
        this.tvQuestion = tvQuestion;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227502);
        RelativeLayout root = rootView;
        AppMethodBeat.o(227502);
        return root;
    }

    @NonNull
    public static ItemCargoDetailQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227499);
        ItemCargoDetailQuestionBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227499);
        return binding;
    }

    @NonNull
    public static ItemCargoDetailQuestionBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227500);
        // attachToRoot stays false so that inflate returns the new root rather than parent. When
        // attaching is requested, it is done by the addView call below.
        View root = inflater.inflate(R.layout.item_cargo_detail_question, parent, false);
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemCargoDetailQuestionBinding binding = bind(root);
        AppMethodBeat.o(227500);
        return binding;
    }

    @NonNull
    public static ItemCargoDetailQuestionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(227501);
        // Holds the id of the lookup in progress, so after a break it names the view that was not
        // found.
        int id;
        // Each break leaves the block and falls through to the error path. Only the path where
        // every lookup succeeds returns from inside the block.
        missingId:
        {
            id = R.id.tv_answer;
            // findViewById searches rootView and its descendants. The lookups run in field order,
            // so the first absent view is the one reported and later ones are never searched.
            TextView tvAnswer = rootView.findViewById(id);
            if (tvAnswer == null) {
                break missingId;
            }

            id = R.id.tv_question;
            TextView tvQuestion = rootView.findViewById(id);
            if (tvQuestion == null) {
                break missingId;
            }

            id = R.id.view_line;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) {
                break missingId;
            }

            ItemCargoDetailQuestionBinding binding =
                    new ItemCargoDetailQuestionBinding((RelativeLayout) rootView, tvAnswer, tvQuestion, viewLine);
            AppMethodBeat.o(227501);
            return binding;
        }
        // getResourceName returns the package:type/entry form. For example, a missing tv_question
        // gives a message ending in ":id/tv_question".
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closes the trace bracket before throwing, to match the i call made at entry.
        AppMethodBeat.o(227501);
        throw e;
    }
}
