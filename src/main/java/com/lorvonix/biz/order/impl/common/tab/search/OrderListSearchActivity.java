/*
 * Search screen for the order list: the user types a keyword, picks a time preset or a custom date
 * range, and picks tags in server-provided order-type groups. Searching then either opens the
 * result screen or, when started with source 3, hands the choices back to the caller. On start the
 * presenter is asked for tag info for the source, and its reply in onTagInfoGet fills the hint,
 * time presets, type groups and a top ad. The chosen time lives in start and end, which are set
 * either by a preset tag through onSelectTagListChange or by the calendar dialog through
 * onRangeSelect, and each path resets the other's state. Selected type tags are read back from
 * tagSelectLayoutList when a search is made.
 */
package com.lorvonix.biz.order.impl.common.tab.search;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.tab.drawable.SDWrapper;
import com.lorvonix.biz.order.impl.common.tab.model.OrderSearchAd;
import com.lorvonix.biz.order.impl.common.tab.model.OrderTypeSearchTags;
import com.lorvonix.biz.order.impl.common.tab.model.SearchTagInfoResponse;
import com.lorvonix.biz.order.impl.common.tab.model.SearchTimeTag;
import com.lorvonix.biz.order.impl.common.tab.search.mvp.OrderListSearchContract;
import com.lorvonix.biz.order.impl.common.tab.search.mvp.OrderListSearchPresenter;
import com.lorvonix.biz.order.impl.common.tab.utils.CommonUiOperation;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.lorvonix.biz.order.impl.common.utils.StyleUtil;
import com.lorvonix.biz.order.impl.common.utils.bridge.track.TrackMonitorUtil;
import com.lorvonix.biz.order.impl.common.view.calendar.CalendarRangeDialogTool;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.biz.statusbar.impl.StatusbarImpl;
import com.lorvonix.lib.calendarview.Calendar;
import com.lorvonix.lib.commonbusiness.ymmbase.intent.PluginIntentHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.pub.ReferUtil;
import com.lorvonix.lib.tracker.service.pub.SpmUtil;
import com.lorvonix.biz.order.impl.common.mvp.AbsMvpBaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles clicks, time tag changes, presenter replies and calendar range picks for the search
 * page.
 */
