/*
 * Hosts a title image and a cargo list obtained from another plugin, stacked vertically and
 * centred. updateView reads the property map and creates each child at most once: the image from
 * an image URL, and the list from a cargo id plus an optional scene. The list comes from a
 * communication service call that receives the layout listener below. When that listener reports a
 * size, this view sets its own height, becomes visible or gone, and tells the host the new height
 * through the provider. The view starts invisible, so nothing shows before a size arrives.
 */
package com.mb.cargomatch.common.ui.davinci;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.order.impl.common.utils.ScreenUtils;
import com.solnorix.phantom.communication.CommunicationServiceManager;
import com.solnorix.phantom.communication.IService;
import com.lorvonix.biz.cargo.api.ext.ISubscribeRNViewExtension;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.log.statistics.Ymmlog;
import com.lorvonix.lib.plugin.service.IPluginController;

import io.manbang.davinci.service.view.AbstractViewProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CargoListView extends LinearLayout {
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_CARGO_ID = "cargoId";
    /**
     * The lookup uses the value "scence", so the host map must use that spelling.
     */
    private static final String KEY_SCENE = "scence";

    /**
     * Serves as the child count (image and list) and as the minimum length of the size array in
     * onSizeChanged.
     */
    private static final int CURRENT_VIEW_CHILD_MAX_SIZE = 2;
    private static final String TAG = "CargoListView";
    private ImageView imageView;
    private View cargoListView;
    private AbstractViewProvider provider;

    private String cargoId;
    private String scene;

    private Context context;

    public CargoListView(Context context, AbstractViewProvider provider) {
        super(context);
        this.context = context;
        this.provider = provider;
        setGravity(Gravity.CENTER_HORIZONTAL);
        setOrientation(VERTICAL);
        setVisibility(INVISIBLE);
    }

    public void updateView(@SuppressWarnings("rawtypes") Map map) {
        // Once both children exist, every later update is ignored. If the list service returned
        // null, cargoListView stays null and a later update with a cargo id tries again.
        if (getChildCount() >= CURRENT_VIEW_CHILD_MAX_SIZE) {
            log("updateView break because of views have inited ");
            return;
        }

        if (map.containsKey(KEY_IMAGE_URL) && imageView == null) {
            Object imageUrl = map.get(KEY_IMAGE_URL);
            // Non-String values are ignored. A non-String scene becomes null, which
            // createCargoListView replaces with the default scene.
            if (imageUrl instanceof String) {
                updateTitleIcon((String) imageUrl);
            }
        }
        if (map.containsKey(KEY_CARGO_ID) && cargoListView == null) {
            Object cargoId = map.get(KEY_CARGO_ID);
            Object scene = map.get(KEY_SCENE);
            if (cargoId instanceof String) {
                if(scene instanceof String){
                    upDateCargoListView((String) cargoId, (String) scene);
                }else {
                    upDateCargoListView((String) cargoId, null);
                }
            }
        }

    }

    private ImageView createTitleImageView() {
        ImageView imageView = new ImageView(context);
        // Fixed height of 21 dp with 9 dp above and below; the width is set after the bitmap
        // loads.
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ScreenUtils.dp2px(context, 21));
        lp.topMargin = ScreenUtils.dp2px(context, 9);
        lp.bottomMargin = ScreenUtils.dp2px(context, 9);
        imageView.setLayoutParams(lp);
        log("create imageview success");
        return imageView;
    }

    private View createCargoListView() {
        String scene;
        // An empty or null scene defaults to "shareTruckV2CargoList", which onSizeChanged also
        // treats as the scene that gets extra height.
        if (TextUtils.isEmpty(this.scene)) {
            scene = "shareTruckV2CargoList";
        } else {
            scene = this.scene;
        }
        List<String> caygoId = new ArrayList<>();
        caygoId.add(cargoId);
        Map<String, String> showParams = new HashMap<String, String>();
        IService cargoService = CommunicationServiceManager.getService("com.solnorix.phantom.plugin.ymm.cargo/CommonListViewService");
        if (cargoService != null) {
            try {
                // Passes the context, a page name, an empty string, the scene, a one-item id list,
                // empty show params, true and the layout listener. Any exception is logged and
                // null returned, the same result as when the service is not found.
                View cargoView = (View) cargoService.call("createListViewWithPageName",
                        new Object[]{context, "pay_success", "",
                                scene, caygoId, showParams, true, listener});
                log("create Cargo list view success");
                return cargoView;
            } catch (Exception e) {
                waring("get cargo view fail :" + e.toString());
            }
        }
        return null;
    }

    /**
     * For an Activity, asks the plugin controller for the cargo plugin's context and falls back to
     * the given context if that is null. Any other context gets the one from
     * PluginCargoContextUtil.
     */
    private Context convertToPluginContext(Context context) {
        if (context instanceof Activity) {
            String pluginId = "com.solnorix.phantom.plugin.ymm.cargo";
            IPluginController pluginController = new ApiManager().getImpl(IPluginController.class);
            Context newContext = pluginController.host2PluginContext((Activity) context, pluginId);
            return newContext == null ? context : newContext;
        }

        return PluginCargoContextUtil.get();
    }

    private ISubscribeRNViewExtension.OnRNViewLayoutListener listener = new ISubscribeRNViewExtension.OnRNViewLayoutListener() {
        public void onLayout() {
            log("onLayout");
        }

        @Override
        public void onSizeChanged(int[] rect) {
            log("onSizeChanged");
            int height = 0;
            // A missing or empty array, or a first value of 0, hides the view and reports height
            // 0.
            if (rect == null || rect.length == 0 || rect[0] == 0) {
                setVisibility(GONE);
            } else {
                // Needs at least two values, with rect[1] as the list height. The default scene
                // adds 39 dp: if dp2px gives 78 and rect[1] is 200, the height is 278. Other
                // scenes use rect[1] alone. A one-value non-zero array changes nothing but still
                // reports height 0.
                if (rect.length >= CURRENT_VIEW_CHILD_MAX_SIZE) {
                    ViewGroup.LayoutParams lp = getLayoutParams();
                    if(TextUtils.isEmpty(scene) || "shareTruckV2CargoList".equals(scene)){
                        lp.height = ScreenUtils.dp2px(context,39.0f) + rect[1];
                    }else{
                        lp.height = rect[1];
                    }
                    height = lp.height;
                    setLayoutParams(lp);
                    setVisibility(VISIBLE);
                }
            }
            // The host gets the height in pixels, or 0 when nothing was applied.
            if (provider != null) {
                Map map = new HashMap();
                map.put("height", height);
                provider.notifyHost(CargoListView.this, "onCargoListSizeChanged", map);
            }
        }

        @Override
        public void onCommandToRn(String command, Object obj) {
            log("onCommandToRn" + command);
        }
    };

    private void updateTitleIcon(String url) {
        imageView = createTitleImageView();
        addView(imageView);
        // The fixed 21 dp height is the target the bitmap is scaled to.
        setImageWithScale(url, imageView, imageView.getLayoutParams().height);
    }

    private void upDateCargoListView(String cargoId, String scene) {
        this.cargoId = cargoId;
        this.scene = scene;
        cargoListView = createCargoListView();
        if (cargoListView != null) {
            addView(cargoListView);
        }
    }

    private void setImageWithScale(String url, final ImageView imageView, final int height) {
        Glide.with(getContext())
                .asBitmap()
                .load(url)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Scales both axes by target height over bitmap height to keep the aspect
                        // ratio. For example, a 63 px target and a 200 x 126 bitmap give scale 0.5
                        // and a 100 x 63 bitmap, whose size the layout params then take.
                        float scale = height * 1.0f / resource.getHeight();
                        Matrix matrix = new Matrix();
                        matrix.postScale(scale, scale);
                        Bitmap newBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
                        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
                        lp.width = newBitmap.getWidth();
                        lp.height = newBitmap.getHeight();
                        imageView.setImageBitmap(newBitmap);
                        log("set bitmap to image success");
                    }
                });
    }

    private void log(String log) {
        Ymmlog.i(TAG, log);
    }

    private void waring(String log) {
        Ymmlog.w(TAG, log);
    }
}
