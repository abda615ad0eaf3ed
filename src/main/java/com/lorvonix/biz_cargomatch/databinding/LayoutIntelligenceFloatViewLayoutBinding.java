/*
 * Binds the float view layout: a RelativeLayout root carrying start and end text views, a grab
 * view, arrow and log icons, and a divider view. bind looks up six child ids in sequence and
 * reuses the root itself for the root field. It throws a NullPointerException naming the first id
 * it cannot find. The inflate overloads only load the layout and call bind. As a result, root and
 * the private rootView always refer to one object, so changes made through root apply to the view
 * that getRoot returns.
 */
package com.lorvonix.biz_cargomatch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;

public final class LayoutIntelligenceFloatViewLayoutBinding implements ViewBinding {
    public final TextView endText;
    public final TextView grabView;
    public final ImageView iconArrow;
    public final ImageView iconLog;
    /**
     * Not looked up by id. bind fills it with the same RelativeLayout as rootView, so it is
     * non-null whenever a binding exists.
     */
    public final RelativeLayout root;
    private final RelativeLayout rootView;
    public final TextView startText;
    public final View viewDiver;

    public View getRoot() {
        AppMethodBeat.i(219004);
        RelativeLayout rootView2 = getRoot_2();
        AppMethodBeat.o(219004);
        return rootView2;
    }

    /**
     * The first and sixth arguments receive the same object from bind. The three TextView
     * arguments share a type, so their order must match the field meanings exactly.
     */
    private LayoutIntelligenceFloatViewLayoutBinding(RelativeLayout rootView, TextView endText, TextView grabView, ImageView iconArrow, ImageView iconLog, RelativeLayout root, TextView startText, View viewDiver) {
        this.rootView = rootView;
        this.endText = endText;
        this.grabView = grabView;
        this.iconArrow = iconArrow;
        this.iconLog = iconLog;
        this.root = root;
        this.startText = startText;
        this.viewDiver = viewDiver;
    }

    public RelativeLayout getRoot_2() {
        return this.rootView;
    }

    public static LayoutIntelligenceFloatViewLayoutBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(219001);
        LayoutIntelligenceFloatViewLayoutBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(219001);
        return inflate;
    }

    public static LayoutIntelligenceFloatViewLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(219002);
        // false keeps the inflater from attaching. addView does it below, and only when
        // attachToParent is true with a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.layout_intelligence_float_view_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutIntelligenceFloatViewLayoutBinding bind = bind(inflate);
        AppMethodBeat.o(219002);
        return bind;
    }

    public static LayoutIntelligenceFloatViewLayoutBinding bind(View view) {
        AppMethodBeat.i(219003);
        // Order of checks: end_text, grab_view, icon_arrow, icon_log, then the root cast, then
        // start_text and view_diver. If view_diver alone is absent, id ends as R.id.view_diver and
        // the throw names it.
        int id = R.id.end_text;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.grab_view;
            TextView textView2 = (TextView) view.findViewById(id);
            if (textView2 != null) {
                id = R.id.icon_arrow;
                ImageView imageView = (ImageView) view.findViewById(id);
                if (imageView != null) {
                    id = R.id.icon_log;
                    ImageView imageView2 = (ImageView) view.findViewById(id);
                    if (imageView2 != null) {
                        // The layout's root view also serves as the "root" child.
                        RelativeLayout relativeLayout = (RelativeLayout) view;
                        // The root cast runs before start_text is checked. A root of the wrong
                        // type throws ClassCastException even if later children are absent, while
                        // an absent icon_log still stops earlier and is reported.
                        id = R.id.start_text;
                        TextView textView3 = (TextView) view.findViewById(id);
                        if (textView3 != null) {
                            id = R.id.view_diver;
                            View findViewById = view.findViewById(id);
                            if (findViewById != null) {
                                // relativeLayout is passed twice, which is what makes the root
                                // field and rootView the same object.
                                LayoutIntelligenceFloatViewLayoutBinding layoutIntelligenceFloatViewLayoutBinding = new LayoutIntelligenceFloatViewLayoutBinding(relativeLayout, textView, textView2, imageView, imageView2, relativeLayout, textView3, findViewById);
                                AppMethodBeat.o(219003);
                                return layoutIntelligenceFloatViewLayoutBinding;
                            }
                        }
                    }
                }
            }
        }
        // The exit marker is recorded before throwing so the tracing pair also closes on failure.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(219003);
        throw nullPointerException;
    }
}
