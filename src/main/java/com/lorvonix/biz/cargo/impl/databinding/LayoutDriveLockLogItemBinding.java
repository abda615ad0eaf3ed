/*
 * Binds the layout_drive_lock_log_item layout, whose LinearLayout root doubles as the log
 * container, and holds a single required text view. inflate builds the tree and hands it to bind.
 * bind takes the container directly from the root, looks up only textview_log by id, and throws
 * with that id's resource name if it is absent.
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

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDriveLockLogItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * The same object as rootView; bind assigns the root to both fields.
     */
    @NonNull
    public final LinearLayout logContainer;

    /**
     * The only child view that must be present.
     */
    @NonNull
    public final TextView textviewLog;

    private LayoutDriveLockLogItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout logContainer,
                                          @NonNull TextView textviewLog) {
        this.rootView = rootView;
        this.logContainer = logContainer;
        this.textviewLog = textviewLog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(228329);
        LinearLayout root = rootView;
        AppMethodBeat.o(228329);
        return root;
    }

    @NonNull
    public static LayoutDriveLockLogItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228326);
        LayoutDriveLockLogItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(228326);
        return binding;
    }

    @NonNull
    public static LayoutDriveLockLogItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                        boolean attachToParent) {
        AppMethodBeat.i(228327);
        // The root gets layout params from parent without being attached; attachToParent true
        // needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.layout_drive_lock_log_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutDriveLockLogItemBinding binding = bind(root);
        AppMethodBeat.o(228327);
        return binding;
    }

    @NonNull
    public static LayoutDriveLockLogItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228328);
        // Leaves the block with id set to the first required view that is missing.
        int id;
        missingId: {
            // No lookup is done; the root itself is the container. The cast throws
            // ClassCastException if the root is not a LinearLayout.
            LinearLayout logContainer = (LinearLayout) rootView;

            // The only lookup that can fail, so a failure always reports textview_log.
            id = R.id.textview_log;
            TextView textviewLog = rootView.findViewById(id);
            if (textviewLog == null) {
                break missingId;
            }

            // Passes the root twice: once as rootView and once, through logContainer, as the
            // container field.
            LayoutDriveLockLogItemBinding binding = new LayoutDriveLockLogItemBinding((LinearLayout) rootView,
                    logContainer, textviewLog);
            AppMethodBeat.o(228328);
            return binding;
        }
        // Reached only when textview_log is missing, so the message always names that id.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228328);
        throw exception;
    }
}
