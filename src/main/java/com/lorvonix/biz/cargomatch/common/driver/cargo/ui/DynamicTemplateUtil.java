/*
 * Keeps a process-wide cache of row templates and turns them into Android view trees that are
 * later filled from a message's key-to-string map. Templates come from three sources: remote
 * config options, JSON saved in MMKV by recordNewConfigTemplate after fetchTemplateOptions
 * succeeds, or bundled asset files. Each getter caches what it parses in mTemplateMap. buildRow
 * runs once per template row and records each built view by key in caller-owned maps, along with
 * click actions and separator groups. buildData then uses those same maps to hide views whose keys
 * are absent or empty, bind text, images, dialogs and timers by view class, and trim a trailing
 * separator per group. refreshViewGroup reads the settled visibilities, so it must run after
 * buildData.
 */
package com.lorvonix.biz.cargomatch.common.driver.cargo.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.tencent.mmkv.MMKV;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargo.impl.R;
import com.mb.cargomatch.old.datasource.CargoDynamicConfigDataSource;
import com.lorvonix.biz.cargo.impl.mht.util.NumberUtil;
import com.lorvonix.biz.cargo.impl.widget.QuoteCargoTimerView;
import com.lorvonix.biz.cargomatch.common.list.list.model.AccuratePriorityGrabTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.CargoService;
import com.lorvonix.biz.cargomatch.common.list.list.model.ColdCargo;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicJournal;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicRow;
import com.lorvonix.biz.cargomatch.common.list.list.model.DynamicWidget;
import com.lorvonix.biz.cargomatch.common.list.list.model.PriorityCargoNewTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.PriorityCargoTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.RowStyle;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortCargoTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.ShortFamiliarTimer;
import com.lorvonix.biz.cargomatch.common.list.list.model.SubscribeMessage;
import com.lorvonix.biz.cargomatch.common.list.list.model.Template;
import com.lorvonix.biz.cargomatch.common.list.list.model.TemplateOptionsResponse;
import com.lorvonix.biz.cargomatch.common.list.list.model.WidgetContent;
import com.lorvonix.biz.cargomatch.model.list.GrabCardCargoTimer;
import com.lorvonix.biz.cargomatch.ui.list.GrabCardCargoTimerView;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.response.EmptyRequest;
import com.lorvonix.lib.commonbusiness.ymmbase.config.UrlReaderAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.network.callback.YmmSilentCallback;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.XWAlertDialog;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.JsonUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.StringUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.network.core.ServiceManager;
import com.lorvonix.lib.util.DensityUtil;
import com.lorvonix.lib.util.JsonUtils;
import com.lorvonix.lib.xavier.XRouter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static and share mTemplateMap. Methods bracket their bodies with AppMethodBeat.i
 * and AppMethodBeat.o using one id, and the early returns shown call o before leaving, so any new
 * return path needs the same pairing.
 */
public class DynamicTemplateUtil {
    /**
     * Appended to a widget key to form the key of that widget's separator view in viewTreeMap.
     * buildData skips any key containing this text when it hides unfilled views, so a widget key
     * that happened to contain it would be treated as a separator.
     */
    private static final String ROW_SEPARATOR_SUFFIX = "rowSeparatorSuffix";
    /**
     * Template name to parsed template. This also holds the derived
     * "BROADCAST_RECORD_...loadCount-unloadCount" copies.
     */
    private static Map<String, Template> mTemplateMap = new ConcurrentHashMap();

    /**
     * True only when the template exists and its rowList has at least one row; a template with
     * rows that later build nothing still counts as available.
     */
    public static Boolean isDynamicTemplateAvailable(Template template) {
        AppMethodBeat.i(234385);
        Boolean available = Boolean.valueOf(template != null && CollectionUtil.isNotEmpty(template.rowList));
        AppMethodBeat.o(234385);
        return available;
    }

    /**
     * An empty or null name answers false before any lookup, which also keeps a null key away from
     * the concurrent map. Otherwise the lookup may parse config options or assets as a side
     * effect.
     */
    public static Boolean isDynamicTemplateAvailable(String templateName) {
        AppMethodBeat.i(234386);
        if (TextUtils.isEmpty(templateName)) {
            AppMethodBeat.o(234386);
            return false;
        }
        Boolean available = Boolean.valueOf(isDynamicTemplateAvailable(findTemplateByTemplateName(templateName)).booleanValue());
        AppMethodBeat.o(234386);
        return available;
    }

    /**
     * Lookup order is the cache first, then the carpool name, then the two asset-backed names, and
     * finally the remote config options. With no config options at all, this call returns null
     * even when an asset template was just cached; the next call for that name then finds it in
     * the cache.
     */
    public static Template findTemplateByTemplateName(String templateName) {
        AppMethodBeat.i(234387);
        if (mTemplateMap.containsKey(templateName)) {
            Template template = mTemplateMap.get(templateName);
            AppMethodBeat.o(234387);
            return template;
        } else if ("carpoolMultiSearchTemplate".equals(templateName)) {
            Template carpoolTemplate = getCarpoolTemplate();
            AppMethodBeat.o(234387);
            return carpoolTemplate;
        } else {
            if (!mTemplateMap.containsKey(templateName)) {
                // These two names get a bundled asset copy before config is consulted. A config
                // option with the same name, parsed later in initTemplate, overwrites that copy.
                if ("directConsignorAndroid".equals(templateName)) {
                    mTemplateMap.put("directConsignorAndroid", JsonUtil.fromJson(getJson("template/directConsignorAndroid.json"), Template.class));
                }
                if ("quoteAndroid".equals(templateName)) {
                    mTemplateMap.put("quoteAndroid", JsonUtil.fromJson(getJson("template/quoteAndroid.json"), Template.class));
                }
            }
            // Each option carries a template name and a JSON array of rows as its value.
            List<ConfigOptionBean> dynamicTemplateConfigInfo = CargoDynamicConfigDataSource.getInstance().getDynamicTemplateConfigInfo();
            // With no options, only "directConsignorAndroid" gets an asset copy at this point, and
            // the method gives up for this call.
            if (CollectionUtil.isEmpty(dynamicTemplateConfigInfo)) {
                if ("directConsignorAndroid".equals(templateName)) {
                    mTemplateMap.put("directConsignorAndroid", JsonUtil.fromJson(getJson("template/directConsignorAndroid.json"), Template.class));
                }
                AppMethodBeat.o(234387);
                return null;
            }
            // Every option is parsed on each cache miss, not only the one asked for, so a miss for
            // an unknown name re-parses and overwrites all config templates.
            initTemplate(dynamicTemplateConfigInfo);
            // Still null when no option has this name.
            Template template = mTemplateMap.get(templateName);
            AppMethodBeat.o(234387);
            return template;
        }
    }

    /**
     * Options with an empty name or value are skipped, and a parse that yields null is not stored.
     * With duplicate names the later option in the list wins.
     */
    private static void initTemplate(List<ConfigOptionBean> configOptionBeans) {
        AppMethodBeat.i(234388);
        if (CollectionUtil.isEmpty(configOptionBeans)) {
            AppMethodBeat.o(234388);
            return;
        }
        for (ConfigOptionBean configOptionBean : configOptionBeans) {
            if (!StringUtil.isEmpty(configOptionBean.getOptionName()) && !StringUtil.isEmpty(configOptionBean.getOptionValue())) {
                // The option value holds only the row array, so it is wrapped to match Template's
                // shape. A value of [{"key":"a"}] becomes {"rowList":[{"key":"a"}]}.
                Template template = JsonUtil.fromJson("{\"rowList\":" + configOptionBean.getOptionValue() + "}", Template.class);
                if (template != null) {
                    mTemplateMap.put(configOptionBean.getOptionName(), template);
                }
            }
        }
        AppMethodBeat.o(234388);
    }

    /**
     * Clearing drops every cached entry, including MMKV, asset and count-derived copies. After
     * this, only the given options are in memory, and other names reload from their own sources on
     * the next lookup.
     */
    public static void initTemplateByTestUtil(List<ConfigOptionBean> configOptionBeans) {
        AppMethodBeat.i(234389);
        mTemplateMap.clear();
        initTemplate(configOptionBeans);
        AppMethodBeat.o(234389);
    }

    /**
     * Fills the caller's maps for buildData: viewTreeMap maps widget and row keys to views,
     * actionMap maps views to click actions, totalSeparatorViewsKeyList holds the widget keys of
     * each separator group, and viewKeyAndSeparatorKeyMap maps a widget key to its separator's key.
     * The first matching row kind wins, and a row of no known kind adds nothing. A null viewGroup
     * builds nothing.
     */
    public static void buildRow(Context context, ViewGroup viewGroup, DynamicRow dynamicRow, HashMap<String, View> viewTreeMap, HashMap<View, Integer> actionMap, List<List<String>> totalSeparatorViewsKeyList, HashMap<String, String> viewKeyAndSeparatorKeyMap) {
        AppMethodBeat.i(234390);
        if (viewGroup == null) {
            AppMethodBeat.o(234390);
            return;
        }
        if (dynamicRow.isVirtualRow()) {
            buildVirtualRow(context, viewGroup, dynamicRow, viewTreeMap, actionMap);
        } else if (dynamicRow.isHorizontalRow()) {
            buildHorizontalRow(context, viewGroup, dynamicRow, viewTreeMap, actionMap, totalSeparatorViewsKeyList, viewKeyAndSeparatorKeyMap);
        } else if (dynamicRow.isForegroundRow()) {
            buildForegroundRow(context, viewGroup, dynamicRow, viewTreeMap, actionMap);
        } else if (dynamicRow.isBackgroundRow()) {
            buildBackgroundRow(context, viewGroup, dynamicRow, viewTreeMap, actionMap);
        } else if (dynamicRow.isNestedRow()) {
            buildNestedRow(context, viewGroup, dynamicRow, viewTreeMap, actionMap, totalSeparatorViewsKeyList, viewKeyAndSeparatorKeyMap);
        }
        AppMethodBeat.o(234390);
    }