public class OrderListSearchActivity extends AbsMvpBaseActivity implements View.OnClickListener,
        TagSelectLayout.TagListener, OrderListSearchContract.View, CalendarRangeDialogTool.CalendarListener {
    /**
     * Page name used by every tracking log here and passed to the calendar dialog tool.
     */
    private static final String PAGE_NAME = "order_search";
    private EditText mInputEt;
    private RelativeLayout rl_back;
    private TextView mSelectRangeTv;
    private TextView mSearchTv;
    private LinearLayout mLLDataSelect;
    private LinearLayout mLLSelectList;
    private TagSelectLayout mDataSelectLayout;
    /**
     * Time presets from the server, kept in the same order as the time tag layout, so a tag's
     * index looks up its preset.
     */
    private List<SearchTimeTag> searchTimeTagList;
    private OrderListSearchContract.Presenter mPresenter;
    /**
     * One tag layout per rendered order-type group. The time tag layout is not in this list, so
     * only type tags reach the search tag keys.
     */
    private List<TagSelectLayout> tagSelectLayoutList;
    /**
     * Index of the selected time preset, or -1 when no preset is selected or a custom calendar
     * range is in use; it is logged as tab_id.
     */
    private int mSelectTagIndex = -1;
    /**
     * Start and end of the chosen range. Both null means no time limit, which the date text shows
     * as the placeholder.
     */
    private Calendar start;
    private Calendar end;
    /**
     * Read from the source extra, with 0 if the extra is absent. A value of 3 makes the search
     * button return a result instead of opening the result screen.
     */
    private int mSource;
    private String referSPM;
    private static final String KEY_SOURCE = "source";
    private ImageView adRoundImage;
    /**
     * One day in milliseconds (24*60*60*1000 = 86,400,000), added to the end day so that the day
     * itself is included.
     */
    private static final long ONE_DAY_TIME = 24 * 60 * 60 * 1000;
    private CalendarRangeDialogTool mCalendarTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StyleUtil.dealAndroid8(this);
        super.onCreate(savedInstanceState);

        //添加监控
        TrackMonitorUtil.monitorBusiness(this.getClass().getSimpleName());
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_orderlist_search;
    }

    @Override
    public void initData(Intent savedInstanceState) {
        // The status bar color is set through the window API on Lollipop and later, and through
        // StatusbarImpl on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && getWindow() != null) {
            getWindow().setStatusBarColor(StyleUtil.getOrderTabBg());
        }
        StatusbarImpl.getInstance().setStatusBarColor(this, StyleUtil.getOrderTabBg());
        // The calendar tool and presenter are created here, and initListener and initViewData both
        // use them, so this must run before those two.
        mCalendarTool = new CalendarRangeDialogTool(PAGE_NAME);
        mPresenter = new OrderListSearchPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (getWindow() != null) {
            // Sets this activity as the window callback on each resume, so window events such as
            // the touches handled in dispatchTouchEvent reach it.
            getWindow().setCallback(this);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void initView() {
        View titleView = findViewById(R.id.rl_title);
        // The title, back icon and search text colors pick between two app palettes according to
        // AppClientUtil.isYMMApp.
        titleView.setBackgroundColor(getResources().getColor(AppClientUtil.isYMMApp() ? R.color.order_tab_bg_ymm : R.color.order_tab_bg_hcb));
        mInputEt = findViewById(R.id.et_input);
        rl_back = findViewById(R.id.rl_back);
        rl_back.setOnClickListener(this);
        ImageView iv_back = findViewById(R.id.iv_back);
        iv_back.setImageResource(AppClientUtil.isYMMApp() ? R.drawable.icon_scan_back : R.drawable.hcb_nav_btn_back);
        mSelectRangeTv = findViewById(R.id.tv_date_select);
        mSearchTv = findViewById(R.id.tv_search);
        mSearchTv.setTextColor(getResources().getColor(AppClientUtil.isYMMApp() ? R.color.order_bar_title_focused_ymm : R.color.order_bar_title_focused_hcb));
        mLLDataSelect = findViewById(R.id.ll_data_select);
        mDataSelectLayout = findViewById(R.id.data_tag_select);
        mLLSelectList = findViewById(R.id.ll_select_list);
        initTagSelectLayout(mDataSelectLayout);
        // This list must exist before onTagInfoGet, because renderOrderTypeSearchTags adds each
        // type group layout to it.
        tagSelectLayoutList = new ArrayList<>();
        adRoundImage = findViewById(R.id.round_image);

        // In scaled display mode the ad image is stretched to fill its bounds.
        if (ScaleDisplayUtils.isScaled()) {
            adRoundImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Shared style for the time layout and every type group layout: single selection, 12 dp gaps,
     * and 6 dp rounded backgrounds, light gray for normal tags and theme colors for the selected
     * one.
     */
    public void initTagSelectLayout(TagSelectLayout tagSelectLayout) {
        tagSelectLayout.setMode(TagSelectLayout.MODE.SINGLE);
        tagSelectLayout.setMarginHorizontal(ScreenUtils.dp2px(this, 12));
        tagSelectLayout.setMarginVertical(ScreenUtils.dp2px(this, 12));
        tagSelectLayout.setTextColor(getResources().getColor(R.color.text_333333));
        tagSelectLayout.setTextSelectColor(StyleUtil.getThemeColor());
        tagSelectLayout.setTagBackGround(SDWrapper.getCorner(Color.parseColor("#F6F6F6"), ScreenUtils.dp2px(this, 6)));
        tagSelectLayout.setTagSelectBackGround(SDWrapper.getCorner(StyleUtil.getThemeColorLight(), StyleUtil.getThemeColor(), ScreenUtils.dp2px(this, 6)));
    }

    @Override
    public void initListener() {
        mCalendarTool.setListener(this);
        mSelectRangeTv.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
        mDataSelectLayout.setTagListener(this);
    }

    @Override
    public void initViewData() {
        Intent intent = getIntent();
        // The source and refer SPM come from the launching intent. Tag info is then requested for
        // that source, and the keyboard is raised on the input.
        mSource = intent.getIntExtra(KEY_SOURCE, 0);
        referSPM = ReferUtil.getSpm(intent);
        mPresenter.getSearchTagInfo(mSource);
        showEtSoftInput(mInputEt);
        YmmLogger.commonLog().page(PAGE_NAME).param("spm", SpmUtil.pvSpm(PAGE_NAME))
                .elementPageView().view().enqueue();
    }

    @Override
    public void onClick(View v) {
        //选择日期
        if (v == mSelectRangeTv) {
            YmmLogger.commonLog().page(PAGE_NAME).elementId("calendar_show").param("spm", SpmUtil.spm(PAGE_NAME, "screeningConditionsSelect", "calendar_show"))
                    .tap().enqueue();
            mCalendarTool.getRangeDialog(this).show();
        } else if (v == mSearchTv) {//搜索
            // With source 3, the keyword, the selected type tag keys and the time range go back to
            // the caller with result code 0, and the screen closes. The end time is put under
            // after and the start time under before.
            if (mSource == 3) {
                Intent intent = new Intent();
                if (mInputEt.getText() != null) {
                    intent.putExtra("key", mInputEt.getText().toString());
                }
                intent.putExtra("searchTagsType", getSearchTagsList());
                intent.putExtra("after", getEndTime());
                intent.putExtra("before", getStartTime());
                setResult(0, intent);
                finish();
            } else {
                searchResult();
            }
        } else if (v == rl_back) { //返回
            YmmLogger.commonLog().page(PAGE_NAME).elementId("page_back").param("spm", SpmUtil.spm(PAGE_NAME, "topBar", "page_back"))
                    .tap().enqueue();
            finish();
        }
    }

    /**
     * Opens the result screen with the keyword, the start and end times and the type tag keys,
     * then enqueues several tracking events. search_submit always records is_choiced as 0,
     * together with the tab_id of the time preset.
     */
    public void searchResult() {
        OrderSearchResultActivity.start(OrderListSearchActivity.this
                , SpmUtil.spm(PAGE_NAME, "topBar", "search_submit")
                , mInputEt.getText().toString(), false, getStartTime(), getEndTime(), getSearchTagsList());
        addSearchLabelYmmLog();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("search_from_calendar").tap().enqueue();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("search_from_tag").tap()
                .param("tab_id", mSelectTagIndex).param("spm", SpmUtil.spm(PAGE_NAME, "screeningConditionsSelect", "search_from_tag"))
                .enqueue();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("search_keyword")
                .tap().param("search_text", mInputEt.getText().toString())
                .param("spm", SpmUtil.spm(PAGE_NAME, "topBar", "search_keyword"))
                .enqueue();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("checkbox_status")
                .tap().param("status", false).param("spm", SpmUtil.spm(PAGE_NAME, "screeningConditionsSelect", "checkbox_status"))
                .enqueue();
        YmmLogger.commonLog().page(PAGE_NAME).elementId("search_submit")
                .param("search_text", mInputEt.getText().toString())
                .param("is_choiced", "0")
                .param("tab_id", mSelectTagIndex)

                .param("spm", SpmUtil.spm(PAGE_NAME, "topBar", "search_submit")).tap().

                enqueue();
    }

    /**
     * 新增搜索标签ymm点位
     */
    private void addSearchLabelYmmLog() {
        // Builds a JSON array of key/value pairs. The first pair is the time entry with the title
        // of the first selected time tag; then comes one pair per type group, keyed by the group
        // key and holding the title of its first selected tag, or an empty string when nothing is
        // selected. For one group with key 5 and no selection, the array is the time entry
        // followed by {"key":"5","value":""}. Any exception is only logged, so a failure here
        // loses just this event.
        try {
            JSONArray jsonArray = new JSONArray();

            JSONObject timeObject = new JSONObject();
            timeObject.put("key", "time");
            if (mDataSelectLayout != null && mDataSelectLayout.getSelectTagList() != null && mDataSelectLayout.getSelectTagList().size() > 0) {
                timeObject.put("value", mDataSelectLayout.getSelectTagList().get(0).title);
            } else {
                timeObject.put("value", "");
            }
            jsonArray.put(timeObject);

            for (TagSelectLayout tagSelectLayout : tagSelectLayoutList) {
                if (tagSelectLayout == null) {
                    continue;
                }
                // Each group layout carries its OrderTypeSearchTags model as its view tag, set in
                // renderOrderTypeSearchTags; layouts without a tag are skipped.
                OrderTypeSearchTags tag = (OrderTypeSearchTags) tagSelectLayout.getTag();
                if (tag == null) {
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", String.valueOf(tag.getKey()));

                List<TagSelectLayout.TagInfo> tagSelectList = tagSelectLayout.getSelectTagList();
                if (tagSelectList != null && tagSelectList.size() > 0) {
                    jsonObject.put("value", tagSelectList.get(0).title);
                } else {
                    jsonObject.put("value", "");
                }
                jsonArray.put(jsonObject);
            }
            Ymmlog.i("OrderListSearchActivity", "log = " + jsonArray.toString());
            YmmLogger.commonLog().page(PAGE_NAME).elementId("search_label")
                    .tap().param("spm", SpmUtil.spm(PAGE_NAME, "search_page", "search_label"))
                    .param("selectTags", jsonArray.toString())
                    .enqueue();
        } catch (Exception e) {
            Ymmlog.e("OrderListSearchActivity", "error " + e.toString());
        }
    }

    //获取筛选列表
    public ArrayList<Integer> getSearchTagsList() {
        // Collects the tag key of every selected tag across all type groups, in group order and
        // then tag order. The result is an empty list, not null, when there are no groups or no
        // selection. For example, tag key 2 chosen in one group and key 7 in another gives [2, 7].
        ArrayList<Integer> list = new ArrayList<>();
        if (tagSelectLayoutList == null || tagSelectLayoutList.isEmpty()) {
            return list;
        }
        for (TagSelectLayout tagSelectLayout : tagSelectLayoutList) {
            if (tagSelectLayout == null) {
                continue;
            }
            List<TagSelectLayout.TagInfo> tagSelectList = tagSelectLayout.getSelectTagList();
            if (tagSelectList == null || tagSelectList.isEmpty()) {
                continue;
            }
            for (TagSelectLayout.TagInfo tagInfo : tagSelectList) {
                if (tagInfo == null) {
                    continue;
                }
                if (tagInfo.isSelected()) {
                    list.add(tagInfo.getTagKey());
                }
            }
        }
        return list;
    }

    @Override
    public void onRangeSelect(Calendar calendar, Calendar calendar1) {
        // Both ends of the range are required; a partial pick changes nothing.
        if (calendar == null || calendar1 == null) {
            return;
        }
        // A custom range replaces any preset: the preset index is reset and the time tag selection
        // is cleared.
        mSelectTagIndex = -1;
        start = calendar;
        end = calendar1;
        updateDateInfo();
        mDataSelectLayout.clearAllState();
    }

    @Override
    public void onTagInfoGet(SearchTagInfoResponse searchTagInfoResponse) {
        if (searchTagInfoResponse == null) {
            return;
        }
        // The popup alert is shown even when the response has no data.
        searchInfAlert(searchTagInfoResponse.popupText);
        SearchTagInfoResponse.SearchData data = searchTagInfoResponse.data;
        if (data == null) {
            return;
        }
        if (!TextUtils.isEmpty(data.searchHint)) {
            // When scaled, the hint is drawn 5 px smaller than the input text, using an absolute
            // size span that covers the whole hint.
            if (ScaleDisplayUtils.isScaled()) {
                SpannableString ss = new SpannableString(data.searchHint);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) mInputEt.getTextSize() - 5, false);
                //设置字号的字符范围（起始位置和结束位置）及大小
                ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                mInputEt.setHint(ss);
            } else {
                mInputEt.setHint(data.searchHint);
            }
        }
        searchTimeTagList = data.searchTagList;
        //时间选择列表数据
        if (searchTimeTagList == null || searchTimeTagList.isEmpty()) {
            mLLDataSelect.setVisibility(View.GONE);
        } else {
            int size = searchTimeTagList.size();
            List<TagSelectLayout.TagInfo> list = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                SearchTimeTag searchTimeTag = searchTimeTagList.get(i);
                // Each time tag gets its list position as its index, which onSelectTagListChange
                // uses to find the matching SearchTimeTag; defaultShown preselects the tag.
                TagSelectLayout.TagInfo tagInfo = new TagSelectLayout.TagInfo(i, 0, searchTimeTag.title, null);
                tagInfo.setSelected(searchTimeTag.defaultShown);
                list.add(tagInfo);
            }
            mDataSelectLayout.setData(list);
            mLLDataSelect.setVisibility(View.VISIBLE);
        }
        // Syncs start and end with any preselected time tag and refreshes the date text, even when
        // no presets came.
        onSelectTagListChange();
        //选择状态列表数据
        renderOrderTypeSearchTags(data);
        renderAdvImage(data.topAdvertisingList);
    }

    /**
     * Only the first ad is shown. A missing list or a null first ad hides the image view, and
     * tapping the image opens the ad's jumpUrl.
     */
    private void renderAdvImage(final List<OrderSearchAd> list) {
        if (list == null || list.isEmpty()) {
            adRoundImage.setVisibility(View.GONE);
            return;
        }
        final OrderSearchAd orderSearchAd = list.get(0);
        if (orderSearchAd == null) {
            adRoundImage.setVisibility(View.GONE);
            return;
        }
        adRoundImage.setVisibility(View.VISIBLE);
        ImageLoader.with(this).load(orderSearchAd.imageUrl).into(adRoundImage);
        adRoundImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (orderSearchAd == null) {
                    return;
                }
                jumpSchemeUrl(orderSearchAd.jumpUrl);
            }
        });
    }

    /**
     * Network URLs are wrapped as a web page route through UriFactory.web, and any other string is
     * parsed as an app scheme URI. Router turns it into an intent, which is unwrapped if it is
     * plugin-wrapped and then started through the plugin controller. An empty URL or an unresolved
     * route does nothing.
     */
    public void jumpSchemeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = Router.route(this, URLUtil.isNetworkUrl(url) ? UriFactory.web(url, "") : Uri.parse(url));
        if (intent != null) {
            if (PluginIntentHelper.isWrapped(intent)) {
                intent = PluginIntentHelper.unwrapIntent(intent);
            }
            ApiManager.getImpl(IPluginController.class).startActivity(this, intent);
        }
    }


    /**
     * Rebuilds the type group views, inflating one item per group with its title and a styled tag
     * layout. A null or empty group list returns before removeAllViews, so earlier views stay in
     * place.
     */
    public void renderOrderTypeSearchTags(SearchTagInfoResponse.SearchData data) {
        if (data == null) {
            return;
        }
        List<OrderTypeSearchTags> list = data.orderTypeSearchTagsList;
        if (list == null || list.isEmpty()) {
            return;
        }
        mLLSelectList.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            OrderTypeSearchTags orderTypeSearchTags = list.get(i);
            if (orderTypeSearchTags == null) {
                continue;
            }

            View view = LayoutInflater.from(this).inflate(R.layout.item_orderlist_search, null);
            TextView selectType = view.findViewById(R.id.select_type);
            selectType.setText(orderTypeSearchTags.getTitle());
            TagSelectLayout tgSelect = view.findViewById(R.id.tg_select);
            initTagSelectLayout(tgSelect);

            List<OrderTypeSearchTags.OrderTypeSearchTag> tagList = orderTypeSearchTags.getOrderTypeSearchTagList();
            // A group with no tags is added neither to the screen nor to tagSelectLayoutList, so
            // it never contributes keys or log entries.
            if (tagList == null || tagList.isEmpty()) {
                continue;
            }
            List<TagSelectLayout.TagInfo> listData = new ArrayList<>();
            for (int j = 0; j < tagList.size(); j++) {
                OrderTypeSearchTags.OrderTypeSearchTag orderTypeSearchTag = tagList.get(j);
                if (orderTypeSearchTag == null) {
                    continue;
                }
                // The index is the tag's position in the server list, counting null entries. The
                // group key and tag key are stored on the tag so getSearchTagsList can read the
                // tag key back.
                TagSelectLayout.TagInfo tagInfo = new TagSelectLayout.TagInfo(j, 0, orderTypeSearchTag.getTagName(), null);
                tagInfo.setSelected(orderTypeSearchTag.isDefaultShown());
                tagInfo.setOrderTypeKey(orderTypeSearchTags.getKey());
                tagInfo.setTagKey(orderTypeSearchTag.getKey());
                listData.add(tagInfo);
            }
            tgSelect.setTag(orderTypeSearchTags);
            tgSelect.setData(listData);
            tagSelectLayoutList.add(tgSelect);
            mLLSelectList.addView(view);
        }
    }

    @Override
    public void onSelectTagListChange() {
        List<TagSelectLayout.TagInfo> tagInfoList = mDataSelectLayout.getSelectTagList();
        start = null;
        end = null;
        mSelectTagIndex = -1;
        if (tagInfoList != null && tagInfoList.size() > 0) {
            mSelectTagIndex = tagInfoList.get(0).index;
        }
        SearchTimeTag timeTag = null;
        // The bound check stops a stale index from running past the preset list.
        if (mSelectTagIndex != -1 && mSelectTagIndex < searchTimeTagList.size()) {
            timeTag = searchTimeTagList.get(mSelectTagIndex);
        }
        // The presenter turns the preset into a start calendar, with the end coming from
        // getCurrentCalendar. If no start comes back, the range stays empty.
        Calendar calendar = mPresenter.convertTimeTagToTime(timeTag);
        if (calendar != null) {
            start = calendar;
            end = mPresenter.getCurrentCalendar(timeTag);
        }
        updateDateInfo();

    }

    /**
     * Formats the range as year.month.day-month.day, adding the end year only when the two years
     * differ, and appends ">". For example, start Y month 3 day 1 and end in the same year month 3
     * day 31 show as Y.3.1-3.31>. Without a full range it shows the placeholder in light gray; a
     * full range uses a darker gray.
     */
    private void updateDateInfo() {
        StringBuilder sb = new StringBuilder();
        if (start != null && end != null) {
            sb.append(start.getYear() + "." + start.getMonth() + "." + start.getDay());
            sb.append("-");
            if (start.getYear() != end.getYear()) {
                sb.append(end.getYear() + ".");
            }
            sb.append(end.getMonth() + "." + end.getDay());
        } else {
            sb.append("请选择日期范围");
        }
        mSelectRangeTv.setText(sb.toString() + ">");
        mSelectRangeTv.setTextColor((start == null || end == null) ? getResources().getColor(R.color.text_cccccc) : getResources().getColor(R.color.text_666666));
    }

    private boolean checkSearchCondition() {
        return ((start != null && end != null)
                || !TextUtils.isEmpty(mInputEt.getText().toString()))
                || !getSearchTagsList().isEmpty();
    }

    /**
     * Returns 0, meaning no lower limit, when no start is set.
     */
    private long getStartTime() {
        if (start != null) {
            return start.getTimeInMillis();
        }
        return 0;
    }

    /**
     * The end is moved one day forward, giving the half-open range from start up to the end day
     * plus one day. With no end set, the current time is the upper limit.
     */
    private long getEndTime() {
        if (end != null) {
            return end.getTimeInMillis() + ONE_DAY_TIME; //左闭右开
        }
        return System.currentTimeMillis();
    }

    /**
     * The source put here is read back in initViewData, and 3 turns on result mode.
     */
    public static Intent buildIntent(Context context, int source) {
        Intent intent = new Intent(context, OrderListSearchActivity.class);
        intent.putExtra(KEY_SOURCE, source);
        return intent;
    }

    /**
     * A blank message shows nothing; otherwise a notice dialog with a single confirm button shows
     * the server text.
     */
    public void searchInfAlert(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        CommonUiOperation.showDialog("提示", message, true, false, "确定",
                true, CommonUiOperation.getDialogPositiveTextColor(), this);
    }

    /**
     * 输入框弹出键盘
     */
    public void showEtSoftInput(EditText editText) {
        // Focus is taken at once, and the keyboard request is posted 300 ms later on the calling
        // thread's looper, which is the main thread when called from initViewData.
        if (editText == null) {
            return;
        }
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager mImm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                mImm.showSoftInput(editText, 0);
            }
        }, 300);
    }

    //触摸事件 隐藏界面内的软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a finger down outside the focused input while its keyboard is up, the keyboard is
        // hidden and the touch is consumed, so that tap does not reach other views.
        // isShouldHideInput is checked before isShowKeyboard because isShowKeyboard hides the
        // keyboard as a side effect. In the reverse order, a tap inside the input would also close
        // the keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v == mInputEt && isShouldHideInput(v, ev) && isShowKeyboard(v)) {
                // The hide is repeated 300 ms later on the focused view captured here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        InputMethodManager imm = (InputMethodManager) OrderListSearchActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                    }
                }, 300);
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 是否显示键盘
     */
    public boolean isShowKeyboard(View v) {
        // Uses the return value of hideSoftInputFromWindow as the open check, so each call both
        // tests and hides the keyboard.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        boolean isOpen = imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return isOpen;
    }

    /**
     * 输入框隐藏器
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only for an EditText touched outside its window bounds; null or any other
        // view gives false. A point on an edge counts as outside because the comparisons are
        // strict. For example, an input at left 40 with width 600 keeps touches with x from 41 to
        // 639.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                //点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 使用插件资源代理，以支持缩放
     */
    @Override
    public Resources getResources() {
        // Every resource lookup in this activity, including the getColor calls above, goes through
        // the scale proxy.
        return ScaleDisplayUtils.getPluginResourceProxy(this, super.getResources());
    }

}
