/*
 * Binds the contacts_more_pop_window layout, rooted at a FrameLayout, to seven typed children: one
 * plain View, five TextViews and one LinearLayout. Both inflate overloads pass the inflated root
 * to bind, which resolves the children by id in a fixed order and fails on the first one that is
 * absent. Each method records its entry and exit with a matching pair of Matrix AppMethodBeat
 * markers.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class ContactsMorePopWindowBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed only as View, so callers get no widget-specific methods on it without a cast.
     */
    @NonNull
    public final View alpha;

    @NonNull
    public final TextView call;

    @NonNull
    public final TextView close;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final TextView im;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView tvChatCount;

    /**
     * Private; bind is the only caller and supplies views it has already checked for null.
     */
    private ContactsMorePopWindowBinding(@NonNull FrameLayout rootView,
                                         @NonNull View alpha,
                                         @NonNull TextView call,
                                         @NonNull TextView close,
                                         @NonNull LinearLayout content,
                                         @NonNull TextView im,
                                         @NonNull TextView title,
                                         @NonNull TextView tvChatCount) {
        this.rootView = rootView;
        this.alpha = alpha;
        this.call = call;
        this.close = close;
        this.content = content;
        this.im = im;
        this.title = title;
        this.tvChatCount = tvChatCount;
    }

    @NonNull
    @Override
    public View getRoot() {
        // getRoot meets the ViewBinding contract by delegating to getRootView, which keeps the
        // narrower FrameLayout type for callers that need it.
        AppMethodBeat.i(226976);
        FrameLayout root = getRootView();
        AppMethodBeat.o(226976);
        return root;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ContactsMorePopWindowBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(226973);
        // With no parent, the root is inflated without container layout parameters and is never
        // attached.
        ContactsMorePopWindowBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(226973);
        return binding;
    }

    @NonNull
    public static ContactsMorePopWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        AppMethodBeat.i(226974);
        // attachToRoot is always false here so the returned view is the layout root itself;
        // attaching, when asked for, happens in the next step.
        View root = inflater.inflate(R.layout.contacts_more_pop_window, parent, false);
        // A true flag with a null parent makes addView throw a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ContactsMorePopWindowBinding binding = bind(root);
        AppMethodBeat.o(226974);
        return binding;
    }

    @NonNull
    public static ContactsMorePopWindowBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(226975);
        // On a missing view, break out with its id to report it.
        int id;
        // Each failed lookup breaks out of this block with id still holding the failing id;
        // falling off the end of the block is impossible because the last step returns.
        missingId:
        {
            id = R.id.alpha;
            View alpha = rootView.findViewById(id);
            if (alpha == null) {
                break missingId;
            }

            id = R.id.call;
            TextView call = rootView.findViewById(id);
            if (call == null) {
                break missingId;
            }

            id = R.id.close;
            TextView close = rootView.findViewById(id);
            if (close == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.im;
            TextView im = rootView.findViewById(id);
            if (im == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.tv_chat_count;
            // The generic findViewById result is cast to TextView on assignment, so a view of
            // another type under this id throws ClassCastException instead of reaching the null
            // check.
            TextView tvChatCount = rootView.findViewById(id);
            if (tvChatCount == null) {
                break missingId;
            }

            // Casting to FrameLayout throws ClassCastException if the view passed to bind has a
            // different root type.
            ContactsMorePopWindowBinding binding = new ContactsMorePopWindowBinding((FrameLayout) rootView, alpha, call, close, content, im, title, tvChatCount);
            AppMethodBeat.o(226975);
            return binding;
        }
        // The message carries the resource name of the first missing view in lookup order, for
        // example the tv_chat_count entry if only that last lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit marker is recorded before throwing so the trace stays balanced on the failure
        // path too.
        AppMethodBeat.o(226975);
        throw e;
    }
}
