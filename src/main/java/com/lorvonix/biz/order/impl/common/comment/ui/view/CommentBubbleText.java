/*
 * Shows a tappable bubble of text until it is tapped once, after which a flag saved in
 * KVStoreHelper keeps it hidden. Tapping opens the given link through Router, then saves the flag
 * and hides the bubble.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.kv.KVStoreHelper;
import com.lorvonix.lib.scheme.Router;

/**
 * Description: 短气泡提示
 *
 */
public class CommentBubbleText extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "CommentBubbleText";

    /**
     * Key of the saved flag, which is true once the bubble has been tapped.
     */
    private static final String KEY_COMMENT_BUBBLE_TIP = "KEY_COMMENT_BUBBLE_TIP";
    private final TextView tvBubble;
    private String url;

    public CommentBubbleText(Context context) {
        this(context, null);
    }

    public CommentBubbleText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBubbleText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVisibility(GONE);
        LayoutInflater.from(context).inflate(R.layout.layout_comment_bubble_text, this, true);
        tvBubble = findViewById(R.id.bubble_text);
    }

    /**
     * The link is stored even when the bubble stays hidden. An empty text or a saved flag leaves
     * it GONE with no click listener, and a later call never hides an already visible bubble.
     */
    public void setData(String text, String url) {
        this.url = url;
        boolean isClick = KVStoreHelper.getBoolean(CommentBubbleText.KEY_COMMENT_BUBBLE_TIP);
        if (!TextUtils.isEmpty(text) && !isClick) {
            tvBubble.setText(text);
            setVisibility(VISIBLE);
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        if (!FastClickUtil.isCanClick()) {
            return;
        }
        jumpSchemeUrl(url);
        // 只外跳一次,点击后永不再出现
        KVStoreHelper.save(KEY_COMMENT_BUBBLE_TIP, true);
        setVisibility(GONE);
    }

    /**
     * 外跳
     *
     * @param url
     */
    private void jumpSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        try {
            // Network links go through UriFactory.web and anything else is parsed and routed
            // directly. Routing failures are printed and swallowed.
            Uri uri = URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url);
            Intent intent = Router.route(getContext(), uri);
            if (intent != null) {
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