    /**
     * Wraps sub-rows in a RelativeLayout. Virtual sub-rows go straight into the wrapper, where
     * their layoutGravity can pin them to a corner. Horizontal sub-rows stack in a vertical
     * LinearLayout column, and sub-rows of any other kind are ignored. refreshViewGroup later
     * relies on this wrapper-plus-column shape.
     */
    private static void buildNestedRow(Context context, ViewGroup viewGroup, DynamicRow dynamicRow, HashMap<String, View> viewTreeMap, HashMap<View, Integer> actionMap, List<List<String>> totalSeparatorViewsKeyList, HashMap<String, String> viewKeyAndSeparatorKeyMap) {
        AppMethodBeat.i(234391);
        RelativeLayout relativeLayout = new RelativeLayout(context);
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        if (dynamicRow.rowStyle != null) {
            // The row's left, top and right margins become the wrapper's padding; bottom padding
            // is always 0.
            relativeLayout.setPadding(dip2px(context, dynamicRow.rowStyle.marginLeft), dip2px(context, dynamicRow.rowStyle.marginTop), dip2px(context, dynamicRow.rowStyle.marginRight), 0);
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        boolean hasHorizontalSubRow = false;
        // Checked after the layouts are created. An empty sub-row list returns before anything is
        // added to viewGroup, so the row leaves no trace.
        if (CollectionUtil.isEmpty(dynamicRow.subRows)) {
            AppMethodBeat.o(234391);
            return;
        }
        for (DynamicRow subRow : dynamicRow.subRows) {
            if (subRow != null) {
                if (subRow.isVirtualRow()) {
                    buildVirtualRow(context, relativeLayout, subRow, viewTreeMap, actionMap);
                } else if (subRow.isHorizontalRow()) {
                    buildHorizontalRow(context, linearLayout, subRow, viewTreeMap, actionMap, totalSeparatorViewsKeyList, viewKeyAndSeparatorKeyMap);
                    hasHorizontalSubRow = true;
                }
            }
        }
        // The column is added only when it has content. Because it is added after the virtual
        // sub-rows, it is the wrapper's last child and draws above them.
        if (hasHorizontalSubRow) {
            relativeLayout.addView(linearLayout);
        }
        viewGroup.addView(relativeLayout);
        AppMethodBeat.o(234391);
    }

    /**
     * Re-checks its own kind and then builds exactly as foreground and virtual rows do, since all
     * three delegate to buildRelativeLayoutRow.
     */
    private static void buildBackgroundRow(Context context, ViewGroup viewGroup, DynamicRow dynamicRow, HashMap<String, View> viewTreeMap, HashMap<View, Integer> actionMap) {
        AppMethodBeat.i(234392);
        if (!dynamicRow.isBackgroundRow()) {
            AppMethodBeat.o(234392);
            return;
        }
        buildRelativeLayoutRow(context, viewGroup, dynamicRow, viewTreeMap, actionMap);
        AppMethodBeat.o(234392);
    }

    /**
     * Same delegation as the background kind; only the kind check differs.
     */
    private static void buildForegroundRow(Context context, ViewGroup viewGroup, DynamicRow dynamicRow, HashMap<String, View> viewTreeMap, HashMap<View, Integer> actionMap) {
        AppMethodBeat.i(234393);
        if (!dynamicRow.isForegroundRow()) {
            AppMethodBeat.o(234393);
            return;
        }
        buildRelativeLayoutRow(context, viewGroup, dynamicRow, viewTreeMap, actionMap);
        AppMethodBeat.o(234393);
    }

    /**
     * Same delegation again. Inside buildNestedRow the parent is a RelativeLayout, which is where
     * layoutGravity-based params take effect.
     */
    private static void buildVirtualRow(Context context, ViewGroup viewGroup, DynamicRow dynamicRow, HashMap<String, View> viewTreeMap, HashMap<View, Integer> actionMap) {
        AppMethodBeat.i(234394);
        if (!dynamicRow.isVirtualRow()) {
            AppMethodBeat.o(234394);
            return;
        }
        buildRelativeLayoutRow(context, viewGroup, dynamicRow, viewTreeMap, actionMap);
        AppMethodBeat.o(234394);
    }

    /**
     * Builds one LinearLayout holding the row's widgets. An orientation of 0, or no rowStyle,
     * stacks them vertically; any other value lays them out horizontally. A row with no data adds
     * nothing and registers no key.
     */
    private static void buildRelativeLayoutRow(Context context, ViewGroup viewGroup, DynamicRow dynamicRow, HashMap<String, View> viewTreeMap, HashMap<View, Integer> actionMap) {
        AppMethodBeat.i(234395);
        if (CollectionUtil.isEmpty(dynamicRow.data)) {
            AppMethodBeat.o(234395);
            return;
        }
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation((dynamicRow.rowStyle == null || dynamicRow.rowStyle.orientation == 0) ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        if (dynamicRow.rowStyle != null) {
            linearLayout.setPadding(dip2px(context, dynamicRow.rowStyle.offsetRight), dip2px(context, dynamicRow.rowStyle.offsetDown), dip2px(context, dynamicRow.rowStyle.offsetLeft), dip2px(context, dynamicRow.rowStyle.offsetTop));
        }
        // sizes above 999 mean match_parent, unset sizes mean wrap_content
        int width = dynamicRow.rowStyle != null && dynamicRow.rowStyle.width > 0 ? dynamicRow.rowStyle.width > 999 ? RelativeLayout.LayoutParams.MATCH_PARENT : DensityUtil.dip2px(context, dynamicRow.rowStyle.width) : RelativeLayout.LayoutParams.WRAP_CONTENT;
        // Height follows the same rule as width. For example, 48 is converted from dp, 1000
        // becomes match_parent, and 0 or a negative value becomes wrap_content.
        int height = dynamicRow.rowStyle != null && dynamicRow.rowStyle.height > 0 ? dynamicRow.rowStyle.height > 999 ? RelativeLayout.LayoutParams.MATCH_PARENT : DensityUtil.dip2px(context, dynamicRow.rowStyle.height) : RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        // Without a rowStyle the content gravity is END. With a rowStyle, 0 gives LEFT, 1 gives
        // CENTER and any other value gives RIGHT, so an unset gravity of 0 means LEFT, not END.
        linearLayout.setGravity(dynamicRow.rowStyle != null ? dynamicRow.rowStyle.gravity == 0 ? Gravity.LEFT : dynamicRow.rowStyle.gravity == 1 ? Gravity.CENTER : Gravity.RIGHT : Gravity.END);
        linearLayout.setLayoutParams(layoutParams);
        int size = dynamicRow.data.size();
        for (int i = 0; i < size; i++) {
            DynamicWidget dynamicWidget = dynamicRow.data.get(i);
            // Null and unsupported widgets are skipped. parentViewType is set before
            // buildWidgetByType, which passes the widget object to the view constructors.
            if (dynamicWidget != null && dynamicWidget.isSupportedWidgetType()) {
                dynamicWidget.parentViewType = 1;
                // The two-line text flag is only ever raised for horizontal two-sided rows, so it
                // is always false here.
                View widgetView = buildWidgetByType(context, dynamicWidget, false);
                if (widgetView != null) {
                    // Widget keys and row keys share one map, so a repeated key replaces the
                    // earlier view, and buildData then only reaches the last one.
                    viewTreeMap.put(dynamicWidget.key, widgetView);
                    // Only the action id is recorded for the caller; no listener is attached for
                    // it here.
                    if (dynamicWidget.hasCallClickAction()) {
                        actionMap.put(widgetView, dynamicWidget.clickAction);
                    }
                    linearLayout.addView(widgetView);
                }
            }
        }
        // buildData hides any mapped key missing from fillInfo, so this whole row is hidden unless
        // fillInfo carries the row's key. A null or empty row key is skipped by buildData and
        // never hidden.
        viewTreeMap.put(dynamicRow.key, linearLayout);
        // Replaces the params set above with RelativeLayout params of the same size plus alignment
        // rules. This is meaningful only when the parent is a RelativeLayout. Without
        // layoutGravity, addView keeps the params already set on the LinearLayout.
        if (dynamicRow.rowStyle != null && dynamicRow.rowStyle.layoutGravity != null) {
            viewGroup.addView(linearLayout, getLayoutParamsByGravity(dynamicRow.rowStyle.layoutGravity.intValue(), dynamicRow));
        } else {
            viewGroup.addView(linearLayout);
        }
        AppMethodBeat.o(234395);
    }

    /**
     * Inflates the two-column row layout. Two-sided rows place their last widget in ll_right, and
     * all other widgets go left in ll_row with a separator after each except the last index.
     * Separator views are registered under the widget key plus ROW_SEPARATOR_SUFFIX, and the left
     * widgets' keys form one group for hideLastSeparatorIfNeeded.
     */
    private static void buildHorizontalRow(Context context, ViewGroup viewGroup, DynamicRow dynamicRow, HashMap<String, View> viewTreeMap, HashMap<View, Integer> actionMap, List<List<String>> totalSeparatorViewsKeyList, HashMap<String, String> viewKeyAndSeparatorKeyMap) {
        AppMethodBeat.i(234396);
        if (!dynamicRow.isHorizontalRow() || CollectionUtil.isEmpty(dynamicRow.data)) {
            AppMethodBeat.o(234396);
            return;
        }
        View rowView = dynamicRow.isTwoSideRow() ? getTwoSideRow(context, dynamicRow.rowStyle) : getLeftSideRow(context, dynamicRow.rowStyle);
        // If the layout has no ll_row, widgets are still registered in the maps but are never
        // shown.
        LinearLayout llRow = rowView.findViewById(R.id.ll_row);
        if (llRow != null) {
            llRow.setGravity(Gravity.CENTER_VERTICAL);
            if (dynamicRow.rowStyle != null) {
                llRow.setPadding(0, dip2px(context, dynamicRow.rowStyle.marginTop), 0, 0);
            }
        }
        // Null when the layout lacks the id; the last widget of a two-sided row is then registered
        // but not shown.
        LinearLayout llRight = rowView.findViewById(R.id.ll_right);
        ArrayList<String> separatorViewsKeyList = new ArrayList<>();
        int size = dynamicRow.data.size();
        // Marks the first text widget with maxLines == 2 in a two-sided row; only that one is
        // built with isText2 true. With widgets [tag, text(2 lines), text(2 lines), image], only
        // index 1 is marked.
        int textLv2PosInRow = -1;
        for (int j = 0; j < size; j++) {
            DynamicWidget dynamicWidget = dynamicRow.data.get(j);
            if (dynamicWidget != null && dynamicWidget.isSupportedWidgetType()) {
                if (textLv2PosInRow < 0 && dynamicWidget.isTextType() && dynamicWidget.maxLines == 2 && dynamicRow.isTwoSideRow()) {
                    textLv2PosInRow = j;
                }
                View widgetView = buildWidgetByType(context, dynamicWidget, textLv2PosInRow == j);
                if (widgetView != null) {
                    // A fresh separator view is built from the shared rowSeparator definition for
                    // each widget, because one view cannot be added to a layout twice.
                    View separatorView = null;
                    if (dynamicRow.rowSeparator != null) {
                        separatorView = buildWidgetByType(context, dynamicRow.rowSeparator, false);
                    }
                    if (dynamicWidget.hasCallClickAction()) {
                        actionMap.put(widgetView, dynamicWidget.clickAction);
                    }
                    viewTreeMap.put(dynamicWidget.key, widgetView);
                    // In a two-sided row the last widget goes into the right column. The j == 0
                    // test keeps a single-widget row on the left.
                    if (!dynamicRow.isTwoSideRow() || j != size - 1 || j == 0) {
                        if (llRow != null) {
                            llRow.addView(widgetView);
                        }
                        // The key is recorded even for a left widget that gets no separator. For a
                        // one-sided row a, b, c this gives views a | b | c and the group [a, b,
                        // c]. In a two-sided row of three, b is not the last index, so it keeps a
                        // separator before the right column and the group is [a, b].
                        if (dynamicRow.rowSeparator != null) {
                            separatorViewsKeyList.add(dynamicWidget.key);
                        }
                        if (separatorView != null && j != size - 1) {
                            if (llRow != null) {
                                llRow.addView(separatorView);
                            }
                            viewTreeMap.put(getRowSeparatorKey(dynamicWidget.key), separatorView);
                            // Every widget in the row maps to the same separator key, and
                            // buildData fills each separator view from fillInfo under that key.
                            viewKeyAndSeparatorKeyMap.put(dynamicWidget.key, dynamicRow.rowSeparator.key);
                        }
                    } else if (llRight != null) {
                        llRight.addView(widgetView);
                    }
                }
            }
        }
        // At most one group per row, and only rows with a separator contribute one.
        if (CollectionUtil.isNotEmpty(separatorViewsKeyList)) {
            totalSeparatorViewsKeyList.add(separatorViewsKeyList);
        }
        // The row is added even if every widget was skipped; checkViewGroup later hides an ll_row
        // whose children are all gone.
        viewGroup.addView(rowView);
        AppMethodBeat.o(234396);
    }

    /**
     * Joins the widget key and the suffix with nothing between them, so "price" gives
     * "pricerowSeparatorSuffix".
     */
    private static String getRowSeparatorKey(String widgetKey) {
        AppMethodBeat.i(234397);
        String rowSeparatorKey = widgetKey + ROW_SEPARATOR_SUFFIX;
        AppMethodBeat.o(234397);
        return rowSeparatorKey;
    }

    /**
     * Inflating with a null root discards the layout's own root layout params, so match_parent
     * width and wrap_content height are set here. Negative margins are clamped to 0 padding;
     * vertical padding is always 0.
     */
    private static View getTwoSideRow(Context context, RowStyle rowStyle) {
        AppMethodBeat.i(234398);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(context).inflate(R.layout.item_two_side, null);
        view.setLayoutParams(layoutParams);
        if (rowStyle != null) {
            view.setPadding(dip2px(context, rowStyle.marginLeft > 0 ? rowStyle.marginLeft : 0.0f), 0, dip2px(context, rowStyle.marginRight > 0 ? rowStyle.marginRight : 0.0f), 0);
        }
        AppMethodBeat.o(234398);
        return view;
    }

    /**
     * A one-sided row is the same layout with the right column set to GONE, so both kinds expose
     * the same ids to buildHorizontalRow.
     */
    private static View getLeftSideRow(Context context, RowStyle rowStyle) {
        AppMethodBeat.i(234399);
        View twoSideRow = getTwoSideRow(context, rowStyle);
        if (twoSideRow.findViewById(R.id.ll_right) != null) {
            twoSideRow.findViewById(R.id.ll_right).setVisibility(View.GONE);
        }
        AppMethodBeat.o(234399);
        return twoSideRow;
    }

    /**
     * Values 0 to 5 form a grid: 0, 1 and 2 align left and 3, 4 and 5 align right; 0 and 3 go top,
     * 1 and 4 center vertically, 2 and 5 go bottom. For example, 4 gives right and centered. Any
     * other value adds no rule. Size follows buildRelativeLayoutRow's rule, using the plugin
     * context's density.
     */
    private static RelativeLayout.LayoutParams getLayoutParamsByGravity(int layoutGravity, DynamicRow dynamicRow) {
        AppMethodBeat.i(234400);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(dynamicRow.rowStyle != null && dynamicRow.rowStyle.width > 0 ? dynamicRow.rowStyle.width > 999 ? RelativeLayout.LayoutParams.MATCH_PARENT : DensityUtil.dip2px(PluginCargoContextUtil.get(), dynamicRow.rowStyle.width) : RelativeLayout.LayoutParams.WRAP_CONTENT, dynamicRow.rowStyle != null && dynamicRow.rowStyle.height > 0 ? dynamicRow.rowStyle.height > 999 ? RelativeLayout.LayoutParams.MATCH_PARENT : DensityUtil.dip2px(PluginCargoContextUtil.get(), dynamicRow.rowStyle.height) : RelativeLayout.LayoutParams.WRAP_CONTENT);
        if (layoutGravity == 0 || layoutGravity == 1 || layoutGravity == 2) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        if (layoutGravity == 3 || layoutGravity == 4 || layoutGravity == 5) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        }
        if (layoutGravity == 0 || layoutGravity == 3) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        }
        if (layoutGravity == 1 || layoutGravity == 4) {
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        }
        if (layoutGravity == 2 || layoutGravity == 5) {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        }
        AppMethodBeat.o(234400);
        return layoutParams;
    }

