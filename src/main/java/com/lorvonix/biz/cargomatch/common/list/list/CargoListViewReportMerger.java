/*
 * Buffers per-item exposure records for a list page and sends them as one merged view log rather
 * than one log per item. put turns each map into a JSONObject and appends it to a deque; once 20
 * are queued, collect drains the deque into a list and passes it to createLog. createLog builds a
 * single log whose "merge" parameter is a JSON array of the buffered items, plus user, app and
 * platform fields. Callers can call collect directly to flush a partial batch, and subclasses can
 * override createLog or the element id.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import androidx.annotation.Nullable;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.AppClientUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.YmmLogger;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.statistics.LogBuilder;
import com.lorvonix.lib.util.PackageUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class CargoListViewReportMerger {
    private static final int REPORT_MERGE_SIZE = 20;//达到20个进行合并上报
    private ArrayDeque<JSONObject> mDeque = new ArrayDeque<>();
    /**
     * Read only when a batch is built, so updatePageName also applies to items queued before the
     * change.
     */
    private String mPageName;

    public CargoListViewReportMerger(String pageName) {
        mPageName = pageName;
    }

    public void updatePageName(String pageName) {
        mPageName = pageName;
    }

    public void put(Map<String, Object> itemView) {
        // Null maps are dropped and do not count toward the batch size.
        if (itemView == null) {
            return;
        }
        mDeque.add(new JSONObject(itemView));

        // The 20th item triggers a flush, so automatic batches hold exactly 20 items; fewer stay
        // queued until collect is called.
        if (mDeque.size() >= REPORT_MERGE_SIZE) {
            collect();
        }
    }

    public void collect() {
        if (mDeque.isEmpty()) {
            return;
        }

        // Copying and then clearing leaves the deque empty before the log is built, so items put
        // afterwards start a new batch.
        ArrayList<JSONObject> viewList = new ArrayList<>();
        viewList.addAll(mDeque);
        mDeque.clear();

        LogBuilder logBuilder = createLog(viewList);
        // A subclass's createLog may return null, in which case nothing is sent.
        if (logBuilder != null) {
            logBuilder.enqueue();
        }
    }

    @Nullable
    protected CommonLogBuilder createLog(ArrayList<JSONObject> viewList) {
        if (CollectionUtil.isEmpty(viewList)) {
            return null;
        }

        JSONArray views = new JSONArray();
        for (JSONObject viewItem : viewList) {
            views.put(viewItem);
        }
        // Each batch gets a fresh random UUID as log_id. System and app data are excluded from the
        // builder, and user id, app type, app version and platform are set explicitly instead.
        CommonLogBuilder logBuilder = YmmLogger.commonLog().page(mPageName)
                .elementId(getCargoViewElementId())
                .view()
                .param("merge", views)
                .param("user_id", ApiManager.getImpl(AccountService.class).getUserId())
                .param("log_id", UUID.randomUUID().toString())
                .param("app_type", AppClientUtil.getCurrentAppClientType())
                .param("app_version", PackageUtils.getVersionName(PluginCargoContextUtil.get()))
                .param("platform", "android").excludeSystemData().excludeAppData()
                .highPriority();
        return logBuilder;
    }

    /**
     * Element id of the merged log; subclasses override this to report under another id.
     */
    protected String getCargoViewElementId() {
        return "cargo_view";
    }
}
