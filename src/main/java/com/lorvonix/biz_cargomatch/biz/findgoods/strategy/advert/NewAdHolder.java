/*
 * Shows one banner ad with an optional task row (award image, title, progress bar, description and
 * button text). The holder is inflated from adv_layout_custom through GENERATOR. On construction
 * it sizes the background image to the screen width less 20dp, at a 355:75 ratio. onbind fills the
 * views from an ActivityBean, logs an exposure event and shows itself. A click on the background
 * is tracked and then routed to the bean's jumpUrl. The status value decides whether the task row
 * appears and which tag drawable it uses.
 */
package com.lorvonix.biz_cargomatch.biz.findgoods.strategy.advert;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.findgoods.widget.CustomProgress;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.tracker.service.tracker.ViewTracker;

public class NewAdHolder extends ViewHolder {

    private ImageView imageview_bg;
    private ImageView imageview_tag;
    private ImageView imageview;
    private TextView msg_tv;
    private TextView progress_tv, btn;
    private CustomProgress custom_progress;
    private RelativeLayout layout_1;

    /**
     * The generator the helper uses to build this holder around an existing view from the fragment
     * layout.
     */
    public static Generator<NewAdHolder> GENERATOR = new Generator.RFL<>(NewAdHolder.class, R.layout.adv_layout_custom);

    /**
     * @param itemView item 的 View
     */
    protected NewAdHolder(View itemView) {
        super(itemView);
        init();
    }

    private void init() {

        imageview_tag = findViewById(R.id.imageview_tag);
        imageview_bg = findViewById(R.id.imageview_bg);
        // The holder's context must be an Activity or this cast throws. Example: a 1080px screen
        // at density 3 gives 1080 - 60 = 1020 wide and 1020 / 355 × 75 ≈ 215.49, truncated to 215
        // high.
        int width = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth() - dip2px(20);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width * 1.0f / 355 * 75));

        imageview_bg.setLayoutParams(params);


        layout_1 = findViewById(R.id.layout_1);

        imageview = findViewById(R.id.imageview);
        msg_tv = findViewById(R.id.msg_tv);
        custom_progress = findViewById(R.id.custom_progress);
        progress_tv = findViewById(R.id.progress_tv);
        btn = findViewById(R.id.btn);
    }

    private int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 2.625
        // becomes 3 instead of 2.
        return (int) (dpValue * scale + 0.5f);
    }

    public void onbind(ActivityBean data, String pageName) {
        // A null bean returns before tracking, so visibility is left as it was.
        if (data == null) {
            return;
        }
        //soubAd阅读
        ((ViewTracker) CMModuleHelper.getTracker().exposure(pageName, "marketing_advertisement")
                .param("status_id", data.status))
                .region("resource")
                .track();

        setVisibility(View.VISIBLE);
        ImageLoader.with(getContext()).load(data.bgImgUrl).into(imageview_bg);
        // The listener is replaced on every bind and captures that bind's data and pageName, so a
        // click always reports and routes the latest bean.
        imageview_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //soubAd点击
                ((ViewTracker) ((ViewTracker) CMModuleHelper.getTracker().tap(pageName, "marketing_advertisement")
                        .param("status_id", data.status))
                        .param("resource_id", data.resourceId))
                        .region("resource")
                        .track();
                Intent intent = Router.route(PluginCargoContextUtil.get(), Uri.parse(data.jumpUrl));
                ApiManager.getImpl(IPluginController.class).startActivity(getContext(), intent);
            }
        });
        // Status 1 or 4 shows only the background. Status 2 gets tag 2, and any other value, such
        // as 3 or 0, gets tag 3; in both cases the task row is shown.
        if (data.status == 1 || data.status == 4) {
            layout_1.setVisibility(View.GONE);
        } else {
            if (data.status == 2) {
                imageview_tag.setImageResource(R.drawable.ad_tag_2);
            } else {
                imageview_tag.setImageResource(R.drawable.ad_tag_3);
            }
            layout_1.setVisibility(View.VISIBLE);
            ImageLoader.with(getContext()).load(data.awardImg).into(imageview);
            msg_tv.setText(data.taskTitle);
            custom_progress.setProgress(data.progressBar);
            progress_tv.setText(data.progressDesc);
            btn.setText(data.buttonDesc);
        }
    }

    /**
     * Gson fills these fields by name from the tip's activity JSON in AdHelper, so renaming a
     * field changes the key it reads. Missing keys leave 0 or null.
     */
    class ActivityBean {
        public int status;
        public String bgImgUrl;
        public String jumpUrl;
        public String awardImg;
        public String taskTitle;
        public String progressDesc;
        public String buttonDesc;
        public int progressBar;
        public long resourceId;
    }
}