    /**
     * Type checks run in this order and the first match wins. An unrecognised type returns null,
     * which callers skip. isText2 reaches only the two text views. Content is bound later by
     * setWidgetContent, which dispatches on the returned view's class.
     */
    private static View buildWidgetByType(Context context, DynamicWidget dynamicWidget, boolean isText2) {
        AppMethodBeat.i(234401);
        if (dynamicWidget.isTextType()) {
            DynamicTextView dynamicTextView = new DynamicTextView(context, dynamicWidget, isText2);
            AppMethodBeat.o(234401);
            return dynamicTextView;
        } else if (dynamicWidget.isTextWithBgImageType()) {
            DynamicTextViewBgImage dynamicTextViewBgImage = new DynamicTextViewBgImage(context, dynamicWidget, isText2);
            AppMethodBeat.o(234401);
            return dynamicTextViewBgImage;
        } else if (dynamicWidget.isImageType()) {
            DynamicImage dynamicImage = new DynamicImage(context, dynamicWidget);
            AppMethodBeat.o(234401);
            return dynamicImage;
        } else if (dynamicWidget.isTagType()) {
            TextView textViewLabel = getTextViewLabel(context, dynamicWidget);
            AppMethodBeat.o(234401);
            return textViewLabel;
        } else if (dynamicWidget.isTimerType()) {
            QuoteCargoTimerView quoteCargoTimerView = new QuoteCargoTimerView(context);
            AppMethodBeat.o(234401);
            return quoteCargoTimerView;
        } else if (dynamicWidget.isShortTimerType()) {
            ShortDistanceTimerView shortDistanceTimerView = new ShortDistanceTimerView(context);
            AppMethodBeat.o(234401);
            return shortDistanceTimerView;
        } else if (dynamicWidget.isShortFamiliarTimerType()) {
            ShortFamiliarTimerView shortFamiliarTimerView = new ShortFamiliarTimerView(context);
            AppMethodBeat.o(234401);
            return shortFamiliarTimerView;
        } else if (dynamicWidget.isCommonTimerType()) {
            DynamicTimerView dynamicTimerView = new DynamicTimerView(context, dynamicWidget);
            AppMethodBeat.o(234401);
            return dynamicTimerView;
        } else if (dynamicWidget.isPriorityCargoType()) {
            PriorityCargoTimerView priorityCargoTimerView = new PriorityCargoTimerView(context);
            AppMethodBeat.o(234401);
            return priorityCargoTimerView;
        } else if (dynamicWidget.isPriorityCargoNewTimerType()) {
            PriorityCargoNewTimerView priorityCargoNewTimerView = new PriorityCargoNewTimerView(context, dynamicWidget);
            AppMethodBeat.o(234401);
            return priorityCargoNewTimerView;
        } else if (dynamicWidget.isAccuratePriorityTimer()) {
            AccuratePriorityTimerView accuratePriorityTimerView = new AccuratePriorityTimerView(context);
            AppMethodBeat.o(234401);
            return accuratePriorityTimerView;
        } else if (dynamicWidget.isGrabCardCargoTimer()) {
            GrabCardCargoTimerView grabCardCargoTimerView = new GrabCardCargoTimerView(context);
            AppMethodBeat.o(234401);
            return grabCardCargoTimerView;
        } else {
            AppMethodBeat.o(234401);
            return null;
        }
    }

