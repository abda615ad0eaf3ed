/*
 * Shows a two-step overlay guide whose data comes in as a Parcelable ColdCaptainPlanGuideModal
 * extra. onCreate finishes at once when the extra is missing, so initView and onClick can rely on
 * mData. The top guide appears first, pushed down by the model's titleBarBottom. Tapping its
 * button hides it and shows the bottom guide, and the bottom button closes the activity. Texts are
 * rendered through RichTextUtil.rich.
 */
package com.lorvonix.biz_cargomatch.biz.specialist.cold;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz_cargomatch.R;
import com.lorvonix.biz_cargomatch.biz.specialist.cold.model.ColdCaptainPlanGuideModal;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.YmmCompatActivity;

public class CarCaptainPlanGuideActivity extends YmmCompatActivity implements View.OnClickListener {
    private static final String KEY_EXTRA = "key_extra";
    private ColdCaptainPlanGuideModal mData;

    /**
     * The model goes in as a Parcelable extra under KEY_EXTRA, which onCreate reads back.
     */
    public static Intent buildIntent(Context context, ColdCaptainPlanGuideModal model) {
        AppMethodBeat.i(218457);
        Intent intent = new Intent(context, CarCaptainPlanGuideActivity.class);
        intent.putExtra(KEY_EXTRA, model);
        AppMethodBeat.o(218457);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(218458);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_car_captain_plan_guide);
        // The extra is read after setContentView. When it is absent, the activity finishes and
        // returns, and AppMethodBeat.o is called first so the trace pair stays balanced.
        mData = getIntent().getParcelableExtra(KEY_EXTRA);
        if (mData == null) {
            finish();
            AppMethodBeat.o(218458);
            return;
        }
        initView();
        AppMethodBeat.o(218458);
    }

    private void initView() {
        AppMethodBeat.i(218459);
        //顶部提示
        LinearLayout topGuideView = findViewById(R.id.top_guide);
        // The cast requires top_guide's parent to be a RelativeLayout; otherwise it throws
        // ClassCastException. topMargin is in pixels, so titleBarBottom is applied as a pixel
        // offset.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) topGuideView.getLayoutParams();
        params.topMargin = mData.titleBarBottom;
        topGuideView.setLayoutParams(params);
        topGuideView.setVisibility(View.VISIBLE);

        //底部提示
        View bottomGuideView = findViewById(R.id.bottom_guide);
        // The bottom guide is forced hidden at start, whatever the layout XML says.
        bottomGuideView.setVisibility(View.GONE);

        //填充显示内容
        TextView tvTopText = findViewById(R.id.tv_top_text);
        tvTopText.setText(RichTextUtil.rich(mData.searchPlanDesc));
        TextView tvTopContent = findViewById(R.id.tv_top_content);
        tvTopContent.setText(RichTextUtil.rich(mData.reportNoticeText));
        TextView tvBottomContent = findViewById(R.id.tv_bottom_content);
        tvBottomContent.setText(RichTextUtil.rich(mData.reportButtonText));

        findViewById(R.id.tv_top_btn).setOnClickListener(this);
        findViewById(R.id.tv_bottom_btn).setOnClickListener(this);
        AppMethodBeat.o(218459);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(218460);
        int id = v.getId();
        // The buttons step through the guide: the top button switches to the bottom guide, then
        // the bottom button finishes. Clicks from any other view do nothing.
        if (id == R.id.tv_top_btn) {
            findViewById(R.id.top_guide).setVisibility(View.GONE);
            findViewById(R.id.bottom_guide).setVisibility(View.VISIBLE);
        } else if (id == R.id.tv_bottom_btn) {
            finish();
        }
        AppMethodBeat.o(218460);
    }
}
