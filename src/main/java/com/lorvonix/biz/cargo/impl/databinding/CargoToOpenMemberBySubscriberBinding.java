/*
 * Inflates and wraps the cargo_to_open_member_by_subscriber layout, a LinearLayout root holding
 * three TextViews bound as btnOpen, tvContent and tvTitle. It binds exactly the IDs and types of
 * the search variant, so views laid out for one fit the other. inflate produces the root and hands
 * it to bind, which resolves every child once and either returns the holder or throws with the
 * first missing ID's name. AppMethodBeat.i and .o with a shared number bracket each public static
 * method, and o is reached on the throw path as well.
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

public final class CargoToOpenMemberBySubscriberBinding implements ViewBinding {
    /**
     * Private root, handed out by getRoot; the three public fields are children found under it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView btnOpen;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Only bind calls this, passing the cast root and three views already checked for null.
     */
    private CargoToOpenMemberBySubscriberBinding(@NonNull LinearLayout rootView,
            @NonNull TextView btnOpen, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnOpen = btnOpen;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CargoToOpenMemberBySubscriberBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226936);
        // Passes a null parent and no attach, leaving placement of the returned root to the
        // caller.
        CargoToOpenMemberBySubscriberBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226936);
        return binding;
    }

    @NonNull
    public static CargoToOpenMemberBySubscriberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(226937);
        // Giving parent with attach false lets the root take layout params from parent while still
        // receiving the root itself; addView attaches it only on request.
        View root = inflater.inflate(R.layout.cargo_to_open_member_by_subscriber, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CargoToOpenMemberBySubscriberBinding binding = bind(root);
        AppMethodBeat.o(226937);
        return binding;
    }

    @NonNull
    public static CargoToOpenMemberBySubscriberBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226938);
        // id holds the last looked-up view ID so a missing view can be reported by name.
        int id;
        // The three IDs are checked in the order btn_open, tv_content, tv_title. The first null
        // breaks out with id still naming that child, so several missing views produce one report
        // for the earliest.
        missingId: {
            id = R.id.btn_open;
            TextView btnOpen = rootView.findViewById(id);
            if (btnOpen == null) {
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

            // The cast to LinearLayout fails with ClassCastException if the layout root has
            // another type, regardless of the children.
            CargoToOpenMemberBySubscriberBinding binding = new CargoToOpenMemberBySubscriberBinding(
                    (LinearLayout) rootView, btnOpen, tvContent, tvTitle);
            AppMethodBeat.o(226938);
            return binding;
        }
        // Example: with tv_title alone absent, btn_open and tv_content are found, id holds
        // R.id.tv_title, and the message ends with tv_title's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(226938);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
