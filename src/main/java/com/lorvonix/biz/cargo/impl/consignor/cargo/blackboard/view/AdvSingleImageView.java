/*
 * A frame wrapping one image view that fills the frame's width. After registerNavigation, a tap
 * first reports the click, then turns the link into a Uri and opens whatever activity the Router
 * resolves.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.blackboard.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.scheme.Router;

/**
 * An advert of one image. With a registered link, a tap reports the click and opens the link: an
 * http link in the web page, any other as a scheme.
 */
public class AdvSingleImageView extends FrameLayout {
    private final ImageView mImageView;

    public AdvSingleImageView(Context context) {
        this(context, null);
    }

    public AdvSingleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        mImageView.setAdjustViewBounds(true);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Callers load the picture into this view directly, because the frame keeps no image state of
     * its own.
     */
    public ImageView getRealImageView() {
        return mImageView;
    }

    public void registerNavigation(final String link, final IReport report) {
        // setOnClickListener replaces any earlier listener, so only the last registered link and
        // report are used.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is reported before the link check, so it is counted even when the link
                // is empty and nothing opens.
                if (report != null) {
                    report.reportClickEvent();
                }
                if (TextUtils.isEmpty(link)) {
                    return;
                }
                // The prefix test also catches https links. Any link not starting with http goes
                // through Uri.parse unchanged, as a scheme.
                Uri uri = link.startsWith("http") ? UriFactory.web(link, "") : Uri.parse(link);
                Intent intent = Router.route(getContext(), uri);
                // A null from Router.route means no target, and the tap then opens nothing.
                if (intent != null) {
                    getContext().startActivity(intent);
                }
            }
        });
    }

    public interface IReport {
        void reportClickEvent();
    }
}
