/*
 * Binds the item_detail_component_voice_note layout, a RelativeLayout root with four child views,
 * to final fields. Both inflate methods end in bind. bind looks up content, img, time and title in
 * that order, and either builds the binding or throws an exception naming the first id it could
 * not find.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;

/**
 * 货物详情组件：语音备注
 */
public final class ItemDetailComponentVoiceNoteBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final ImageView img;

    @NonNull
    public final TextView time;

    @NonNull
    public final TextView title;

    /**
     * Called only from bind, after every reference has been checked to be non-null.
     */
    private ItemDetailComponentVoiceNoteBinding(
            @NonNull RelativeLayout rootView,
            @NonNull LinearLayout content,
            @NonNull ImageView img,
            @NonNull TextView time,
            @NonNull TextView title
    ) {
        this.rootView = rootView;
        this.content = content;
        this.img = img;
        this.time = time;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(227673);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(227673);
        return relativeLayout;
    }

    @NonNull
    public static ItemDetailComponentVoiceNoteBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227670);
        ItemDetailComponentVoiceNoteBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(227670);
        return binding;
    }

    /**
     * attachToParent set to true needs a non-null parent, because addView is called on it
     * directly. The inflater itself is never told to attach, so it returns the layout root rather
     * than parent.
     */
    @NonNull
    public static ItemDetailComponentVoiceNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227671);
        View view = inflater.inflate(R.layout.item_detail_component_voice_note, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        ItemDetailComponentVoiceNoteBinding binding = bind(view);
        AppMethodBeat.o(227671);
        return binding;
    }

    /**
     * rootView must be a RelativeLayout. Otherwise the cast at construction throws
     * ClassCastException, even when all four ids are found.
     */
    @NonNull
    public static ItemDetailComponentVoiceNoteBinding bind(@NonNull View rootView) {
        int missingId;
        AppMethodBeat.i(227672);
        // content is looked up here as a LinearLayout. If a view of another type sits under this
        // id, the cast fails with ClassCastException instead of the missing-view error.
        LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content);
        if (contentLayout != null) {
            ImageView imgView = (ImageView) rootView.findViewById(R.id.img);
            if (imgView != null) {
                TextView timeView = (TextView) rootView.findViewById(R.id.time);
                if (timeView != null) {
                    TextView titleView = (TextView) rootView.findViewById(R.id.title);
                    if (titleView != null) {
                        ItemDetailComponentVoiceNoteBinding binding = new ItemDetailComponentVoiceNoteBinding((RelativeLayout) rootView, contentLayout, imgView, timeView, titleView);
                        AppMethodBeat.o(227672);
                        return binding;
                    }
                    missingId = R.id.title;
                } else {
                    missingId = R.id.time;
                }
            } else {
                missingId = R.id.img;
            }
        } else {
            missingId = R.id.content;
        }
        // For example, if content and img are found but time is not, missingId is R.id.time, title
        // is never looked up, and the message carries time's full resource name. The trace exit is
        // recorded before the throw.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId)));
        AppMethodBeat.o(227672);
        throw nullPointerException;
    }
}
