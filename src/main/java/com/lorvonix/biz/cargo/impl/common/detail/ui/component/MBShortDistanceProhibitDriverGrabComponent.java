/*
 * Shows a short-distance pickup restriction notice. bindData hides the whole component unless the
 * bean carries non-empty text. When embedment info is present, it logs a view event and fills one
 * TextView. If an open date comes with that info, showContentAndTime appends it after the text and
 * moves it onto a second line when the combined string wraps. content is looked up in initView, so
 * initView must run before any bindData call.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceProhibitDriverGrabComponentBean;
import com.lorvonix.lib.account.AccountService;
import com.lorvonix.lib.componentcore.ApiManager;

public class MBShortDistanceProhibitDriverGrabComponent extends MBComponent {

    private TextView content;

    /**
     * Both generic overloads cast to the concrete bean type and route to the typed bindData below,
     * so any other bean type throws ClassCastException.
     */
    @Override
    public void bindData(IMBComponentBean bean) {
        bindData((MBShortDistanceProhibitDriverGrabComponentBean) bean);
    }

    @Override
    public void bindData(Object object) {
        bindData((MBShortDistanceProhibitDriverGrabComponentBean) object);
    }

    public MBShortDistanceProhibitDriverGrabComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_distance_prohibit_driver_grab;
    }

    @Override
    public void initView() {
        super.initView();
        content = findViewById(R.id.tv_content);
    }

    public void bindData(MBShortDistanceProhibitDriverGrabComponentBean componentBean) {
        super.bindData(componentBean);
        // A null bean or data, or empty text, collapses the whole component rather than leaving an
        // empty row.
        if (componentBean == null) {
            setVisibility(View.GONE);
            return;
        }
        MBShortDistanceProhibitDriverGrabComponentBean.Data data = componentBean.moduleData;
        if (data == null || TextUtils.isEmpty(data.text)) {
            setVisibility(View.GONE);
            return;
        }
        String time = "";
        if(data.embedmentInfo !=null){
            // The exposure event is queued on every bind where embedmentInfo is non-null, so
            // binding the same bean twice logs it twice.
            getLogger("ShortDistance_CargoDetail")
                    .elementId("ShortD_CargoDetail_ForbidPickup")
                    .param("forbid_reason",data.embedmentInfo.forbidReason)
                    .param("open_date",data.embedmentInfo.openDate)
                    .param("user_id",ApiManager.getImpl(AccountService.class).getUserId())
                    .view()
                    .enqueue();
            // time stays "" when there is no embedmentInfo. openDate itself may also be empty, and
            // both cases take the plain-text branch below.
            time = data.embedmentInfo.openDate;
        }
        setVisibility(View.VISIBLE);
        if(!TextUtils.isEmpty(data.text)){
            if(TextUtils.isEmpty(time)){
                content.setText(data.text);
            }else {
                showContentAndTime(data.text,time);
            }
            content.setVisibility(View.VISIBLE);
        }else {
            content.setVisibility(View.GONE);
        }
    }

    // Puts the time on its own line when content and time don't fit on one line
    private void showContentAndTime(String content1, String time) {
        this.content.setText(content1+" "+time);

        // Measuring needs the screen width from an Activity. With any other context, the text
        // stays on one line with a space before the time.
        if(mContext instanceof Activity){
            WindowManager windowManager = ((Activity) mContext).getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            Point outSize = new Point();
            display.getSize(outSize);

            // Width is capped at the full display width, and height uses (1 << 30) - 1, the
            // largest size a MeasureSpec holds, so getLineCount reflects wrapping at screen width.
            // For example, if "text time" measures as two lines, the space is swapped for a
            // newline.
            content.measure(View.MeasureSpec.makeMeasureSpec(outSize.x, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST));
            if(content.getLineCount() > 1){
                this.content.setText(content1+"\n"+time);
            }
        }

    }
}
