/*
 * View holder for a marketing advertisement card, built from adv_layout_custom through GENERATOR.
 * The constructor sizes the background image to the screen and finds the child views. onbind logs
 * an exposure, loads the images, wires a tap that logs and opens the jump URL through the plugin
 * controller, and uses the status to choose whether the task panel with award, title and progress
 * is shown.
 */
package com.mb.cargomatch.biz.search.intradaycargo.helper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mb.cargomatch.R;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz_cargomatch.biz.findgoods.widget.CustomProgress;
import com.lorvonix.biz.cargomatch.CMModuleHelper;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.Generator;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.viewholder.ViewHolder;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.plugin.service.IPluginController;
import com.lorvonix.lib.scheme.Router;

public  class IntradayCargoNewAdHolder extends ViewHolder {


    /**
     * Shared factory that builds this holder from adv_layout_custom; the raw cast types it to this
     * holder.
     */
    public static Generator<IntradayCargoNewAdHolder> GENERATOR = (Generator) new Generator.RFL(IntradayCargoNewAdHolder.class, R.layout.adv_layout_custom);

    private ImageView imageview_tag;

    private ImageView imageview_bg;

    private RelativeLayout layout_1;
    private ImageView imageview;
    private TextView msg_tv;
    private CustomProgress custom_progress;
    private TextView progress_tv;
    private TextView btn;

    protected IntradayCargoNewAdHolder(View view) {
        super(view);
        init();
    }

    private void init() {
        imageview_tag = (ImageView) findViewById(R.id.imageview_tag);
        imageview_bg = (ImageView) findViewById(R.id.imageview_bg);
        // Width is the display width less 20 dp, which needs the holder's context to be an
        // Activity. On a 1080 px display at density 3: 1080 − 60 = 1020 px wide and 1020 / 355 ×
        // 75 ≈ 215.5, cast to 215 px high.
        int screenWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth() - dip2px(20);
        // 背景图按 355:75 的宽高比显示
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(screenWidth, (int) (screenWidth * 1f / 355f * 75));
        imageview_bg.setLayoutParams(layoutParams);
        layout_1 = (RelativeLayout) findViewById(R.id.layout_1);
        imageview = (ImageView) findViewById(R.id.imageview);
        msg_tv = (TextView) findViewById(R.id.msg_tv);
        custom_progress = (CustomProgress) findViewById(R.id.custom_progress);
        progress_tv = (TextView) findViewById(R.id.progress_tv);
        btn = (TextView) findViewById(R.id.btn);
    }

    private int dip2px(float dip) {
        // Rounds to the nearest pixel: 20 dp at density 2.75 gives 55.0 + 0.5, which becomes 55.
        float px = dip * getContext().getResources().getDisplayMetrics().density;
        return (int) (px + 0.5f);
    }



    /**
     * Ad data for one card; status picks the panel layout and jumpUrl the tap target.
     */
    class ActivityBean {
        public long resourceId;
        public int status;
        public String jumpUrl; //跳转url
        public String bgImgUrl; //背景图
        public String awardImg;  //奖励图
        public String taskTitle; //任务标题
        public int progressBar; // 进度
        public String progressDesc; //进度描述
        public String buttonDesc; //按钮描述
    }

    public void onbind(final ActivityBean data, final String pageName) {
        // Null data returns before any change, so the card keeps its earlier visibility and
        // content.
        if (data == null) {
            return;
        }
        CMModuleHelper.getTracker().exposure(pageName, "marketing_advertisement")
                .param("status_id", data.status)
                .region("resource")
                .track();

        setVisibility(View.VISIBLE);
        ImageLoader.with(getContext()).load(data.bgImgUrl).into(imageview_bg);
        imageview_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CMModuleHelper.getTracker().tap(pageName, "marketing_advertisement")
                        .param("status_id", data.status)
                        .param("resource_id", data.resourceId)
                        .region("resource")
                        .track();
                // The jump URL is routed in the plugin cargo context, and the result is started
                // through the plugin controller with the holder's context.
                Intent intent = Router.route(PluginCargoContextUtil.get(), Uri.parse(data.jumpUrl));
                ApiManager.getImpl(IPluginController.class).startActivity(getContext(), intent);
            }
        });
        // Status 1 or 4 hides the task panel. Status 2 shows it with tag ad_tag_2, and any other
        // status with ad_tag_3, filling the award image, title, progress, progress text and button
        // text.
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
}
