/*
 * Binds the notifier layout, whose root is a CustomLinearLayout, to an icon, two text views and
 * the root itself. inflate parses the layout, optionally adds it to a parent, and calls bind on
 * the result. bind resolves three child ids in order and throws a NullPointerException naming the
 * first one missing. The public root field and getRootView return the same object, because bind
 * fills both from the one root view.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.appbanner.CustomLinearLayout;

@SuppressLint("ResourceType")
public final class LayoutNewStyleNotifierBinding implements ViewBinding {
    @NonNull
    private final CustomLinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    /**
     * Same object as rootView. It is obtained by casting the root in bind, not by an id lookup, so
     * it cannot be missing.
     */
    @NonNull
    public final CustomLinearLayout root;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvMessageType;

    /**
     * Returns the root under the plain View type that ViewBinding requires, inside a matched
     * AppMethodBeat.i and o pair.
     */
    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(228465);
        CustomLinearLayout rootLayout = getRootView();
        AppMethodBeat.o(228465);
        return rootLayout;
    }

    private LayoutNewStyleNotifierBinding(@NonNull CustomLinearLayout rootView, @NonNull ImageView ivIcon,
            @NonNull CustomLinearLayout root, @NonNull TextView tvContent, @NonNull TextView tvMessageType) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.root = root;
        this.tvContent = tvContent;
        this.tvMessageType = tvMessageType;
    }

    @NonNull
    public CustomLinearLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static LayoutNewStyleNotifierBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(228462);
        // With no parent and no attaching, the root comes back detached, and the caller must add
        // it somewhere.
        LayoutNewStyleNotifierBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(228462);
        return inflate;
    }

    @NonNull
    public static LayoutNewStyleNotifierBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(228463);
        // attachToRoot false returns the layout's own root. When attachToParent is true, the
        // parent must be non-null, since addView is called on it directly.
        View root = inflater.inflate(R.layout.layout_new_style_notifier, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        LayoutNewStyleNotifierBinding inflate = bind(root);
        AppMethodBeat.o(228463);
        return inflate;
    }

    @NonNull
    public static LayoutNewStyleNotifierBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(228464);
        // id holds the most recently requested id, so a break reports exactly the view that
        // findViewById could not find.
        int id;
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a root that is not a
            // CustomLinearLayout. It needs no null check, since rootView itself is used.
            CustomLinearLayout root = (CustomLinearLayout) rootView;

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_message_type;
            TextView tvMessageType = rootView.findViewById(id);
            if (tvMessageType == null) {
                break missingId;
            }

            // rootView is cast again and passed alongside root, so the binding stores the same
            // view in two fields.
            LayoutNewStyleNotifierBinding inflate = new LayoutNewStyleNotifierBinding((CustomLinearLayout) rootView,
                    ivIcon, root, tvContent, tvMessageType);
            AppMethodBeat.o(228464);
            return inflate;
        }
        // Example: if iv_icon and tv_content resolve but tv_message_type does not, id equals
        // R.id.tv_message_type, and the message ends with its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(228464);
        throw nullPointerException;
    }
}
