/*
 * Renders a card of recommended subscription routes in a list, with one inflated row per non-null
 * route, and turns taps on it into subscribe requests. setData sets visibility from the bean's
 * title flag and the server-configured recommend scene. It then logs an impression through
 * reportView, which is skipped when an identical bean is bound again, and rebuilds the rows with
 * addView. Each row's subscribe button calls addSubscribe, while the header's close icon and
 * subscribe-all text go through onClick to rejectSubscribe or allSubscribe. Successful network
 * calls post events on the default EventBus so listeners can reload; this holder does not rebind
 * itself.
 */
package com.lorvonix.biz.cargomatch.biz.subscribe.impl.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.ConvertUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.util.ConfigableFastClickUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.SubscribeSuccessEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.bean.SubscribeLineAddNewLineRecommendBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeData;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAdd;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineAddRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineBatchBean;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeLineRefreshEvent;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.model.SubscribeModel;
import com.lorvonix.biz.cargomatch.biz.subscribe.impl.utils.SubscribeUtils;
import com.lorvonix.biz.cargomatch.common.serverconfig.config.SubscribeGuideV3Config;
import com.lorvonix.lib.commonbusiness.merge.live.SimpleDataStream;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.ErrorInfo;
import com.lorvonix.lib.commonbusiness.ymmbase.restful.bean.JsonResult;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.util.client.AppClientUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubscribeLineAddRecommendLineHolder extends RecyclerViewHolder implements View.OnClickListener {
    /**
     * Last bound bean. reportView compares it with the incoming bean before it is replaced, and
     * getAllLines and getBatchAddress read routes from it.
     */
    private SubscribeLineAddNewLineRecommendBean mData;
    private Context mContext;
    private LinearLayout mAddLineLL;
    private ImageView mLineRecommendColse;
    private LinearLayout mLLAddLineRecommend;
    private TextView mSubscribeAllTv;
    private LinearLayout mContainerLL;
    /**
     * Holds only the divider of the most recently inflated row, because each addView call
     * overwrites it.
     */
    private View mAddLineDivder;
    /**
     * When the configured recommend scene equals this value, the card shows subscribe-all instead
     * of the close icon and logs an extra prompt impression.
     */
    public static final String RECOMMEND_SCENE_NEW = "ROUTE_RECOMMEND_V3";
    /**
     * One model instance per holder, shared by the reject, batch and single-subscribe requests.
     */
    private SubscribeModel subscribeModel = new SubscribeModel();
    private static final String RECOMMEND_SCENE_RECALL = "ROUTE_RECOMMEND_V1";

    /**
     * Page name for the generic pageview, row-tap and close log events of this card.
     */
    public static String PAGE_NAME = "REC_subscribe";

    public SubscribeLineAddRecommendLineHolder(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_subscribe_add_recommend_line, parent, false));
    }

    public SubscribeLineAddRecommendLineHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mAddLineLL = itemView.findViewById(R.id.ll_line_add_subscribe);
        mLineRecommendColse = itemView.findViewById(R.id.iv_line_add_close);
        mLLAddLineRecommend = itemView.findViewById(R.id.ll_add_line_recommend);
        mSubscribeAllTv = itemView.findViewById(R.id.tv_all_subscribe);
        mContainerLL = itemView.findViewById(R.id.ll_container);

        // The subscribe-all text colour depends on which host app is running: the theme colour in
        // one app, the primary colour in the other.
        if (AppClientUtil.isYMMApp(mContext)){
            mSubscribeAllTv.setTextColor(mContext.getResources().getColor(R.color.theme_color));
        }else {
            mSubscribeAllTv.setTextColor(mContext.getResources().getColor(R.color.hcb_color_primary));
        }

        mLineRecommendColse.setOnClickListener(this);
        mSubscribeAllTv.setOnClickListener(this);
    }

    @Override
    public void setData(Object data) {
        setData((SubscribeLineAddNewLineRecommendBean) data);
    }

    @Override
    public Object getData() {
        return getRecommendBean();
    }

    /**
     * A null bean still reaches super.setData but then returns early, so mData and the previously
     * added rows are left as they were.
     */
    public void setData(SubscribeLineAddNewLineRecommendBean data) {
        super.setData(data);
        if (data == null) return;
        // Must run before mData is reassigned, since reportView compares the old bean with the new
        // one.
        reportView(data);
        this.mData = data;
        if (data.isShowTitle()) {
            mContainerLL.setVisibility(View.VISIBLE);
        } else {
            mContainerLL.setVisibility(View.GONE);
        }
        // The config is read on every bind, so a scene change shows up on the next rebind of the
        // holder.
        String config = SubscribeGuideV3Config.getConfig().getSubscribeRecommendScene();
        if (!TextUtils.isEmpty(config) && RECOMMEND_SCENE_NEW.equals(config)) {
            mSubscribeAllTv.setVisibility(View.VISIBLE);
            mLineRecommendColse.setVisibility(View.GONE);

        } else {
            mSubscribeAllTv.setVisibility(View.GONE);
            mLineRecommendColse.setVisibility(View.VISIBLE);
        }
        //add view
        mLLAddLineRecommend.removeAllViews();
        if (data != null && CollectionUtil.isNotEmpty(data.mAddLinesRecommend)) {
            for (int i = 0; i < data.mAddLinesRecommend.size(); i++) {
                SubscribeLineAdd mAddline = data.mAddLinesRecommend.get(i);
                if (mAddline == null) continue;
                // The index and the last-row check use positions in the full list, null entries
                // included. For routes [a, b], a gets position 0 with its divider hidden, and b is
                // last and gets the bottom background.
                addView(mAddline, i == data.mAddLinesRecommend.size() - 1,i);
            }
        }
    }

    /**
     * Duplicates are detected by comparing the JSON serialisation of the whole bean. Any field
     * difference logs again, and the first bind (mData null) always logs.
     */
    private void reportView(SubscribeLineAddNewLineRecommendBean data) {
        // 同一条推荐信息，不重复报
        if (mData != null && JsonUtil.toJson(mData).equals(JsonUtil.toJson(data))) {
            return;
        }
        String config = SubscribeGuideV3Config.getConfig().getSubscribeRecommendScene();
        if (!TextUtils.isEmpty(config) && RECOMMEND_SCENE_NEW.equals(config)) {
            // Only in the new scene is a hall prompt impression logged. The generic pageview below
            // is logged whenever the duplicate check passes.
            YmmLogger.commonLog()
                    .page("subscribe_hall")
                    .elementId("prompt_subscribe")
                    .param("add_lines", getAllLines())
                    .view()
                    .enqueue();

        }
        YmmLogger.commonLog()
                .page(PAGE_NAME)
                .elementId("pageview")
                .view()
                .enqueue();
    }


    /**
     * Builds one route row and appends it to the recommend container; position is the route's
     * index in the bean's list.
     */
    private void addView(SubscribeLineAdd mAddline, boolean isLast,int position) {
        if (mContext == null || mLLAddLineRecommend == null) return;
        // The row is inflated through a context created for the named plugin package with display
        // scaling kept, so its resources resolve against that context.
        Context pluginContext = ScaleDisplayUtils.createKeepScaledPluginContext(mContext, "com.solnorix.phantom.plugin.ymm.cargo");

        // Inflating with a null parent leaves the row without layout params. That is why params
        // are set explicitly next, before adjustLayoutToFitCareMode reads them.
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(pluginContext).inflate(R.layout.item_line_add_textview, null);
        if (view == null) return;
        RelativeLayout addLineLayout = view.findViewById(R.id.rl_line_add);
        // In care/scaled mode, adjustLayoutToFitCareMode below replaces this 46dp height with
        // 50dp.
        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ConvertUtil.dp2px(46)));
        TextView tvStartEnd = view.findViewById(R.id.tv_line_add_start_end);
        TextView tvSubscribeLine = view.findViewById(R.id.tv_subscribe);
        TextView tvLabel = view.findViewById(R.id.tv_subscribe_label);
        mAddLineDivder = view.findViewById(R.id.view_divder_add_line);
        adjustLayoutToFitCareMode(pluginContext,view);

        // The last row gets the bottom variant of the background drawable; every other row gets
        // the plain one.
        if (isLast) {
            addLineLayout.setBackgroundResource(R.drawable.bg_add_line_recommend_bottom);
        } else {
            addLineLayout.setBackgroundResource(R.drawable.bg_add_line_recommend);
        }

        // The first row's divider is INVISIBLE rather than GONE, so it keeps its layout space
        // while nothing is drawn above the first route.
        if (position == 0){
            mAddLineDivder.setVisibility(View.INVISIBLE);
        }else {
            mAddLineDivder.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(mAddline.labelText)) {
            tvLabel.setText(mAddline.labelText);
            tvLabel.setVisibility(View.VISIBLE);
        } else {
            tvLabel.setVisibility(View.GONE);
        }
        tvSubscribeLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are throttled with a 1000 interval passed to
                // ConfigableFastClickUtil. A rejected tap neither logs nor subscribes.
                if (!ConfigableFastClickUtil.isCanClick(1000)) {
                    return;
                }
                // The visibility that setData chose for subscribe-all stands in for the scene
                // check, so the log event matches the layout on screen.
                if (mSubscribeAllTv.getVisibility() == View.VISIBLE){
                    reportTabWitchParam(mAddline,position);
                }else {
                    YmmLogger.commonLog()
                            .page(PAGE_NAME)
                            .elementId("REC_subscribe_click")
                            .tap()
                            .enqueue();
                }

                // Sends one subscribe request per tap using this route's cities, truck type,
                // length and load type. The row itself is not removed here.
                addSubscribe(mAddline.getStarts(),mAddline.getEnds(), mAddline.getTruckTypes(), mAddline.getTruckLengths(), mAddline.getLclType());
            }
        });


        // Formats the route text with the item view's context, not the plugin context used for
        // inflation.
        tvStartEnd.setText(SubscribeUtils.formatLine(itemView.getContext(),mAddline.getStarts(), mAddline.getEnds()));
        mLLAddLineRecommend.addView(view);
    }

    /**
     * In scaled display mode, row height becomes 50dp via the context-aware conversion. It relies
     * on layout params already being set: with the null-parent inflation, getLayoutParams would
     * otherwise return null.
     */
    private void adjustLayoutToFitCareMode(Context context, View view) {
        if (ScaleDisplayUtils.isScaled()) {
            view.getLayoutParams().height = ConvertUtil.dp2px(context, 50);
        }
    }

    /**
     * Tracks a row tap with the route's start and end codes, and cur_order set to the route's
     * zero-based index in the bean's list.
     */
    private void reportTabWitchParam(SubscribeLineAdd line, int cur_order) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("startCityCode", line.getStarts());
            jsonObject.put("endCityCode", line.getEnds());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        CMModuleHelper.getTracker()
                .tap("subscribe_hall","recommend_subscribe")
                .region("routeInfo")
                .param("line", jsonObject)
                .param("cur_order",cur_order)
                .track();
    }

    public SubscribeLineAddNewLineRecommendBean getRecommendBean() {
        return mData;
    }

    /**
     * 关闭推荐/全部订阅
     */
    @Override
    public void onClick(View v) {
        // Only the close icon and the subscribe-all text register this listener, so the view id
        // alone picks the action.
        if (v.getId() == R.id.iv_line_add_close) {
            rejectSubscribe();
        } else if (v.getId() == R.id.tv_all_subscribe) {
            CMModuleHelper.getTracker()
                    .tap("subscribe_hall","all_subscribe")
                    .region("routeInfo")
                    .param("add_lines", getAllLines())
                    .track();

            // If no routes are bound, getBatchAddress returns an empty list and that empty list is
            // still sent.
            allSubscribe(getBatchAddress());
        }
    }

    /**
     * Builds a JSON array with one start/end object per non-null route in mData; it is empty when
     * mData is null or has no routes.
     */
    private JSONArray getAllLines() {
        JSONArray jsonArray = new JSONArray();
        if (mData != null && CollectionUtil.isNotEmpty(mData.mAddLinesRecommend)) {
            for (SubscribeLineAdd line : mData.mAddLinesRecommend) {
                if (line == null) continue;
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("startCityCode", line.getStarts());
                    jsonObject.put("endCityCode", line.getEnds());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject);
            }
        }
        return jsonArray;
    }


    private void reportSubscribeAll() {
    }

    /**
     * On success, posts SubscribeLineAddRefreshEvent and then logs the close tap. On error, only
     * the SimpleDataStream default handling runs, so nothing is logged.
     */
    private void rejectSubscribe() { //拒绝推荐线路
        subscribeModel.getSubscribeLinesAddReject(mContext, new SimpleDataStream<JsonResult>(mContext) {
            @Override
            public void onPostData(JsonResult result) {
                EventBus.getDefault().post(new SubscribeLineAddRefreshEvent());

                YmmLogger.commonLog()
                        .page(PAGE_NAME)
                        .elementId("close_REC_subscribe")
                        .tap()
                        .enqueue();
            }

            @Override
            public void onPostError(ErrorInfo error) {
                super.onPostError(error);
            }

            @Override
            public void onPostComplete() {

            }
        });
    }

    /**
     * Subscribes all listed routes in one request. On success it shows a toast, posts a refresh
     * event, and posts the success event as sticky, so a subscriber registered later still
     * receives it.
     */
    private void allSubscribe(List<SubscribeLineBatchBean> lines) {
        subscribeModel.subscribeBatch(mContext, lines, 0f, new SimpleDataStream<JsonResult<SubscribeData>>(mContext) {
            @Override
            public void onPostData(JsonResult<SubscribeData> result) {
                UiTools.showToast(mContext, mContext.getString(R.string.subscribe_success));
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                EventBus.getDefault().postSticky(new SubscribeSuccessEvent(result));
            }

            @Override
            public void onPostError(ErrorInfo error) {
                super.onPostError(error);
            }

            @Override
            public void onPostComplete() {

            }
        });
    }

    //添加订阅
    private void addSubscribe(String start, String end, String truckType, String truckLength, int lclType) {
        // Same success handling as the batch call. The scene string sent is read from config at
        // tap time, not the one in effect at bind time.
        subscribeModel.subscribe(mContext, lclType, start, end, truckType, truckLength, SubscribeGuideV3Config.getConfig().getSubscribeRecommendScene(), 0f, new SimpleDataStream<JsonResult<SubscribeData>>(mContext) {
            @Override
            public void onPostData(JsonResult<SubscribeData> result) {
                UiTools.showToast(mContext, mContext.getString(R.string.subscribe_success));
                EventBus.getDefault().post(new SubscribeLineRefreshEvent());
                EventBus.getDefault().postSticky(new SubscribeSuccessEvent(result));
            }

            @Override
            public void onPostError(ErrorInfo error) {
                super.onPostError(error);
            }

            @Override
            public void onPostComplete() {

            }
        });
    }

    /**
     * Copies only the start and end of each non-null route. Truck type, length and load type are
     * not carried into the batch, unlike the single-route subscribe path.
     */
    private List<SubscribeLineBatchBean> getBatchAddress() {
        List<SubscribeLineBatchBean> address = new ArrayList<>();
        if (mData != null && CollectionUtil.isNotEmpty(mData.mAddLinesRecommend)) {
            for (int i = 0; i < mData.mAddLinesRecommend.size(); i++) {
                SubscribeLineAdd mtSubscribeLine = mData.mAddLinesRecommend.get(i);
                if (mtSubscribeLine != null) {
                    SubscribeLineBatchBean addr = new SubscribeLineBatchBean();
                    addr.starts = mtSubscribeLine.getStarts();
                    addr.ends = mtSubscribeLine.getEnds();
                    address.add(addr);
                }
            }
        }
        return address;
    }

}
