/*
 * Contract for item analytics: report click and view events for a holder with a tap string, and
 * build that holder's report params.
 */
package com.lorvonix.biz.cargomatch.reporter;

import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

import java.util.Map;

public interface ItemReporter {

    void reportItemClickEvent(RecyclerViewHolder holder, String tap);

    void reportItemViewEvent(RecyclerViewHolder holder, String tap);

    Map<String, Object> getReportParams(RecyclerViewHolder holder);
}
