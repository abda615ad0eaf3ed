/*
 * Adds the main cargo id and the referring page to every merged view log while reusing the
 * parent's batching unchanged. Both setters should run before a batch flushes, because the values
 * are read when createLog runs.
 */
package com.lorvonix.biz.cargomatch.common.list.list;

import androidx.annotation.Nullable;

import com.lorvonix.lib.commonbusiness.ymmbase.statistics.builder.CommonLogBuilder;

import java.util.ArrayList;

import org.json.JSONObject;

public class RelatedCargoesViewReportMerger extends CargoListViewReportMerger {
    private String mMainCargoId;
    private String mReferPage;

    public RelatedCargoesViewReportMerger(String pageName) {
        super(pageName);
    }

    public void setMainCargoId(String mainCargoId) {
        mMainCargoId = mainCargoId;
    }

    public void setReferPage(String referPage) {
        mReferPage = referPage;
    }

    @Nullable
    @Override
    protected CommonLogBuilder createLog(ArrayList<JSONObject> viewList) {
        CommonLogBuilder logBuilder = super.createLog(viewList);
        // Null from the parent means an empty batch; returning null keeps collect from sending
        // anything.
        if (logBuilder == null) {
            return null;
        }
        logBuilder.param("main_cargo_id", mMainCargoId);
        logBuilder.refer(mReferPage);
        return logBuilder;
    }
}
