/*
 * A transparent, untitled activity that starts one of three cargo publishing flows from its launch
 * intent and finishes itself when that flow calls back onComplete. The static buildIntent
 * overloads either add extras on top of each other or wrap one caller Bundle under "paramBundle".
 * onCreate uses that bundle first, then the plain extras, then an empty Bundle. It first asks for
 * the map plugin to load in the background. It then routes on "origin": the two share origins go
 * to RenderHelper with an origin-derived entrance type, an RN downgrade goes to CheckHelper, and
 * everything else goes to RenderHelper with entrance type 1.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.PublishInit;
import com.lorvonix.biz.cargo.impl.consignor.cargo.publish.restructure.RenderHelper;
import com.lorvonix.biz.cargo.impl.util.RNUtil;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.plugin.service.IPluginController;

public class PublishCargoHelperActivity extends CommonCargoActivity {
    private static final String TAG = PublishCargoHelperActivity.class.getSimpleName();

    private static final String HCB_AMAP_PLUGIN_PACKAGE = "com.solnorix.phantom.plugin.amap";

    private static final String KEY_PARAM_BUNDLE = "paramBundle";

    private static final int DEFAULT_FROM_POST = 0;

    private static final int DEFAULT_CITY = 0;

    private static final int DEFAULT_ID = 0;

    private static final int DEFAULT_SECURITYTRAN = -1;

    public static Intent buildIntent(Context context) {
        return buildIntent(context, DEFAULT_FROM_POST);
    }

    public static Intent buildIntent(Context context, int from) {
        // Fills the unset fields with defaults: cargo id 0, securityTran -1, start and end city 0,
        // and ymmCargoId 0.
        return buildIntent(context, DEFAULT_ID, from, DEFAULT_SECURITYTRAN, DEFAULT_CITY, DEFAULT_CITY, DEFAULT_ID);
    }

    /**
     * Base overload for the extras form. The longer overloads call this one and then add origin,
     * skipList and textCargoTraceId, so every form carries the same keys.
     */
    public static Intent buildIntent(Context context, long id, int from, int securityTran, int startId, int endId,
                                     long ymmCargoId) {
        return new Intent(context, PublishCargoHelperActivity.class)
                .putExtra("cargoId", id)
                .putExtra("from", from)
                .putExtra("securityTran", securityTran)
                .putExtra("startId", startId)
                .putExtra("endId", endId)
                .putExtra("ymmCargoId", ymmCargoId);
    }

    public static Intent buildIntent(Context context, long id, int from, int securityTran, int startId, int endId,
                                     long ymmCargoId, String origin, String skipList) {
        Intent intent = buildIntent(context, id, from, securityTran, startId, endId, ymmCargoId);
        intent.putExtra("origin", origin);
        intent.putExtra("skipList", skipList);
        return intent;
    }

    public static Intent buildIntent(Context context, long id, int from, int securityTran, int startId, int endId,
                                     long ymmCargoId, String origin, String skipList, String textCargoTraceId) {
        Intent intent = buildIntent(context, id, from, securityTran, startId, endId, ymmCargoId, origin, skipList);
        intent.putExtra("textCargoTraceId", textCargoTraceId);
        return intent;
    }

    /**
     * onCreate reads every parameter, including "origin", from this bundle. Of the overloads here,
     * only this one sets that extra; without it, onCreate reads the plain extras the others set.
     */
    public static Intent buildIntent(Context context, Bundle bundle) {
        return new Intent(context, PublishCargoHelperActivity.class)
                .putExtra(KEY_PARAM_BUNDLE, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android throws if a window feature is requested after content is set. With the
        // transparent background, the activity shows nothing of its own while a helper runs.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Fire-and-forget. Both listener methods are empty, and routing below goes ahead without
        // waiting for the plugin.
        loadAMapPlugin();

        final Bundle paramBundle = getIntent().getBundleExtra(KEY_PARAM_BUNDLE);
        final Bundle extras = getIntent().getExtras();
        // Example: an intent built with the Bundle overload reads origin from the wrapped bundle.
        // An intent built with the long overloads has no "paramBundle", so it reads the plain
        // extras.
        final Bundle bundle = paramBundle != null ? paramBundle : (extras != null ? extras : new Bundle());
        String origin = bundle.getString("origin");
        // 针对零担, 直接走富容器发货
        if (isLtlShareOrigin(origin)) {
            // The entrance type is written into the same bundle the RenderHelper receives. The
            // helper therefore sees both the caller's parameters and this key.
            bundle.putInt("deliveryEntranceType", RenderHelper.getEntranceTypeByOrigin(origin));
            final RenderHelper helper = new RenderHelper(this, bundle);
            helper.setCallback(new RenderHelper.Callback() {
                @Override
                public void onComplete() {
                    PublishCargoHelperActivity.this.finish();
                }
            });
            // This branch calls the one-argument render(helper). The default branch calls
            // render(this, helper).
            PublishInit.render(helper);
        } else if (RNUtil.isRNDowngrade(this)) {
            // 回退到RN发货流
            final CheckHelper.Helper helper = new CheckHelper.Helper(this, bundle);
            helper.setCallback(new CheckHelper.Callback() {
                @Override
                public void onComplete() {
                    PublishCargoHelperActivity.this.finish();
                }
            });
            // The downgrade branch adds no deliveryEntranceType. CheckHelper gets the bundle
            // exactly as resolved.
            CheckHelper.checkCargo(this, helper);
        } else {
            // 默认走富容器发货:
            bundle.putInt("deliveryEntranceType", 1);
            // In the default case the entrance type is fixed at 1, whatever the origin is.
            final RenderHelper helper = new RenderHelper(this, bundle);
            helper.setCallback(new RenderHelper.Callback() {
                @Override
                public void onComplete() {
                    PublishCargoHelperActivity.this.finish();
                }
            });
            PublishInit.render(this, helper);
        }
    }

    /**
     * Matches are exact and case-sensitive. A null origin returns false, because equals is called
     * on the literal.
     */
    private boolean isLtlShareOrigin(String origin) {
        if ("shortdistance".equals(origin) ||
                "ltlsharetruck".equals(origin)) {
            return true;
        } else {
            return false;
        }
    }

    private void loadAMapPlugin() {
        // The loaded check keeps repeat launches from starting a second plugin load.
        if (!ApiManager.getImpl(IPluginController.class).hasLoadedPlugin(HCB_AMAP_PLUGIN_PACKAGE)) {
            ApiManager.getImpl(IPluginController.class).loadPluginAsync(HCB_AMAP_PLUGIN_PACKAGE, new IPluginController.OnPluginLoadListener() {
                @Override
                public void onLoadFinish(String s) {
                }

                @Override
                public void onLoadFail(String s, String s1) {
                }
            });
        }
    }
}
