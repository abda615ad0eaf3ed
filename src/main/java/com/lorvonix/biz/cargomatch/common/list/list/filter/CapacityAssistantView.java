/*
 * Shows a capacity-assistant banner whose title, subtitle, button text, image, jump path and page
 * list come from a ShortFilterInfo parcelable stored in default MMKV under "CAPACITY_ASSISTANT".
 * The constructor inflates the layout, binds the child views and loads that data; if nothing is
 * stored, the view is hidden. setPageConfig then shows the banner only on listed pages. A tap logs
 * the click with the shared source page and routes to the jump path with refer_page_name appended.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.xavier.XRouter;

public class CapacityAssistantView extends RelativeLayout {

    private Context mContext;
    private ShortFilterInfo info;
    /**
     * Static, so one value is shared by every instance; it is read when a click happens, so
     * setSourcePage affects banners that already exist.
     */
    private static String mSourcePage = "";


    private ImageView mAvatorTv;
    private TextView mTitleTv;
    private TextView mSubtitleTv;
    private TextView mJumpBtn;
    private View mRootView;

    public CapacityAssistantView(Context context) {
        this(context, null);
    }

    public CapacityAssistantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CapacityAssistantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mRootView = View.inflate(getContext(), R.layout.layout_capacity_assistant_view, this);
        initView();
        initData();
    }

    private void initView() {
        mAvatorTv = mRootView.findViewById(R.id.tv_capacity_assistant_avator);
        mTitleTv = mRootView.findViewById(R.id.tv_capacity_assistant_title);
        mSubtitleTv = mRootView.findViewById(R.id.tv_capacity_assistant_subtitle);
        mJumpBtn = mRootView.findViewById(R.id.tv_capacity_assistant_btn);
    }

    public void initData() {
        // Read only when initData runs; a stored value written later is not picked up unless
        // initData is called again.
        info = MMKV.defaultMMKV().decodeParcelable("CAPACITY_ASSISTANT", ShortFilterInfo.class);
        if (info == null) {
            mRootView.setVisibility(GONE);
            return;
        }
        mTitleTv.setText(info.title);
        mSubtitleTv.setText(info.subtitle);
        mJumpBtn.setText(info.buttonText);
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                YmmLogger.commonLog().page("cargolist")
                        .elementId("transport_assistant_click")
                        .param("current_page", mSourcePage)
                        .tap()
                        .enqueue();
                if (!TextUtils.isEmpty(info.jumpPath)) {
                    // The suffix begins with "&", so a jumpPath of "x?a=1" with source page "list"
                    // becomes "x?a=1&refer_page_name=list".
                    StringBuilder sb = new StringBuilder(info.jumpPath).append("&refer_page_name=") .append(mSourcePage);
                    jumpUrl(mContext,sb.toString());
                }
            }
        });
        ImageLoader.with(mContext).load(info.imageUrl).centerCrop().into(mAvatorTv);
    }

    /**
     * Shows the view only when the given page is in the configured page list.
     */
    public void setPageConfig(String pageName) {
        // Hidden when there is no data, when the page list is null or empty, or when the list
        // lacks this page; an empty list hides the banner rather than matching every page.
        if (info == null || !CollectionUtil.isNotEmpty(info.pageList) || !info.pageList
                .contains(pageName)) {
            mRootView.setVisibility(GONE);
            return;
        }
        mRootView.setVisibility(VISIBLE);
    }

    private static void jumpUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        // Network URLs are wrapped as a web URI with an empty second argument, while any other
        // string is parsed directly as a URI; either way the routed intent is started from the
        // given context.
        Intent intent = XRouter.resolve(context,
                URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url))
                .route();
        context.startActivity(intent);
    }

    public static void setSourcePage(String pageName) {
        mSourcePage = pageName;
    }
}
