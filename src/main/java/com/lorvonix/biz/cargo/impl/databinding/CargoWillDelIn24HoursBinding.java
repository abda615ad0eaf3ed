/*
 * Gives typed access to the single TextView hintContent inside the cargo_will_del_in_24_hours
 * layout, whose root must be a LinearLayout. Callers either inflate, which inflates the layout and
 * then binds it, or call bind on a view they already hold. Either way, a missing hint_content
 * makes bind throw a NullPointerException that names the resource, instead of returning a
 * half-filled binding.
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

public final class CargoWillDelIn24HoursBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView hintContent;

    private CargoWillDelIn24HoursBinding(@NonNull LinearLayout rootView,
            @NonNull TextView hintContent) {
        this.rootView = rootView;
        this.hintContent = hintContent;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoWillDelIn24HoursBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CargoWillDelIn24HoursBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent only supplies layout params here; the view joins it solely through addView below
        // when attachToParent is true, which needs parent to be non-null.
        View root = inflater.inflate(R.layout.cargo_will_del_in_24_hours, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CargoWillDelIn24HoursBinding bind(@NonNull View rootView) {
        // On a missing view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.hint_content;
            TextView hintContent = (TextView) rootView.findViewById(id);
            if (hintContent == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if rootView is not a LinearLayout.
            return new CargoWillDelIn24HoursBinding((LinearLayout) rootView, hintContent);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
