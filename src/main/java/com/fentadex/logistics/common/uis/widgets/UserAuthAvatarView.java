/*
 * An image view that loads a user's avatar from a URL through Glide and crops it into a circle.
 */
package com.fentadex.logistics.common.uis.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * A user's avatar, loaded round.
 */
public class UserAuthAvatarView extends AppCompatImageView {

    public UserAuthAvatarView(Context context) {
        super(context);
    }

    public UserAuthAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Glide loads asynchronously and binds the request to this view and to the lifecycle of its
     * context, so a new call replaces any earlier load for the view.
     */
    public void roundAvatar(String url) {
        Glide.with(getContext()).load(url).apply(RequestOptions.circleCropTransform()).into(this);
    }
}