    /**
     * Labels are built from the widget alone; their text comes later through setWidgetContent.
     */
    private static TextView getTextViewLabel(Context context, DynamicWidget dynamicWidget) {
        AppMethodBeat.i(234402);
        DynamicTextViewLabel dynamicTextViewLabel = new DynamicTextViewLabel(context, dynamicWidget);
        AppMethodBeat.o(234402);
        return dynamicTextViewLabel;
    }

    /**
     * Adds 0.5 before truncating to round to the nearest pixel. For example, 10 dp at density 2.75
     * gives 27.5 + 0.5, which truncates to 28. Truncation goes toward zero, so -1 dp at density 2
     * gives -1.5, which truncates to -1.
     */
    private static int dip2px(Context context, float dpValue) {
        AppMethodBeat.i(234403);
        int px = (int) ((dpValue * context.getResources().getDisplayMetrics().density) + 0.5f);
        AppMethodBeat.o(234403);
        return px;
    }

    /**
     * With no listener, the quote-timer, countdown and item-click callbacks are skipped by their
     * null checks.
     */
    public static void buildData(Context context, HashMap<String, View> viewTreeMap, SubscribeMessage subscribeMessage, List<List<String>> totalSeparatorViewsKeyList, HashMap<String, String> viewKeyAndSeparatorKeyMap, ConcurrentHashMap<String, Bitmap> bitmaps) {
        AppMethodBeat.i(234404);
        buildData(context, viewTreeMap, subscribeMessage, totalSeparatorViewsKeyList, viewKeyAndSeparatorKeyMap, bitmaps, null);
        AppMethodBeat.o(234404);
    }

