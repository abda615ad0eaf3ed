/*
 * A notice bar that stays hidden until refresh fetches a non-empty message list. setData clears
 * the old pages, adds one flipper page per message and flips only when there is more than one.
 * Each page's action button uses only the first button entry, with its link stored as the view
 * tag. jumpSchemeUrl opens http or https links as web pages and other strings as scheme URIs. A
 * failed request shows a toast with the error message.
 */
package com.lorvonix.biz.order.impl.common.tab.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.RoamService;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.MessageRequest;
import com.lorvonix.biz.order.impl.driver.roamCar.driverSettings.bean.MessageResp;
import com.lorvonix.biz.order.impl.pay.model.DataBaseResponse;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmBizCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ContextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.Call;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

import java.util.List;

/**
 * 消息模块
 */

public class MessageView extends FrameLayout {
    private ViewFlipper vfMessage;
    private View dividerView;

    public MessageView(Context context) {
        super(context);
        init();
    }

    public MessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {

        // Hidden from the start so that no empty bar appears before data arrives.
        setVisibility(View.GONE);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_roam_car_messgae_header, this, true);
        initView();
    }

    private void initView() {
        vfMessage = findViewById(R.id.vf_roam_car_message);
        dividerView = findViewById(R.id.view_divider);
    }

    public void refresh() {
        fetchData();
    }

    public void showDivider(boolean show) {
        if (dividerView != null) {
            dividerView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    private void fetchData() {
        // The callback calls setData only when the response is successful and has a non-null data
        // list; any other success leaves the current pages as they are.
        ServiceManager.getService(RoamService.class)
                .queryMessageList(new MessageRequest("appWorkboardHorseRaceLamp"))
                .enqueue(ContextUtil.get(), new YmmBizCallback<DataBaseResponse<MessageResp>>(ContextUtil.get()) {

                    @Override
                    public void onBizSuccess(DataBaseResponse<MessageResp> response) {
                        if (response != null && response.isSuccess() && response.data != null && response.data.list != null) {
                            setData(response.data.list);
                        }
                    }

                    @Override
                    public void onError(Call<DataBaseResponse<MessageResp>> call, ErrorInfo info) {
                        super.onError(call, info);
                        ToastUtil.showToast(ContextUtil.getApplication(), info.getMessage());
                    }

                    @Override
                    public void onComplete(Call<DataBaseResponse<MessageResp>> call) {
                    }
                });
    }

    /**
     * 设置轮播公告list内容
     *
     * @param list 消息内容
     */
    private void setData(List<MessageResp.MessageBean> list) {
        // Old pages are cleared and flipping stopped before the rebuild, so no stale pages remain
        // and flipping restarts only when needed.
        vfMessage.removeAllViews();
        stopAnimation();
        if (CollectionUtil.isEmpty(list)) {
            setVisibility(View.GONE);
            return;
        } else {
            setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < list.size(); i++) {
            View view = View.inflate(getContext(), R.layout.layout_roam_car_message_item, null);
            final TextView messageTextView = view.findViewById(R.id.tv_message_text);//文本
            TextView messageDealTextView = view.findViewById(R.id.tv_message_deal);//操作按钮
            // Blank content leaves the layout's default text in place.
            if (!StringUtil.isEmpty(list.get(i).content)) {
                messageTextView.setText(list.get(i).content);
            }

            List<MessageResp.MessageBean.ButtonsBean> buttons = list.get(i).buttons;
            // Only the first button is used. With no buttons, or a null first button, the action
            // view is hidden.
            if (CollectionUtil.isNotEmpty(buttons) && buttons.get(0) != null) {
                messageDealTextView.setVisibility(View.VISIBLE);
                if (!StringUtil.isEmpty(buttons.get(0).text)) {
                    messageDealTextView.setText(buttons.get(0).text);
                }
                // The link travels as the view's tag, so the shared listener reads it from the
                // tapped view. A null link only logs the tap.
                messageDealTextView.setTag(buttons.get(0).link);
                messageDealTextView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Ymmlog.i("MessageView", "MessageView onclick = " + v.getTag());
                        if (v.getTag() != null) {
                            jumpSchemeUrl(v.getTag().toString());
                        }
                    }
                });
            } else {
                messageDealTextView.setVisibility(View.GONE);
            }
            vfMessage.addView(view);
        }
        // A single message stays still; two or more rotate.
        if (list.size() > 1) {
            startAnimation();
        }
    }

    /**
     * Empty input does nothing. A link starting with "http:" or "https:" (case-sensitive) is
     * wrapped as a web URI with an empty second argument; anything else is parsed directly. If
     * Router returns no Intent, nothing starts.
     */
    public void jumpSchemeUrl(String schemeUrl) {
        if (StringUtil.isEmpty(schemeUrl)) {
            return;
        }
        if (schemeUrl.startsWith("http:")
                ||
                schemeUrl.startsWith("https:")) {
            Intent intent = Router.route(getContext(), UriFactory.web(schemeUrl, ""));
            if (intent != null) {
                ApiManager.getImpl(IPluginController.class).startActivity(getContext(), intent);
            }
        } else {
            Intent intent = Router.route(getContext(), Uri.parse(schemeUrl));
            if (intent != null) {
                ApiManager.getImpl(IPluginController.class).startActivity(getContext(), intent);
            }
        }
    }

    private void startAnimation() {
        vfMessage.startFlipping();
    }

    private void stopAnimation() {
        vfMessage.stopFlipping();
    }
}
