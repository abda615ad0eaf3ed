/*
 * Row view that shows a title and up to three cargo pictures taken from a semicolon-separated
 * content string. bindData sizes the picture strip from the screen and the title's width, loads
 * each picture through its file-server URL into one of three fixed image views, and makes each one
 * open the full-screen picture viewer at its index. With no content the strip is hidden.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.view;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.KeyValueItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.IRefer;
import com.lorvonix.biz.cargo.impl.common.detail.ui.helper.DetailLogger;
import com.lorvonix.biz.cargo.impl.consignor.cargo.ui.ViewBigPicActivity;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.picker.util.ScreenUtils;
import com.lorvonix.lib.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 显示标题，与三张图
 */
public class KeyValueImageItemView extends RelativeLayout {
    private TextView title;
    private LinearLayout content;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;

    public KeyValueImageItemView(Context context) {
        this(context, null);
    }

    public KeyValueImageItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.item_detail_component_common_key_value_image, this);
        title = findViewById(R.id.title);
        content = findViewById(R.id.ll_cargo_pic_container);
        imageView1 = findViewById(R.id.iv_cargo_pic_1);
        imageView2 = findViewById(R.id.iv_cargo_pic_2);
        imageView3 = findViewById(R.id.iv_cargo_pic_3);
    }

    public void bindData(KeyValueItem keyValueItem) {
        // A null item leaves the view exactly as it was.
        if (keyValueItem == null) {
            return;
        }
        if (!TextUtils.isEmpty(keyValueItem.title)) {
            title.setVisibility(VISIBLE);
            title.setText(Html.fromHtml(keyValueItem.title));
        } else {
            title.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(keyValueItem.content)) {

            // The shorter screen side is used, so the computed size is the same in either
            // orientation.
            int width = Math.min(ScreenUtils.widthPixels(getContext()), ScreenUtils.heightPixels(getContext()));
            // Measuring with unspecified specs (0, 0) gives the title's natural width before
            // layout, which the picture strip must leave room for.
            title.measure(0, 0);
            //算出每个item的宽，布局为每一行三个，间隔和内边距，总数撑开 item宽的 横向数
            int itemWidth = (width - title.getMeasuredWidth() - (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 72, getResources().getDisplayMetrics())) / 3;
            LinearLayout.LayoutParams endLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
            endLayoutParams.leftMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
            endLayoutParams.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
            content.setLayoutParams(endLayoutParams);
            List<ImageView> imageViewList = new ArrayList<>();
            imageViewList.add(imageView1);
            imageViewList.add(imageView2);
            imageViewList.add(imageView3);


            // Every split entry is handed to the viewer on click, even beyond three; only the
            // first three are shown here.
            String[] pictures = keyValueItem.content.split(";");
            if (pictures.length > 0) {
                //最大三张图
                int endIndex = Math.min(3, pictures.length);
                for (int i = 0; i < endIndex; i++) {
                    ImageView imageView = imageViewList.get(i);
                    imageView.setVisibility(VISIBLE);
                    ImageLoader.with(getContext())
                            .placeHolder(R.drawable.cargo_detail_pic_holder)
                            .round(2)
                            .centerCrop()
                            .load(ConfigUtil.getFileServerUrl(pictures[i])).into(imageView);

                    // Copy of i captured by the listener, which opens the viewer at this picture's
                    // position.
                    int pos = i;
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clicks do nothing unless the host context implements IRefer; for
                            // auction cargo a tap is logged before the viewer opens.
                            if (getContext() instanceof IRefer) {
                                IRefer refer = (IRefer) getContext();
                                if (refer.getExtraInfo().isAuctionCargo()) {
                                    DetailLogger.get(getContext())
                                            .elementId("auct_click_goods_pictures")
                                            .param("cargo_id", refer.getExtraInfo().cargoId)
                                            .tap()
                                            .enqueue();
                                }

                                Intent intent = ViewBigPicActivity
                                        .buildIntent(getContext(),
                                                new ArrayList<String>(Arrays.asList(pictures)),
                                                pos);
                                getContext().startActivity(intent);
                            }
                        }
                    });
                }
            }
        } else {
            // Only the picture container is hidden; the title follows its own visibility check
            // above.
            content.setVisibility(GONE);
        }
    }

}