    /**
     * Works in two passes over the maps built by buildRow. The first pass hides views whose keys
     * are missing from fillInfo. The second sets each filled key's view and separator visible or
     * gone and binds content. Each call therefore resets the visibility of every mapped widget and
     * row view for the new message.
     */
    public static void buildData(Context context, HashMap<String, View> viewTreeMap, SubscribeMessage subscribeMessage, List<List<String>> totalSeparatorViewsKeyList, HashMap<String, String> viewKeyAndSeparatorKeyMap, ConcurrentHashMap<String, Bitmap> bitmaps, WidgetEventListener widgetEventListener) {
        AppMethodBeat.i(234405);
        // A null or empty fillInfo returns at once, so the views keep the visibility and content
        // from the previous call.
        if (subscribeMessage == null || subscribeMessage.templateFillInfo == null || subscribeMessage.templateFillInfo.fillInfo == null || subscribeMessage.templateFillInfo.fillInfo.isEmpty()) {
            AppMethodBeat.o(234405);
            return;
        }
        Map<String, String> fillInfo = subscribeMessage.templateFillInfo.fillInfo;
        // Separator keys are left to the second pass, where they follow their widget.
        // "grabCargoCardInfo" is also hidden when present but empty.
        for (String key : viewTreeMap.keySet()) {
            if (!TextUtils.isEmpty(key) && !key.contains(ROW_SEPARATOR_SUFFIX) && (!fillInfo.containsKey(key) || (key.equals("grabCargoCardInfo") && TextUtils.isEmpty(fillInfo.get(key)))) && viewTreeMap.get(key) != null) {
                viewTreeMap.get(key).setVisibility(View.GONE);
            }
        }
        // A fillInfo key with no view still reaches setWidgetContent with a null view, which
        // matches no branch and does nothing.
        for (String key : fillInfo.keySet()) {
            View view = viewTreeMap.get(key);
            String value = fillInfo.get(key);
            TextUtils.equals(key, "priorityGrabInfo");
            // Null and empty values both hide the view and its separator.
            if (value == null || "".equals(value)) {
                if (view != null) {
                    view.setVisibility(View.GONE);
                    // Flags the hidden priority timer with setForbiddenRun(true); setWidgetContent
                    // clears the flag when it binds new data.
                    if (view instanceof AccuratePriorityTimerView) {
                        ((AccuratePriorityTimerView) view).setForbiddenRun(true);
                    }
                    View separatorView = viewTreeMap.get(getRowSeparatorKey(key));
                    if (separatorView != null) {
                        separatorView.setVisibility(View.GONE);
                    }
                }
            } else {
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                    View separatorView = viewTreeMap.get(getRowSeparatorKey(key));
                    if (separatorView != null) {
                        separatorView.setVisibility(View.VISIBLE);
                        // The separator's content is taken from the fill value under the
                        // separator's own key, which comes from viewKeyAndSeparatorKeyMap.
                        setWidgetContent(context, key, fillInfo.get(viewKeyAndSeparatorKeyMap.get(key)), subscribeMessage, bitmaps, separatorView, widgetEventListener);
                    }
                }
                // The separator call above passes the widget's key, not the separator's, so the
                // key-based image choices in setWidgetContent follow the widget.
                setWidgetContent(context, key, value, subscribeMessage, bitmaps, view, widgetEventListener);
            }
        }
        // Runs last because it reads the visibilities settled by both passes.
        hideLastSeparatorIfNeeded(totalSeparatorViewsKeyList, viewTreeMap);
        AppMethodBeat.o(234405);
    }

    /**
     * For each group of at least two keys whose last widget is not VISIBLE (GONE or INVISIBLE),
     * walks back and hides the separator of the nearest visible widget, then stops. With [a, b, c]
     * and c gone, b's separator is hidden to give a | b; if b is also gone, a's separator is
     * hidden.
     */
    private static void hideLastSeparatorIfNeeded(List<List<String>> totalSeparatorViewsKeyList, HashMap<String, View> viewTreeMap) {
        AppMethodBeat.i(234406);
        if (CollectionUtil.isNotEmpty(totalSeparatorViewsKeyList) && viewTreeMap != null) {
            for (List<String> separatorViewsKeyList : totalSeparatorViewsKeyList) {
                if (!CollectionUtil.isEmpty(separatorViewsKeyList)) {
                    int lastIndex = separatorViewsKeyList.size() - 1;
                    // when the last widget is hidden, hide the separator after the last visible one
                    if (viewTreeMap.get(separatorViewsKeyList.get(lastIndex)) != null && viewTreeMap.get(separatorViewsKeyList.get(lastIndex)).getVisibility() != View.VISIBLE && lastIndex > 0) {
                        for (int i = lastIndex - 1; i >= 0; i--) {
                            String widgetKey = separatorViewsKeyList.get(i);
                            if (!TextUtils.isEmpty(widgetKey) && viewTreeMap.get(widgetKey) != null && viewTreeMap.get(widgetKey).getVisibility() == View.VISIBLE && !TextUtils.isEmpty(getRowSeparatorKey(widgetKey)) && viewTreeMap.get(getRowSeparatorKey(widgetKey)) != null) {
                                viewTreeMap.get(getRowSeparatorKey(widgetKey)).setVisibility(View.GONE);
                                break;
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(234406);
    }

    /**
     * Dispatches on the view's class. Timer branches read their data from fixed fillInfo keys
     * rather than from value, so such a view binds from that key whatever key it was registered
     * under. An empty value returns first, leaving the view as it was.
     */
    private static void setWidgetContent(Context context, String key, String value, final SubscribeMessage subscribeMessage, ConcurrentHashMap<String, Bitmap> bitmaps, View view, final WidgetEventListener widgetEventListener) {
        AppMethodBeat.i(234407);
        if (TextUtils.isEmpty(value)) {
            AppMethodBeat.o(234407);
            return;
        }
        // The shared bitmap map is set before the text. The text is either the raw value or, for
        // JSON-marked widgets, the parsed "value" field, and that path may also attach a click
        // listener.
        if (view instanceof DynamicTextView) {
            DynamicTextView dynamicTextView = (DynamicTextView) view;
            dynamicTextView.setMap(bitmaps);
            dynamicTextView.setText(getWidgetContentStrByViewType(context, view, value));
        } else if (view instanceof DynamicTextViewBgImage) {
            DynamicTextViewBgImage dynamicTextViewBgImage = (DynamicTextViewBgImage) view;
            dynamicTextViewBgImage.setMap(bitmaps);
            try {
                JSONObject jsonObject = new JSONObject(value);
                dynamicTextViewBgImage.setText(jsonObject.optString("text"));
                dynamicTextViewBgImage.setBackground(jsonObject.optString("bgImage"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (view instanceof DynamicTextViewLabel) {
            ((DynamicTextViewLabel) view).setText(getWidgetContentStrByViewType(context, view, value));
        } else if (view instanceof DynamicImage) {
            // The value is turned into an image URL by UrlReaderAdapter.getImageUrl.
            String imageUrl = "";
            if (!TextUtils.isEmpty(value)) {
                imageUrl = UrlReaderAdapter.get().getImageUrl(value);
            }
            Drawable drawable = null;
            // The drawable depends on the key. "callIcon" picks the security icon for
            // virtual-contact cargo and the common call icon otherwise. For "grabView", vehicle
            // cargo is checked before price cargo, and price cargo picks by app client. Other keys
            // pass a null drawable to loadUrl.
            if ("callIcon".equals(key)) {
                drawable = subscribeMessage.isVirtualContactCargo() ? PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.icon_call_security) : PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.cargo_btn_call_common);
            } else if ("grabView".equals(key) && subscribeMessage.isVehicleCargo()) {
                drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.direct_consignor_grab_view);
            } else if ("grabView".equals(key) && subscribeMessage.isPriceCargo()) {
                if (AppClientUtil.isYMMApp()) {
                    drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.buyout_price_grabe_view_ymm);
                } else {
                    drawable = PluginCargoContextUtil.get().getResources().getDrawable(R.drawable.buyout_price_grabe_view_hcb);
                }
            }
            ((DynamicImage) view).loadUrl(imageUrl, drawable);
        } else if (view instanceof DynamicTimerView) {
            // A value that does not parse into WidgetContent hides the timer.
            final WidgetContent widgetContent = getWidgetContent(value);
            if (widgetContent == null) {
                view.setVisibility(View.GONE);
                AppMethodBeat.o(234407);
                return;
            }
            final DynamicTimerView dynamicTimerView = (DynamicTimerView) view;
            // Binds with false now and again with true in onTimerViewAttach, so the data is
            // reapplied each time the view attaches.
            dynamicTimerView.setData(widgetContent, false);
            dynamicTimerView.setOnCountDownListener(new DynamicTimerView.OnCountDownListener() {
                @Override
                public void onCountDownFinish() {
                    AppMethodBeat.i(234364);
                    // The finish handling waits 1000 ms after the countdown ends.
                    dynamicTimerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppMethodBeat.i(234363);
                            // Type 1 stays on screen as a grey "00:00" and reports
                            // quoteTimerComplete; every other type simply disappears.
                            if (widgetContent.type != 1) {
                                dynamicTimerView.setVisibility(View.GONE);
                            } else {
                                dynamicTimerView.setTextColor(Color.parseColor("#999999"));
                                dynamicTimerView.setText("00:00");
                                if (widgetEventListener != null) {
                                    widgetEventListener.quoteTimerComplete();
                                }
                            }
                            AppMethodBeat.o(234363);
                        }
                    }, 1000L);
                    AppMethodBeat.o(234364);
                }

                @Override
                public void onTimerViewAttach() {
                    AppMethodBeat.i(234365);
                    dynamicTimerView.setData(widgetContent, true);
                    AppMethodBeat.o(234365);
                }
            });
        } else if (view instanceof QuoteCargoTimerView) {
            // Ignores value and reads the message's coldCargo and the bitmap cached under its logo
            // key. Any exception, such as a missing coldCargo or logo, is printed and leaves the
            // timer unbound.
            try {
                final ColdCargo coldCargo = subscribeMessage.coldCargo;
                final QuoteCargoTimerView quoteCargoTimerView = (QuoteCargoTimerView) view;
                final Bitmap bitmap = bitmaps.get(coldCargo.cargoLogo.getKey());
                // Integer division truncates, so 90500 becomes 90.
                final long seconds = coldCargo.coldCargoCountDownEndTime / 1000L;
                quoteCargoTimerView.setData(QuoteCargoTimerView.UP_LEFT, bitmap, seconds);
                quoteCargoTimerView.setOnCountDownListener(new QuoteCargoTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        AppMethodBeat.i(234369);
                        quoteCargoTimerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AppMethodBeat.i(234368);
                                quoteCargoTimerView.setVisibility(View.GONE);
                                AppMethodBeat.o(234368);
                            }
                        }, 1000L);
                        AppMethodBeat.o(234369);
                    }

                    @Override
                    public void onTimerViewAttach() {
                        AppMethodBeat.i(234370);
                        quoteCargoTimerView.setData(QuoteCargoTimerView.UP_LEFT, bitmap, seconds);
                        AppMethodBeat.o(234370);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof ShortDistanceTimerView) {
            // Reads "shortCargoTimer" straight from fillInfo and logs the raw JSON. It binds with
            // false now and rebinds with true when the view attaches.
            try {
                final ShortCargoTimer shortCargoTimer = JsonUtils.fromJson(subscribeMessage.templateFillInfo.fillInfo.get("shortCargoTimer"), ShortCargoTimer.class);
                Ymmlog.i("shortCargoTimer-setWidgetContent", subscribeMessage.templateFillInfo.fillInfo.get("shortCargoTimer"));
                final ShortDistanceTimerView shortDistanceTimerView = (ShortDistanceTimerView) view;
                shortDistanceTimerView.setData(shortCargoTimer, false);
                shortDistanceTimerView.setOnCountDownListener(new ShortDistanceTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        AppMethodBeat.i(234371);
                        shortDistanceTimerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000L);
                        AppMethodBeat.o(234371);
                    }

                    @Override
                    public void onTimerViewAttach() {
                        AppMethodBeat.i(234372);
                        shortDistanceTimerView.setData(shortCargoTimer, true);
                        AppMethodBeat.o(234372);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof ShortFamiliarTimerView) {
            try {
                // Same pattern as the short-distance timer, reading "shortFamiliarTimer".
                final ShortFamiliarTimer shortFamiliarTimer = JsonUtils.fromJson(subscribeMessage.templateFillInfo.fillInfo.get("shortFamiliarTimer"), ShortFamiliarTimer.class);
                Ymmlog.i("shortFamiliarTimer-setWidgetContent", subscribeMessage.templateFillInfo.fillInfo.get("shortFamiliarTimer"));
                final ShortFamiliarTimerView shortFamiliarTimerView = (ShortFamiliarTimerView) view;
                shortFamiliarTimerView.setData(shortFamiliarTimer, false);
                shortFamiliarTimerView.setOnCountDownListener(new ShortFamiliarTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        AppMethodBeat.i(234373);
                        shortFamiliarTimerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000L);
                        AppMethodBeat.o(234373);
                    }

                    @Override
                    public void onTimerViewAttach() {
                        AppMethodBeat.i(234374);
                        shortFamiliarTimerView.setData(shortFamiliarTimer, true);
                        AppMethodBeat.o(234374);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof PriorityCargoTimerView) {
            try {
                // Same pattern, reading "priorityFindCargoCountDown".
                final PriorityCargoTimer priorityCargoTimer = JsonUtils.fromJson(subscribeMessage.templateFillInfo.fillInfo.get("priorityFindCargoCountDown"), PriorityCargoTimer.class);
                Ymmlog.i("priorityFindCargoCountDown-setWidgetContent", subscribeMessage.templateFillInfo.fillInfo.get("priorityFindCargoCountDown"));
                final PriorityCargoTimerView priorityCargoTimerView = (PriorityCargoTimerView) view;
                priorityCargoTimerView.setData(priorityCargoTimer, false);
                priorityCargoTimerView.setOnCountDownListener(new PriorityCargoTimerView.OnCountDownListener() {
                    @Override
                    public void onCountDownFinish() {
                        AppMethodBeat.i(234375);
                        priorityCargoTimerView.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }, 1000L);
                        AppMethodBeat.o(234375);
                    }

                    @Override
                    public void onTimerViewAttach() {
                        AppMethodBeat.i(234376);
                        priorityCargoTimerView.setData(priorityCargoTimer, true);
                        AppMethodBeat.o(234376);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof PriorityCargoNewTimerView) {
            try {
                // Binds once from "priorityFindCargoCountDownNew", with no listener and no
                // rebinding on attach.
                PriorityCargoNewTimer priorityCargoNewTimer = JsonUtils.fromJson(subscribeMessage.templateFillInfo.fillInfo.get("priorityFindCargoCountDownNew"), PriorityCargoNewTimer.class);
                ((PriorityCargoNewTimerView) view).setData(priorityCargoNewTimer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (view instanceof AccuratePriorityTimerView) {
            // An empty "priorityGrabInfo" hides the view. JSON that parses to null leaves it as it
            // is. Otherwise the view is re-enabled, colored from the message, bound, and given
            // callbacks for click, finish and attach.
            String priorityGrabInfo = subscribeMessage.templateFillInfo.fillInfo.get("priorityGrabInfo");
            if (!TextUtils.isEmpty(priorityGrabInfo)) {
                final AccuratePriorityGrabTimer accuratePriorityGrabTimer = JsonUtil.fromJson(priorityGrabInfo, AccuratePriorityGrabTimer.class);
                if (accuratePriorityGrabTimer != null) {
                    final AccuratePriorityTimerView accuratePriorityTimerView = (AccuratePriorityTimerView) view;
                    accuratePriorityTimerView.setForbiddenRun(false);
                    accuratePriorityTimerView.setTopViewColor(subscribeMessage.showPriorityTopDrawable, subscribeMessage.priorityTopDrawable);
                    accuratePriorityTimerView.bindView(accuratePriorityGrabTimer, false);
                    accuratePriorityTimerView.setTimeViewListener(new AccuratePriorityTimerView.TimerViewListener() {
                        @Override
                        public void onTimerClick(View v) {
                            AppMethodBeat.i(234379);
                            if (widgetEventListener != null) {
                                widgetEventListener.onItemViewClick();
                            }
                            AppMethodBeat.o(234379);
                        }

                        @Override
                        public void onCountDownFinish() {
                            AppMethodBeat.i(234377);
                            // Hides the timer and reports completion only while the context's
                            // lifecycle is still active.
                            if (LifecycleUtils.isActive(context)) {
                                accuratePriorityTimerView.setVisibility(View.GONE);
                                if (widgetEventListener != null) {
                                    widgetEventListener.countDownTimerComplete();
                                }
                            }
                            AppMethodBeat.o(234377);
                        }

                        @Override
                        public void onTimerViewAttach() {
                            AppMethodBeat.i(234378);
                            accuratePriorityTimerView.bindView(accuratePriorityGrabTimer, true);
                            AppMethodBeat.o(234378);
                        }
                    });
                }
            } else {
                view.setVisibility(View.GONE);
            }
        } else if (view instanceof GrabCardCargoTimerView) {
            // Reads "grabCargoCardInfo". The listener goes into bindView itself, and there is no
            // attach-time rebinding here.
            String grabCargoCardInfo = subscribeMessage.templateFillInfo.fillInfo.get("grabCargoCardInfo");
            if (!TextUtils.isEmpty(grabCargoCardInfo)) {
                GrabCardCargoTimer grabCardCargoTimer = JsonUtil.fromJson(grabCargoCardInfo, GrabCardCargoTimer.class);
                if (grabCardCargoTimer != null) {
                    GrabCardCargoTimerView grabCardCargoTimerView = (GrabCardCargoTimerView) view;
                    grabCardCargoTimerView.setTopViewColor(subscribeMessage.showPriorityTopDrawable, subscribeMessage.priorityTopDrawable);
                    grabCardCargoTimerView.bindView(grabCardCargoTimer, widgetEventListener, false);
                }
            } else {
                view.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(234407);
    }

    /**
     * An empty string returns null without parsing, and a parse exception is printed and also
     * gives null.
     */
    public static WidgetContent getWidgetContent(String json) {
        AppMethodBeat.i(234408);
        if (TextUtils.isEmpty(json)) {
            AppMethodBeat.o(234408);
            return null;
        }
        WidgetContent widgetContent = null;
        try {
            widgetContent = JsonUtil.fromJson(json, new TypeToken<WidgetContent>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(234408);
        return widgetContent;
    }

    /**
     * For a JSON-marked widget, {"value":"12km","scheme":"..."} yields "12km". For a plain widget
     * the raw string is returned unchanged, as is a JSON value that fails to parse.
     */
    public static String getWidgetContentStrByViewType(Context context, View view, String value) {
        AppMethodBeat.i(234409);
        WidgetContent widgetContent = getWidgetContentByViewType(context, view, value);
        String widgetContentStr = widgetContent != null ? widgetContent.value : value;
        AppMethodBeat.o(234409);
        return widgetContentStr;
    }

    /**
     * Besides parsing, this attaches a click listener when the widget's action and the parsed
     * content call for one. Content is parsed only when the view exposes a widget marked as JSON.
     */
    public static WidgetContent getWidgetContentByViewType(Context context, View view, String value) {
        WidgetContent widgetContent;
        AppMethodBeat.i(234410);
        DynamicWidget dynamicWidget = getDynamicWidget(view);
        if (dynamicWidget == null || !dynamicWidget.isJsonStr()) {
            widgetContent = null;
        } else {
            widgetContent = getWidgetContent(value);
        }
        setOnClickListenerIfNeed(context, view, widgetContent, dynamicWidget);
        AppMethodBeat.o(234410);
        return widgetContent;
    }

    /**
     * Only these three view classes expose their widget. Every other view gives null and so skips
     * JSON parsing and click listeners.
     */
    private static DynamicWidget getDynamicWidget(View view) {
        AppMethodBeat.i(234411);
        if (view instanceof DynamicTextView) {
            DynamicWidget dynamicWidget = ((DynamicTextView) view).getDynamicWidget();
            AppMethodBeat.o(234411);
            return dynamicWidget;
        } else if (view instanceof DynamicImage) {
            DynamicWidget dynamicWidget = ((DynamicImage) view).getDynamicWidget();
            AppMethodBeat.o(234411);
            return dynamicWidget;
        } else if (view instanceof DynamicTextViewLabel) {
            DynamicWidget dynamicWidget = ((DynamicTextViewLabel) view).getDynamicWidget();
            AppMethodBeat.o(234411);
            return dynamicWidget;
        } else {
            AppMethodBeat.o(234411);
            return null;
        }
    }

    /**
     * Does nothing if any argument is null. CLICK_SCHEMA with a non-empty scheme logs the journal
     * and routes on click. CLICK_DIALOG with a dialog logs the journal and shows an alert built
     * from the button list. A setOnClickListener call replaces the view's previous listener.
     */
    private static void setOnClickListenerIfNeed(final Context context, View view, final WidgetContent widgetContent, DynamicWidget dynamicWidget) {
        AppMethodBeat.i(234412);
        if (context == null || view == null || widgetContent == null || dynamicWidget == null) {
            AppMethodBeat.o(234412);
        } else if (dynamicWidget.clickAction == DynamicWidget.CLICK_SCHEMA) {
            if (!TextUtils.isEmpty(widgetContent.scheme)) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppMethodBeat.i(234380);
                        if (widgetContent.journal != null) {
                            YmmLogger.commonLog().page(widgetContent.journal.pageName).elementId(widgetContent.journal.elementId).refer(widgetContent.journal.referPageName).eventType(widgetContent.journal.eventType).param(widgetContent.journal.extension).enqueue();
                        }
                        DynamicTemplateUtil.jumpUrl(context, widgetContent.scheme);
                        AppMethodBeat.o(234380);
                    }
                });
            }
            AppMethodBeat.o(234412);
        } else if (dynamicWidget.clickAction == DynamicWidget.CLICK_DIALOG && widgetContent.dialog != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(234384);
                    if (widgetContent.journal != null) {
                        DynamicJournal dynamicJournal = widgetContent.journal;
                        YmmLogger.commonLog().page(dynamicJournal.pageName).elementId(dynamicJournal.elementId).refer(dynamicJournal.referPageName).eventType(dynamicJournal.eventType).param(dynamicJournal.extension).enqueue();
                    }
                    // A null button list shows no dialog.
                    if (widgetContent.dialog.buttons == null) {
                        AppMethodBeat.o(234384);
                    } else if (widgetContent.dialog.buttons.size() == 2 && widgetContent.dialog.buttons.get(0) != null && widgetContent.dialog.buttons.get(1) != null) {
                        new XWAlertDialog.Builder(context).setMessage(widgetContent.dialog.message).setTitle(widgetContent.dialog.title).setMessageGravity(Gravity.CENTER).setNegativeButton(widgetContent.dialog.buttons.get(0).name, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.i(234382);
                                DynamicTemplateUtil.jumpUrl(context, widgetContent.dialog.buttons.get(0).link);
                                DynamicJournal dynamicJournal = widgetContent.dialog.buttons.get(0).journal;
                                if (dynamicJournal != null) {
                                    YmmLogger.commonLog().page(dynamicJournal.pageName).elementId(dynamicJournal.elementId).refer(dynamicJournal.referPageName).eventType(dynamicJournal.eventType).param(dynamicJournal.extension).enqueue();
                                }
                                AppMethodBeat.o(234382);
                            }
                        }).setPositiveButton(widgetContent.dialog.buttons.get(1).name, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.i(234381);
                                DynamicTemplateUtil.jumpUrl(context, widgetContent.dialog.buttons.get(1).link);
                                DynamicJournal dynamicJournal = widgetContent.dialog.buttons.get(1).journal;
                                if (dynamicJournal != null) {
                                    YmmLogger.commonLog().page(dynamicJournal.pageName).elementId(dynamicJournal.elementId).refer(dynamicJournal.referPageName).eventType(dynamicJournal.eventType).param(dynamicJournal.extension).enqueue();
                                }
                                AppMethodBeat.o(234381);
                            }
                        }).create_3().show();
                        AppMethodBeat.o(234384);
                    } else if (widgetContent.dialog.buttons.size() == 1 && widgetContent.dialog.buttons.get(0) != null) {
                        new XWAlertDialog.Builder(context).setMessage(widgetContent.dialog.message).setTitle(widgetContent.dialog.title).setMessageGravity(Gravity.CENTER).setPositiveButton(widgetContent.dialog.buttons.get(0).name, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                AppMethodBeat.i(234383);
                                DynamicTemplateUtil.jumpUrl(context, widgetContent.dialog.buttons.get(0).link);
                                DynamicJournal dynamicJournal = widgetContent.dialog.buttons.get(0).journal;
                                if (dynamicJournal != null) {
                                    YmmLogger.commonLog().page(dynamicJournal.pageName).elementId(dynamicJournal.elementId).refer(dynamicJournal.referPageName).eventType(dynamicJournal.eventType).param(dynamicJournal.extension).enqueue();
                                }
                                AppMethodBeat.o(234383);
                            }
                        }).create_3().show();
                        AppMethodBeat.o(234384);
                    } else {
                        // An empty list shows a message-only dialog. Lists longer than two also
                        // land here and show nothing.
                        if (widgetContent.dialog.buttons.size() == 0) {
                            new XWAlertDialog.Builder(context).setMessage(widgetContent.dialog.message).setTitle(widgetContent.dialog.title).setMessageGravity(Gravity.CENTER).create_3().show();
                        }
                        AppMethodBeat.o(234384);
                    }
                }
            });
            AppMethodBeat.o(234412);
        } else {
            AppMethodBeat.o(234412);
        }
    }

    /**
     * A null context or empty URL does nothing. Network URLs (http or https, per
     * URLUtil.isNetworkUrl) are wrapped by UriFactory.web. Any other string is parsed as-is,
     * resolved through XRouter, and started from the given context.
     */
    private static void jumpUrl(Context context, String url) {
        AppMethodBeat.i(234413);
        if (context == null || TextUtils.isEmpty(url)) {
            AppMethodBeat.o(234413);
            return;
        }
        Uri uri = Uri.parse(url);
        if (URLUtil.isNetworkUrl(url)) {
            uri = UriFactory.web(url, "");
        }
        context.startActivity(XRouter.resolve(context, uri).route());
        AppMethodBeat.o(234413);
    }

    /**
     * Reads a bundled asset line by line and joins the lines without separators, so a file holding
     * {"rowList": and []} on two lines gives {"rowList":[]}. If the file is missing it returns "",
     * and an I/O error mid-read returns what was read so far.
     */
    public static String getJson(String fileName) {
        AppMethodBeat.i(234414);
        StringBuilder sb = new StringBuilder();
        try {
            AssetManager assets = PluginCargoContextUtil.get().getAssets();
            // try-with-resources closes the reader, and with it the asset stream, on both normal
            // exit and error.
            try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(assets.open(fileName)))) {
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String json = sb.toString();
        AppMethodBeat.o(234414);
        return json;
    }

    /**
     * Walks the container's direct children. findViewById searches descendants, so a nested
     * wrapper matches too, and its first ll_row is checked. Call it after buildData, because it
     * reads visibilities.
     */
    public static void refreshViewGroup(LinearLayout linearLayout) {
        AppMethodBeat.i(234415);
        int childCount = linearLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = linearLayout.getChildAt(i);
            if ((child instanceof RelativeLayout) && child.findViewById(R.id.ll_row) != null) {
                checkViewGroup(child.findViewById(R.id.ll_row));
                RelativeLayout relativeLayout = (RelativeLayout) child;
                int nestedChildCount = relativeLayout.getChildCount();
                // Rows stacked in a nested column are visited only when the wrapper has more than
                // one child and the column more than one child.
                if (nestedChildCount > 1) {
                    for (int j = 0; j < nestedChildCount; j++) {
                        View nestedChild = relativeLayout.getChildAt(j);
                        if (nestedChild instanceof LinearLayout) {
                            LinearLayout column = (LinearLayout) nestedChild;
                            if (column.getChildCount() > 1) {
                                int columnChildCount = column.getChildCount();
                                for (int k = 0; k < columnChildCount; k++) {
                                    View stackedRow = column.getChildAt(k);
                                    if ((stackedRow instanceof RelativeLayout) && stackedRow.findViewById(R.id.ll_row) != null) {
                                        checkViewGroup(stackedRow.findViewById(R.id.ll_row));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(234415);
    }

    /**
     * Counts GONE children. The first visible IDynamicView gets refreshLeftMargin(true) only if
     * every child before it is GONE, and later visible ones get false. With [A gone, B visible, C
     * visible], B gets true and C false.
     */
    private static void checkViewGroup(LinearLayout linearLayout) {
        AppMethodBeat.i(234416);
        int visibility = View.VISIBLE;
        int goneCount = 0;
        for (int i = 0; i < linearLayout.getChildCount(); i++) {
            View child = linearLayout.getChildAt(i);
            // A visible non-dynamic child or an INVISIBLE child before the first dynamic view
            // stops any child from getting true.
            if (i != goneCount || child.getVisibility() != View.VISIBLE || !(child instanceof IDynamicView)) {
                if (child.getVisibility() == View.GONE) {
                    goneCount++;
                } else if (child instanceof IDynamicView) {
                    ((IDynamicView) child).refreshLeftMargin(false);
                }
            } else {
                ((IDynamicView) child).refreshLeftMargin(true);
            }
        }
        // The row hides when every child is gone, and also when it has no children, since 0 equals
        // 0.
        if (linearLayout.getChildCount() == goneCount) {
            visibility = View.GONE;
        }
        linearLayout.setVisibility(visibility);
        AppMethodBeat.o(234416);
    }

    /**
     * Sends the request and handles only the success path, which stores the result in MMKV.
     * Templates already in mTemplateMap are not replaced, because the getters read MMKV only on a
     * cache miss.
     */
    public static void fetchTemplateOptions(Context context) {
        AppMethodBeat.i(234417);
        ServiceManager.getService(CargoService.class).getTemplateOptions(new EmptyRequest()).enqueue(context, new YmmSilentCallback<TemplateOptionsResponse>(context) {
            @Override
            public void onBizSuccess(TemplateOptionsResponse templateOptionsResponse) {
                AppMethodBeat.i(234366);
                DynamicTemplateUtil.recordNewConfigTemplate(templateOptionsResponse);
                AppMethodBeat.o(234366);
            }
        });
        AppMethodBeat.o(234417);
    }

    /**
     * Writes each part of the response as JSON into the default MMKV. A null response or data
     * stores nothing, and any exception is logged with its message. broadcastRecord,
     * carpoolBroadcastTemplate and SEARCH_RECORD keep their previous stored value when absent.
     */
    public static void recordNewConfigTemplate(TemplateOptionsResponse templateOptionsResponse) {
        AppMethodBeat.i(234418);
        MMKV defaultMMKV = MMKV.defaultMMKV();
        if (templateOptionsResponse != null && templateOptionsResponse.data != null) {
            try {
                if (templateOptionsResponse.data.broadcastRecord != null) {
                    defaultMMKV.encode("broadcastRecord", JsonUtil.toJson(templateOptionsResponse.data.broadcastRecord));
                }
                if (templateOptionsResponse.data.carpoolBroadcastTemplate != null) {
                    defaultMMKV.encode("carpoolBroadcastTemplate", JsonUtil.toJson(templateOptionsResponse.data.carpoolBroadcastTemplate));
                }
                if (templateOptionsResponse.data.searchRecord != null) {
                    defaultMMKV.encode("SEARCH_RECORD", JsonUtil.toJson(templateOptionsResponse.data.searchRecord));
                }
                // The short-distance, nearby and carpool keys fall back to the bundled asset text
                // when the response lacks them, so their getters find something in MMKV after any
                // successful fetch.
                if (templateOptionsResponse.data.broadcastRecordShortDistance != null) {
                    defaultMMKV.encode("BROADCAST_RECORD_SHORT_DISTANCE", JsonUtil.toJson(templateOptionsResponse.data.broadcastRecordShortDistance));
                } else {
                    defaultMMKV.encode("BROADCAST_RECORD_SHORT_DISTANCE", getJson("template/broadcastRecordShortDistance.json"));
                }
                if (templateOptionsResponse.data.nearbyShortDistance != null) {
                    defaultMMKV.encode("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE", JsonUtil.toJson(templateOptionsResponse.data.nearbyShortDistance));
                } else {
                    defaultMMKV.encode("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE", getJson("template/nearbyShortDistance.json"));
                }
                if (templateOptionsResponse.data.carpoolMultiSearchTemplate != null) {
                    defaultMMKV.encode("MULTI_SEARCH_CARPOOL", JsonUtil.toJson(templateOptionsResponse.data.carpoolMultiSearchTemplate));
                } else {
                    defaultMMKV.encode("MULTI_SEARCH_CARPOOL", getJson("template/carpoolMultiSearchTemplate.json"));
                }
            } catch (Exception e) {
                Ymmlog.i("recordNewConfigTemplate-err", e.getMessage());
            }
        }
        AppMethodBeat.o(234418);
    }

    /**
     * Caches one entry per cache key, so the first name requested decides the asset fallback for
     * every later caller of that key.
     */
    public static Template getBroadcastRecordTemplate(String templateName) {
        AppMethodBeat.i(234419);
        // Any name other than "carpoolBroadcastTemplate" shares the "broadcastRecord" key.
        String cacheKey = !"carpoolBroadcastTemplate".equals(templateName) ? "broadcastRecord" : "carpoolBroadcastTemplate";
        if (mTemplateMap.containsKey(cacheKey)) {
            Template template = mTemplateMap.get(cacheKey);
            AppMethodBeat.o(234419);
            return template;
        }
        Template template = JsonUtil.fromJson(MMKV.defaultMMKV().decodeString(cacheKey), Template.class);
        if (template == null) {
            // The asset fallback uses the requested name, not the cache key. "foo" tries MMKV
            // "broadcastRecord" and then "template/foo.json", and the result is cached as
            // "broadcastRecord".
            template = JsonUtil.fromJson(getJson(String.format("template/%s.json", templateName)), Template.class);
        }
        if (template != null) {
            mTemplateMap.put(cacheKey, template);
        }
        AppMethodBeat.o(234419);
        return template;
    }

    /**
     * Tries the cache, then MMKV, then the bundled asset. Only a non-null result is cached, so a
     * failed load is retried on the next call.
     */
    public static Template getBroadcastRecordShortDistanceTemplate() {
        AppMethodBeat.i(234420);
        if (mTemplateMap.containsKey("BROADCAST_RECORD_SHORT_DISTANCE")) {
            Template template = mTemplateMap.get("BROADCAST_RECORD_SHORT_DISTANCE");
            AppMethodBeat.o(234420);
            return template;
        }
        Template template = JsonUtil.fromJson(MMKV.defaultMMKV().decodeString("BROADCAST_RECORD_SHORT_DISTANCE"), Template.class);
        Ymmlog.i("shortCargoTimer", "getBroadcastRecordShortDistanceTemplate");
        if (template == null) {
            template = JsonUtil.fromJson(getJson("template/broadcastRecordShortDistance.json"), Template.class);
        }
        if (template != null) {
            mTemplateMap.put("BROADCAST_RECORD_SHORT_DISTANCE", template);
        }
        AppMethodBeat.o(234420);
        return template;
    }

    /**
     * Derives a per-count copy of the short-distance template with surplus address rows removed,
     * and caches it under a key that includes both counts.
     */
    public static Template getBroadcastRecordShortDistanceTemplateByUnloadCounts(int loadCount, int unloadCount) {
        AppMethodBeat.i(234421);
        // The cache key joins both counts with a dash. loadCount = 2, unloadCount = 3 gives
        // "BROADCAST_RECORD_SHORT_DISTANCE2-3". The dash keeps pairs like 1/12 and 11/2 apart.
        if (mTemplateMap.containsKey("BROADCAST_RECORD_SHORT_DISTANCE" + loadCount + "-" + unloadCount)) {
            Template template = mTemplateMap.get("BROADCAST_RECORD_SHORT_DISTANCE" + loadCount + "-" + unloadCount);
            AppMethodBeat.o(234421);
            return template;
        }
        // The JSON round trip makes a separate copy, so removing rows below never alters the
        // shared base template cached under "BROADCAST_RECORD_SHORT_DISTANCE".
        Template template = JsonUtil.fromJson(JsonUtil.toJson(getBroadcastRecordShortDistanceTemplate()), Template.class);
        if (template != null) {
            // The loop runs from the last row down, so removing row i never shifts a row still to
            // be checked.
            if (CollectionUtil.isNotEmpty(template.rowList)) {
                // drop address rows whose trailing index exceeds the given load/unload counts
                for (int i = template.rowList.size() - 1; i >= 0; i--) {
                    if (template.rowList.get(i) != null) {
                        String key = template.rowList.get(i).key;
                        if (!TextUtils.isEmpty(key) && key.contains("unloadAddress")) {
                            // The index is only the key's last character, so "unloadAddress12"
                            // reads as 2. An unload row goes when unloadCount minus its index is
                            // at most 1. With unloadCount = 3, "unloadAddress2" (3 - 2 = 1) is
                            // removed and "unloadAddress1" (3 - 1 = 2) stays.
                            if (unloadCount - NumberUtil.getInteger(key.substring(key.length() - 1, key.length())) <= 1) {
                                template.rowList.remove(i);
                            }
                        } else if (!TextUtils.isEmpty(key) && key.contains("loadAddress") && !key.contains("unloadAddress") && NumberUtil.getInteger(key.substring(key.length() - 1, key.length())) > loadCount - 1) {
                            // A load row goes when its index is at least loadCount. With
                            // loadCount = 2, "loadAddress2" is removed and "loadAddress1" stays.
                            // "unloadAddress" also contains "loadAddress", which is why the
                            // condition above excludes it.
                            template.rowList.remove(i);
                        }
                    }
                }
            }
            // The derived copy stays cached for this count pair, and a later change to the base
            // template does not reach it.
            mTemplateMap.put("BROADCAST_RECORD_SHORT_DISTANCE" + loadCount + "-" + unloadCount, template);
        }
        AppMethodBeat.o(234421);
        return template;
    }

    /**
     * Reads "MULTI_SEARCH_CARPOOL" from MMKV, as written by recordNewConfigTemplate, and falls
     * back to the bundled asset. Only a non-null result is cached.
     */
    public static Template getCarpoolTemplate() {
        AppMethodBeat.i(234422);
        if (mTemplateMap.containsKey("MULTI_SEARCH_CARPOOL")) {
            Template template = mTemplateMap.get("MULTI_SEARCH_CARPOOL");
            AppMethodBeat.o(234422);
            return template;
        }
        Template template = JsonUtil.fromJson(MMKV.defaultMMKV().decodeString("MULTI_SEARCH_CARPOOL"), Template.class);
        if (template == null) {
            template = JsonUtil.fromJson(getJson("template/carpoolMultiSearchTemplate.json"), Template.class);
        }
        if (template != null) {
            mTemplateMap.put("MULTI_SEARCH_CARPOOL", template);
        }
        AppMethodBeat.o(234422);
        return template;
    }

    /**
     * Same cache, then MMKV, then asset order as the short-distance getter, under the nearby key.
     */
    public static Template getNearbyBroadcastRecordShortDistanceTemplate() {
        AppMethodBeat.i(234423);
        if (mTemplateMap.containsKey("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE")) {
            Template template = mTemplateMap.get("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE");
            AppMethodBeat.o(234423);
            return template;
        }
        Template template = JsonUtil.fromJson(MMKV.defaultMMKV().decodeString("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE"), Template.class);
        Ymmlog.i("shortCargoTimer", "getNearbyBroadcastRecordShortDistanceTemplate");
        if (template == null) {
            template = JsonUtil.fromJson(getJson("template/nearbyShortDistance.json"), Template.class);
        }
        if (template != null) {
            mTemplateMap.put("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE", template);
        }
        AppMethodBeat.o(234423);
        return template;
    }

    /**
     * Works like the short-distance variant but starts from the nearby base, and its cache keys
     * carry the nearby prefix, so the two sets of copies never collide.
     */
    public static Template getNearbyBroadcastRecordShortDistanceTemplateByUnloadCounts(int loadCount, int unloadCount) {
        AppMethodBeat.i(234424);
        if (mTemplateMap.containsKey("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE" + loadCount + "-" + unloadCount)) {
            Template template = mTemplateMap.get("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE" + loadCount + "-" + unloadCount);
            AppMethodBeat.o(234424);
            return template;
        }
        // Copied through JSON so that removals do not touch the cached nearby base.
        Template template = JsonUtil.fromJson(JsonUtil.toJson(getNearbyBroadcastRecordShortDistanceTemplate()), Template.class);
        if (template != null) {
            if (CollectionUtil.isNotEmpty(template.rowList)) {
                // Iterating backwards keeps remove(i) from shifting the rows still to be visited.
                for (int i = template.rowList.size() - 1; i >= 0; i--) {
                    if (template.rowList.get(i) != null) {
                        String key = template.rowList.get(i).key;
                        if (!TextUtils.isEmpty(key) && key.contains("unloadAddress")) {
                            // Same rule as the short-distance variant: the last character is the
                            // index, and the row is dropped when unloadCount minus the index is
                            // at most 1.
                            if (unloadCount - NumberUtil.getInteger(key.substring(key.length() - 1, key.length())) <= 1) {
                                template.rowList.remove(i);
                            }
                        } else if (!TextUtils.isEmpty(key) && key.contains("loadAddress") && !key.contains("unloadAddress") && NumberUtil.getInteger(key.substring(key.length() - 1, key.length())) > loadCount - 1) {
                            // A load row is dropped when its last-character index is at least
                            // loadCount.
                            template.rowList.remove(i);
                        }
                    }
                }
            }
            mTemplateMap.put("BROADCAST_RECORD_NEARBY_SHORT_DISTANCE" + loadCount + "-" + unloadCount, template);
        }
        AppMethodBeat.o(234424);
        return template;
    }
}
