/*
 * Chooses the view holder for each list row by view type. A type of 1000 or more picks the
 * template name at index viewType − 1000 and wraps a WanderCarHolderDelegator in a template-driven
 * holder. Type 102 gets the single-line holder and every other type gets the common cargo holder.
 */
package com.lorvonix.biz_cargomatch.biz.wander.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.lorvonix.biz.cargomatch.common.driver.cargo.CommonCargoHolder;
import com.lorvonix.biz.cargomatch.common.list.CargoListAdapter;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHost;
import com.lorvonix.biz.cargomatch.ui.list.viewholder.delegate.SmartHostImpl;
import com.lorvonix.biz_cargomatch.biz.wander.WanderCarHolderDelegator;
import com.lorvonix.biz_cargomatch.biz.wander.widget.WanderSingleLineHolder;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.DaVinciCommonHolder;
import com.lorvonix.biz_cargomatch.ui.list.viewholder.delegate.DaVinciHolderDelegator;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.commonbusiness.ymmbase.util.LifecycleUtils;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

public class WanderCarAdapter extends CargoListAdapter {

    public WanderCarAdapter(String pageName, String listName) {
        super(pageName, listName);
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // view types from 1000 up index into the dynamic templates
        if (LifecycleUtils.isActive((Context) ScaleDisplayUtils.createScaledPluginContextProxy(parent.getContext(), "com.solnorix.phantom.plugin.ymm.cargo")) && viewType >= 1000) {
            // Example: view type 1003 reads templates.get(3), so the templates list must already
            // hold at least four entries.
            String template = templates.get(viewType - 1000);

            // The host bundles a new scaled context, the template and the adapter's page name,
            // which the delegator reads in its constructor.
            SmartHost host = new SmartHostImpl.Builder()
                    .setmContext(ScaleDisplayUtils.createScaledPluginContextProxy(parent.getContext(), "com.solnorix.phantom.plugin.ymm.cargo"))
                    .setmTemplateName(template)
                    .setmPageName(pageName)
                    .build();

            DaVinciHolderDelegator delegator = new WanderCarHolderDelegator(host);
            return new DaVinciCommonHolder(delegator);
        } else {
            switch (viewType) {
                case 102: {
                    return new WanderSingleLineHolder(parent);
                }
                default: {
                    return new CommonCargoHolder(parent);
                }
            }
        }

    }
}
