/*
 * Shows a one-line prompt with a button that lets the user block a driver after commenting. The
 * bar stays hidden until setData receives non-null info, and info.shieldStatus decides whether the
 * button is live or greyed out. Tapping a live button opens a block page through Router, started
 * for a result on the host activity. The host must forward its onActivityResult here so the
 * returned status is written into info and the bar is redrawn.
 */
package com.lorvonix.biz.order.impl.common.comment.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mb.lib.network.response.IGsonBean;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.comment.model.CommentBlockDriverInfo;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.utils.FastClickUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.scheme.Router;

/**
 * Description: 屏蔽司机名词条展示栏
 *
 */
public class BlockDriverBar extends FrameLayout implements View.OnClickListener {

    private static final String TAG = "BlockDriverBar";
    /**
     * Request code that onActivityResult matches the host's result against.
     */
    public static final int REQUEST_CODE = 2233;
    public static final int SOURCE_COMMENT_LOAD_PAGE = 100; // 评价后加载页
    public static final int SOURCE_COMMENT_HALF_WIN = 101; // 评价半截弹窗
    public static final int SOURCE_COMMENT_WIN = 102; // 评价弹窗

    /**
     * The unblocked grey with a partial alpha channel, used for the inert button.
     */
    private static final int COLOR_BLOCKED = Color.parseColor("#66666666");
    private static final int COLOR_UNBLOCK = Color.parseColor("#666666");

    private final TextView blockTip;
    private final TextView blockBtn;
    /**
     * Activity that starts the block page for a result. While it is null, a tap builds the link
     * but opens nothing.
     */
    private Activity pageHost;
    private CommentBlockDriverInfo info;
    private String orderId;
    private int source;

    public BlockDriverBar(Context context) {
        this(context, null);
    }

    public BlockDriverBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlockDriverBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Hidden until setData supplies info, so a bar without data takes no space.
        setVisibility(GONE); // 默认不显示
        LayoutInflater.from(context).inflate(R.layout.layout_comment_block_driver_bar, this, true);
        blockTip = findViewById(R.id.block_tip);
        blockBtn = findViewById(R.id.block_btn);
    }

    /**
     * 通过获取到数据进行显示与隐藏
     *
     * @param pageHost
     * @param info
     * @param sources  来源
     */
    public void setData(Activity pageHost, CommentBlockDriverInfo info, String orderId, int sources) {
        Ymmlog.i(TAG, "setData(): pageHost ->" + pageHost);
        // A null info leaves the bar and its stored fields unchanged, so the bar stays hidden if
        // no earlier call succeeded.
        if (info != null) {
            this.pageHost = pageHost;
            this.info = info;
            this.orderId = orderId;
            this.source = sources;
            setVisibility(VISIBLE);
            // Only a source value of 2 selects the alternate background. Every other value,
            // including the SOURCE_ constants, uses the default one.
            setBackgroundResource(sources == 2 ? R.drawable.shape_comment_block_driver_bar_bg2 : R.drawable.shape_comment_block_driver_bar_bg);// 根据样式不同处理不同的背景颜色
            setBlockStatus(info);
        }
    }

    private void setBlockStatus(CommentBlockDriverInfo info) {
        boolean isBlock = false;
        // A shieldStatus of 2 means the driver is already blocked, and any other value renders the
        // bar as blockable.
        if (info.shieldStatus == 2) {
            isBlock = true;
        }
        blockTip.setText(info.shieldText);
        if (isBlock) {
            // Clearing the listener makes a blocked button ignore taps. The else branch attaches
            // it again, so a status change in either direction rewires the button.
            blockBtn.setOnClickListener(null);
            blockBtn.setText(info.confirmedShieldButtonText);
            blockBtn.setTextColor(COLOR_BLOCKED);
            blockBtn.setBackgroundResource(R.drawable.shape_comment_block_driver_bar_btn_blocked);
        } else {
            blockBtn.setOnClickListener(this);
            blockBtn.setTextColor(COLOR_UNBLOCK);
            blockBtn.setText(info.shieldButtonText);
            blockBtn.setBackgroundResource(R.drawable.shape_comment_block_driver_bar_btn);
        }
    }

    @Override
    public void onClick(View v) {
        if (FastClickUtil.isCanClick()) {
            try {
                String url = String.format("ymm://flutter.dynamic/dynamic-page?biz=trade&page=complaintBlockAlert&transparent=true");
                // appendQueryParameter encodes each value, so the popupInfo JSON, the order id and
                // the source each travel as one query value. Any exception while building or
                // routing the link is only printed.
                String leftUrl = Uri.parse(url).buildUpon()
                        .appendQueryParameter("orderId", orderId)
                        .appendQueryParameter("shieldSource", String.valueOf(source))
                        .appendQueryParameter("popupInfo", JsonUtil.toJson(info.popupInfo))
                        .build()
                        .toString();
                jumpSchemeUrl(leftUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void jumpSchemeUrl(String leftUrl) {
        if (TextUtils.isEmpty(leftUrl)) {
            return;
        }
        Uri uri = URLUtil.isNetworkUrl(leftUrl) ? UriFactory.web(leftUrl, "") : Uri.parse(leftUrl);
        Intent intent = Router.route(getContext(), uri);
        if (intent != null) {
            if (pageHost != null) {
                // Launching from the host, not from this view's context, is what sends the result
                // back through the host's onActivityResult.
                pageHost.startActivityForResult(intent, REQUEST_CODE);
            }
        }
    }

    /**
     * 需要在pageHost主界面的onActivityResult方法中调用
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Ymmlog.i(TAG, "onActivityResult(): requestCode ->" + requestCode);
        // Only results with REQUEST_CODE and non-null extras are handled, so the host can pass
        // every result through here.
        if (REQUEST_CODE == requestCode && data != null && data.getExtras() != null) {
            // 操作成功后,更新本地状态
            Object params = data.getExtras().get("params");
            Ymmlog.i(TAG, "onActivityResult(): params ->" + params);
            // The page returns a JSON string under "params". For example, {"shieldStatus":2}
            // redraws the button as blocked, while JSON without the field yields 0 and makes the
            // bar blockable again. Non-string values are ignored, and parse failures are only
            // printed.
            if (params instanceof String) {
                try {
                    BlockDriverResult result = new Gson().fromJson((String) params, BlockDriverResult.class);
                    info.shieldStatus = result.shieldStatus;
                    setBlockStatus(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Gson target for the returned result, of which only shieldStatus is read.
     */
    public static class BlockDriverResult implements IGsonBean {
        public int shieldStatus;
    }
}
