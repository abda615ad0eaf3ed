/*
 * Binds the profile_credit_score_tag layout, a LinearLayout root with one required TextView,
 * credit_tag_left. Either inflate overload inflates the layout and passes it to bind, which also
 * accepts an already inflated view. bind throws a NullPointerException naming credit_tag_left when
 * that child is absent.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvonix.biz.cargo.impl.R;

public final class ProfileCreditScoreTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    /**
     * Set only after bind confirms that credit_tag_left exists in the bound tree.
     */
    @NonNull
    public final TextView creditTagLeft;

    private ProfileCreditScoreTagBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView creditTagLeft) {
        this.rootView = rootView;
        this.creditTagLeft = creditTagLeft;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCreditScoreTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProfileCreditScoreTagBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here; attachToRoot stays false so the layout's own
        // root is returned.
        View root = inflater.inflate(R.layout.profile_credit_score_tag, parent, false);
        // A true flag requires a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCreditScoreTagBinding bind(@NonNull View rootView) {
        // A missing required child leaves the block with its id kept for the error below.
        int id;
        missingId:
        {
            id = R.id.credit_tag_left;
            TextView creditTagLeft = rootView.findViewById(id);
            if (creditTagLeft == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast. The cast runs only after the child
            // lookup has passed.
            return new ProfileCreditScoreTagBinding((LinearLayout) rootView, creditTagLeft);
        }
        // Only credit_tag_left is looked up, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
