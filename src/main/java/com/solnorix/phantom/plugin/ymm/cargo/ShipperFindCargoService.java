/*
 * Exposes cargo and order screens as remote methods under a fixed service name. Each call builds a
 * new view or fragment and passes the caller's Context to it, so callers can host it in their own
 * UI. The two order tabs first check an A/B switch and, when it is on, hand the whole job to
 * OrderUtil.
 */
package com.solnorix.phantom.plugin.ymm.cargo;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.solnorix.phantom.communication.PhantomService;
import com.solnorix.phantom.communication.RemoteMethod;
import com.solnorix.phantom.plugin.ymm.cargo.orderplugin.OrderUtil;
import com.lorvonix.biz.cargo.impl.PluginUtil;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.CargoesAndSubscribeContainerFragment;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.SubscribeAndCargoesContainerFragment;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.XFindGoodsContainerFragment;
import com.lorvonix.biz.cargo.impl.consignor.ui.ConsignorSubscribeFragment;
import com.lorvonix.biz.order.impl.common.orderlistwrapper.OrderListCallFragmentWrapper;
import com.lorvonix.biz.order.impl.common.orderlistwrapper.OrderListFragmentWrapper;
import com.lorvonix.lib.dimension.scale.ScaleDisplayUtils;

@PhantomService(name = "com.solnorix.phantom.plugin.ymm.cargo/ShipperFindCargoService", version = 1)
public class ShipperFindCargoService {


    /**
     * Ignores source, type and args. The returned view shows its fragment only if the context is a
     * FragmentActivity; otherwise the caller gets an empty holder.
     */
    @RemoteMethod(name = "mainViewOpt")
    public View mainTabView(Context context, String source, int type, Object... args) {
        YmmShipperFindCargoView ymmShipperFindCargoView = new YmmShipperFindCargoView(context);
        return ymmShipperFindCargoView;
    }

    /**
     * 货运大厅V2入口
     */
    @RemoteMethod(name = "mainViewOptV2")
    public Fragment mainTabView(Context context) {
        // Unlike the older view entry above, this returns the same container fragment type
        // unwrapped, so the caller must add it to its own FragmentManager.
        SubscribeAndCargoesContainerFragment containerFragment = new SubscribeAndCargoesContainerFragment();
        containerFragment.setOutterContext(context);
        return containerFragment;
    }

    @RemoteMethod(name = "subscribeFragment")
    public Fragment subscribeFragment(Context context) {
        ConsignorSubscribeFragment consignorSubscribeFragment = ConsignorSubscribeFragment.newInstance(true);
        consignorSubscribeFragment.setOutterContext(context);
        return consignorSubscribeFragment;
    }

    @RemoteMethod(name = "cargoesFragment")
    public Fragment cargoesFragment(Context context) {
        XFindGoodsContainerFragment shipperHomeContainerFragment = XFindGoodsContainerFragment.newInstance(true);
        shipperHomeContainerFragment.setOutterContext(context);
        return shipperHomeContainerFragment;
    }


    /**
     * 货找车、车上货订阅分开
     *
     * @return cargoesAndSubscribeFragment
     */
    @RemoteMethod(name = "cargoesAndSubscribeFragment")
    public Fragment cargoesAndSubscribeFragment(Context context) {
        CargoesAndSubscribeContainerFragment cargoesAndSubscribeContainerFragment = CargoesAndSubscribeContainerFragment.newInstance();
        cargoesAndSubscribeContainerFragment.setOutterContext(context);
        return cargoesAndSubscribeContainerFragment;
    }

    @RemoteMethod(name = "tabOrderFragment")
    public Fragment tabOrder(Context context) {
        // When the switch is on, OrderUtil builds the fragment and the wrapper below is never
        // created.
        if (OrderUtil.isOrderABOn()) {
            return OrderUtil.sTabOrder(context);
        }
        OrderListFragmentWrapper orderListFragmentWrapper = new OrderListFragmentWrapper();
        // Only while display scaling is active is the caller's context wrapped in a scaled proxy
        // for this plugin's package; otherwise the raw context is used.
        orderListFragmentWrapper.setOutContext(ScaleDisplayUtils.isScaled() ? ScaleDisplayUtils.createScaledPluginContextProxy(context, PluginUtil.getPackageName()) : context);
        return orderListFragmentWrapper;
    }

    @RemoteMethod(name = "tabOrderCallFragment")
    public Fragment tabCallOrder(Context context) {
        if (OrderUtil.isOrderABOn()) {
            return OrderUtil.sTabCallOrder(context);
        }
        OrderListCallFragmentWrapper orderListCallWrapper = new OrderListCallFragmentWrapper();
        // This path passes the caller's context unchanged, with no scaling check like the one in
        // tabOrder.
        orderListCallWrapper.setOutContext(context);
        return orderListCallWrapper;
    }
}
