/*
 * Chooses a row holder for each view type in the history cargo list. Templated types get a DaVinci
 * holder driven by HistoryHolderDelegator, type 96 gets the banner holder, and everything else
 * gets the common cargo holder.
 */
package com.lorvonix.biz_cargomatch.biz.history;

import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.common.driver.cargo.CommonCargoHolder;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHost;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHostImpl;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.DaVinciCommonHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;

public class NewHistoryAdapter extends CargoListAdapter {


    public NewHistoryAdapter(String pageName, String subPageName) {
        super(pageName, subPageName);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types from 1000 upward map to template names
        if (LifecycleUtils.isActive(parent.getContext()) && viewType >= 1000) {
            String template = templates.get(viewType - 1000);
            // Each templated holder gets its own host, built with this holder's template and the
            // adapter's page name.
            SmartHost smartHost = new SmartHostImpl.Builder().setmContext(parent.getContext()).setmTemplateName(template).setmPageName(pageName).build();
            HistoryHolderDelegator historyHolderDelegator = new HistoryHolderDelegator(smartHost);
            return new DaVinciCommonHolder(historyHolderDelegator);
        }
        if (viewType == 96) {
            return new HistoryBannerHolder(parent);
        } else {
            return new CommonCargoHolder(parent);
        }
    }
}
