/*
 * Binds a notification layout rooted at a CustomLinearLayout, exposing nine children found by ID
 * plus the root, which is stored twice. inflate creates the tree detached, adds it to the parent
 * when asked, and passes it to bind. bind checks the required IDs one by one and casts the root
 * partway through the chain. getRoot_2 returns the typed root, and getRoot widens it to View
 * inside Matrix trace calls.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.lib.appbanner.CustomLinearLayout;

public final class LayoutYmmIntelligenceNotificationBinding implements ViewBinding {
    private final CustomLinearLayout rootView;

    public final View endIcon;

    public final TextView endText;

    public final TextView grabButton;

    public final ImageView iconLog;

    /**
     * Same object as rootView: bind hands the view it was given to both parameters, so root is
     * never looked up by ID.
     */
    public final CustomLinearLayout root;

    public final View startIcon;

    public final TextView startText;

    public final TextView textExtra;

    public final TextView textLog;

    public final View viewDiver;

    private LayoutYmmIntelligenceNotificationBinding(CustomLinearLayout rootView, View endIcon, TextView endText, TextView grabButton, ImageView iconLog, CustomLinearLayout root, View startIcon, TextView startText, TextView textExtra, TextView textLog, View viewDiver) {
        this.rootView = rootView;
        this.endIcon = endIcon;
        this.endText = endText;
        this.grabButton = grabButton;
        this.iconLog = iconLog;
        this.root = root;
        this.startIcon = startIcon;
        this.startText = startText;
        this.textExtra = textExtra;
        this.textLog = textLog;
        this.viewDiver = viewDiver;
    }

    public CustomLinearLayout getRoot_2() {
        return this.rootView;
    }

    @Override
    public View getRoot() {
        AppMethodBeat.i(228635);
        CustomLinearLayout rootView = getRoot_2();
        AppMethodBeat.o(228635);
        return rootView;
    }

    /**
     * Passes a null parent and no attach, so the caller must add the returned root to a hierarchy
     * itself.
     */
    public static LayoutYmmIntelligenceNotificationBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228632);
        LayoutYmmIntelligenceNotificationBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228632);
        return inflate;
    }

    /**
     * viewGroup must be non-null when attachToParent is true, because addView is called on it
     * directly; it is passed to the inflater only as a source of layout params.
     */
    public static LayoutYmmIntelligenceNotificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228633);
        View inflate = layoutInflater.inflate(R.layout.layout_ymm_intelligence_notification, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutYmmIntelligenceNotificationBinding bind = bind(inflate);
        AppMethodBeat.o(228633);
        return bind;
    }

    public static LayoutYmmIntelligenceNotificationBinding bind(View view) {
        AppMethodBeat.i(228634);
        int id = R.id.end_icon;
        // endIcon, startIcon and viewDiver are kept as plain View with no cast, so any view type
        // carrying those IDs is accepted.
        View findViewById = view.findViewById(id);
        if (findViewById != null) {
            id = R.id.end_text;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                id = R.id.grab_button;
                TextView textView2 = (TextView) view.findViewById(id);
                if (textView2 != null) {
                    id = R.id.icon_log;
                    ImageView imageView = (ImageView) view.findViewById(id);
                    if (imageView != null) {
                        // The root cast sits after the icon_log check. A root of the wrong type
                        // that also lacks end_icon, end_text, grab_button or icon_log is reported
                        // as a missing view. If all four are present, the wrong type fails here
                        // with a ClassCastException before the remaining five IDs are searched.
                        CustomLinearLayout customLinearLayout = (CustomLinearLayout) view;
                        id = R.id.start_icon;
                        View findViewById2 = view.findViewById(id);
                        if (findViewById2 != null) {
                            id = R.id.start_text;
                            TextView textView3 = (TextView) view.findViewById(id);
                            if (textView3 != null) {
                                id = R.id.text_extra;
                                TextView textView4 = (TextView) view.findViewById(id);
                                if (textView4 != null) {
                                    id = R.id.text_log;
                                    TextView textView5 = (TextView) view.findViewById(id);
                                    if (textView5 != null) {
                                        // This is the last reassignment of id. If every earlier
                                        // lookup passed and view_diver is absent, the exception
                                        // message names view_diver.
                                        id = R.id.view_diver;
                                        View findViewById3 = view.findViewById(id);
                                        if (findViewById3 != null) {
                                            // customLinearLayout fills both the rootView slot and
                                            // the public root slot, so the two fields always refer
                                            // to the same instance.
                                            LayoutYmmIntelligenceNotificationBinding layoutYmmIntelligenceNotificationBinding = new LayoutYmmIntelligenceNotificationBinding(customLinearLayout, findViewById, textView, textView2, imageView, customLinearLayout, findViewById2, textView3, textView4, textView5, findViewById3);
                                            AppMethodBeat.o(228634);
                                            return layoutYmmIntelligenceNotificationBinding;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The exit trace call precedes the throw, so a failed bind still closes its enter mark.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228634);
        throw nullPointerException;
    }
}
