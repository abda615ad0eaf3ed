/*
 * Custom header view showing a user's avatar, route text and name; in dialog mode, set by the
 * isDialog attribute, the avatar is shrunk to a 36dp square.
 */
package com.lorvonix.biz.order.impl.common.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fentadex.logistics.common.uis.widgets.UserAuthAvatarView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.DisplayUtils;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;

public class CommentUserInfoDiv extends FrameLayout {
    private TextView mLogisticsRouteStart;
    private TextView mUsernameCargo;
    private UserAuthAvatarView mUserinfoImg;
    private boolean mDialogFlag;

    public CommentUserInfoDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.div_comment_userinfo_layout, this);

        mUserinfoImg = findViewById(R.id.comment_userinfo_img);
        mLogisticsRouteStart = findViewById(R.id.comment_logistics_route);
        mUsernameCargo = findViewById(R.id.comment_username_cargo);

        // The flag is read from the TagTypeLayout styleable and defaults to false; recycle sits in
        // finally so the TypedArray is released even if reading throws.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TagTypeLayout);
        try {
            mDialogFlag = ta.getBoolean(R.styleable.TagTypeLayout_isDialog, false);
        } finally {
            ta.recycle();
        }

        if (mDialogFlag) {
            ViewGroup.LayoutParams layoutParams = mUserinfoImg.getLayoutParams();
            // Width and height both get the same converted pixel value, which keeps the avatar
            // square; setLayoutParams reapplies the changed params.
            layoutParams.height = layoutParams.width = DisplayUtils.dip2px(context, 36);
            mUserinfoImg.setLayoutParams(layoutParams);
        }
    }

    public void fillData(String avatarUrl, String startCityName, String endCityName, String username) {
        mUserinfoImg.roundAvatar(avatarUrl);
        // The route string resource is used as a format filled with the start and end city names,
        // and RichTextUtil.rich turns the result into styled text.
        String text = String.format(this.getResources().getString(R.string.comment_logistics_route), startCityName, endCityName);
        mLogisticsRouteStart.setText(RichTextUtil.rich(text));
        mUsernameCargo.setText(username);
    }
}
