/*
 * Gives typed references to the views of the horse-race-lamp detail layout. Both inflate overloads
 * end in bind, which looks up the content text, the close image, the inner ll layout and the
 * horizontal scroll view under the root. Every public method brackets its body with
 * AppMethodBeat.i and AppMethodBeat.o using one number per method, and the matching o call comes
 * before each return or throw.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

public final class LayoutDetailComponentHorseRaceLampBinding implements ViewBinding {
    /**
     * Root of the inflated layout; bind gets it by casting the view it receives, so the layout's
     * top element must be a LinearLayout.
     */
    private final LinearLayout rootView;

    public final TextView content;

    public final ImageView imgCloseHorseRace;

    public final LinearLayout ll;

    /**
     * Not looked up by ID: bind passes the root view for both this field and rootView, so
     * llContainer and getRootView() return the same object.
     */
    public final LinearLayout llContainer;

    public final HorizontalScrollView sv;

    private LayoutDetailComponentHorseRaceLampBinding(LinearLayout rootView, TextView content, ImageView imgCloseHorseRace, LinearLayout ll, LinearLayout llContainer, HorizontalScrollView sv) {
        this.rootView = rootView;
        this.content = content;
        this.imgCloseHorseRace = imgCloseHorseRace;
        this.ll = ll;
        this.llContainer = llContainer;
        this.sv = sv;
    }

    /**
     * Returns the root typed as a plain View for the ViewBinding contract, delegating to
     * getRootView between the trace calls.
     */
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        AppMethodBeat.i(228211);
        LinearLayout rootView2 = getRootView();
        AppMethodBeat.o(228211);
        return rootView2;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    public static LayoutDetailComponentHorseRaceLampBinding inflate(LayoutInflater layoutInflater) {
        AppMethodBeat.i(228208);
        LayoutDetailComponentHorseRaceLampBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(228208);
        return inflate;
    }

    public static LayoutDetailComponentHorseRaceLampBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(228209);
        // The inflater is always told not to attach, so the view is added exactly once, by addView
        // below, when attachToParent is true; in that case viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.layout_detail_component_horse_race_lamp, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        LayoutDetailComponentHorseRaceLampBinding bind = bind(inflate);
        AppMethodBeat.o(228209);
        return bind;
    }

    public static LayoutDetailComponentHorseRaceLampBinding bind(View view) {
        AppMethodBeat.i(228210);
        // id always holds the last ID searched, and a null lookup falls through to the throw with
        // it, so the message names the first missing view; for example, content found but
        // img_close_horse_race absent leaves id at R.id.img_close_horse_race.
        int id = R.id.content;
        TextView textView = (TextView) view.findViewById(id);
        if (textView != null) {
            id = R.id.img_close_horse_race;
            ImageView imageView = (ImageView) view.findViewById(id);
            if (imageView != null) {
                id = R.id.ll;
                LinearLayout linearLayout = (LinearLayout) view.findViewById(id);
                if (linearLayout != null) {
                    LinearLayout linearLayout2 = (LinearLayout) view;
                    id = R.id.sv;
                    HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view.findViewById(id);
                    if (horizontalScrollView != null) {
                        LayoutDetailComponentHorseRaceLampBinding layoutDetailComponentHorseRaceLampBinding = new LayoutDetailComponentHorseRaceLampBinding(linearLayout2, textView, imageView, linearLayout, linearLayout2, horizontalScrollView);
                        AppMethodBeat.o(228210);
                        return layoutDetailComponentHorseRaceLampBinding;
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(228210);
        throw nullPointerException;
    }
}
