/*
 * Builds the cargo route table when the router is constructed. Shared path names are registered
 * first, each paired with a SchemeParser that turns a matching URI into an Intent. Then one extra
 * set is added, chosen by the app user type: driver routes or consignor routes. A PreVerifyFilter
 * is attached last, once every route is in place.
 */
package com.lorvonix.biz.cargo.impl.common.intent.xavier;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.manbang.biz.router.habit.MBModularRouter;
import com.lorvonix.biz.cargo.impl.common.intent.AssigndriverParser;
import com.lorvonix.biz.cargo.impl.common.intent.CargoComponentParse;
import com.lorvonix.biz.cargo.impl.common.intent.CargoIntentAdapter;
import com.lorvonix.biz.cargo.impl.common.intent.CargoMhtDetailParser;
import com.lorvonix.biz.cargo.impl.common.intent.CargoParser;
import com.lorvonix.biz.cargo.impl.common.intent.CargoQustionsParser;
import com.lorvonix.biz.cargo.impl.common.intent.ContactCustomerParser;
import com.lorvonix.biz.cargo.impl.common.intent.DealSuccCallParser;
import com.lorvonix.biz.cargo.impl.common.intent.FeedbackParser;
import com.lorvonix.biz.cargo.impl.common.intent.LocationInterestsParser;
import com.lorvonix.biz.cargo.impl.common.intent.NormalCallParser;
import com.lorvonix.biz.cargo.impl.common.intent.PaymentDepositParser;
import com.lorvonix.biz.cargo.impl.common.intent.PublishToastParser;
import com.lorvonix.biz.cargo.impl.common.intent.SelectPlaceParser;
import com.lorvonix.biz.cargo.impl.common.intent.UpstreamOrderDetailParser;
import com.lorvonix.biz.cargo.impl.common.intent.ViewPictureParser;
import com.lorvonix.biz.cargo.impl.common.intent.VirtualCallParser;
import com.lorvonix.biz.cargo.impl.common.intent.VirtualFireParser;
import com.lorvonix.biz.cargo.impl.common.intent.VirtualNumberCheckParser;
import com.lorvonix.biz.cargo.impl.common.intent.VirtualRouterParser;
import com.lorvonix.biz.cargo.impl.common.intent.VoiceParser;
import com.lorvonix.biz.cargo.impl.common.intent.filter.PreVerifyFilter;
import com.lorvonix.biz.cargo.impl.consignor.intent.DeliverParser;
import com.lorvonix.biz.cargo.impl.consignor.intent.PostParser;
import com.lorvonix.lib.common_service.AppInfoService;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.scheme.SchemeParser;

/**
 * 货源相关路由：注册公共路由，再按用户类型注册司机端或货主端路由，
 * 并添加 {@link PreVerifyFilter}。
 */
public class YmmPreTransactionRouter extends MBModularRouter {

    /**
     * The user type is read only here, so the route set is fixed for the life of this router
     * instance and is not redone if the user type changes later.
     */
    public YmmPreTransactionRouter() {
        initCommon();
        AppInfoService service = ApiManager.getImpl(AppInfoService.class);
        // Only type 1 gets the driver set. Any other value, including 2 and 3 and unexpected ones,
        // falls to the consignor set.
        if (service.getAppUserType() == 1) {
            initDriver();
        } else {
            initConsignor();
        }
        // Added after every register call, so the filter sits on a table that already holds both
        // the shared routes and the chosen user-type routes.
        addFilter(new PreVerifyFilter());
    }

    private void initCommon() {
        register("cargodetail", new CargoMhtDetailParser());
        register("virtualcall", new VirtualCallParser());
        register("manhattanvirtualcall", new VirtualRouterParser());
        register("dealdone", new NormalCallParser());
        register("dealsuccess", new DealSuccCallParser());
        register("pay", new PaymentDepositParser());
        register("firevirtualcall", new VirtualFireParser());
        register("cargo", new CargoParser());
        register("assigndriver", new AssigndriverParser());
        register("voice", new VoiceParser());
        register("selectplace", new SelectPlaceParser());
        register("cargoquestions", new CargoQustionsParser());
        // This parser ignores the incoming URI and always returns whatever Intent
        // checkPushSettings builds for the given context.
        register("checkpush", new SchemeParser() {
            @Override
            public Intent parse(Context context, Uri uri) {
                return CargoIntentAdapter.get().checkPushSettings(context);
            }
        });
        register("cargo-component", new CargoComponentParse());
        register("contactdialog", new ContactCustomerParser());
        register("viewpicture", new ViewPictureParser());
    }

    /**
     * Drivers get only "feedback" beyond the shared routes. Consignors also register "feedback",
     * each with its own FeedbackParser instance, so that path resolves for both user types.
     */
    private void initDriver() {
        register("feedback", new FeedbackParser());
    }

    /**
     * Seven consignor-only paths. "post" and "deliverGoods" use parsers from the consignor
     * package, while the rest come from the common intent package.
     */
    private void initConsignor() {
        register("post", new PostParser());
        register("deliverGoods", new DeliverParser());
        register("upstreamorder", new UpstreamOrderDetailParser());
        register("feedback", new FeedbackParser());
        register("publishtoast", new PublishToastParser());
        register("locationinterests", new LocationInterestsParser());
        register("virtualnumbercheck", new VirtualNumberCheckParser());
    }
}
