/*
 * Renders a list of agreement rows, each a checkbox plus text built from a prefix, clickable
 * protocol names and a suffix. check() blocks the flow until every box is ticked. bindData
 * rebuilds the container and checkList together, so they always match the current bean. check()
 * then reads each box's live state, including taps made after binding. Tapping a protocol name
 * opens its url through IntentUtil.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.component;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.IMBComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceProtocol;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceProtocolComponentBean;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.MBShortDistanceProtocolItem;
import com.lorvonix.biz.cargo.impl.common.detail.ui.extension.ICheckable;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.CollectionUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MBShortDistanceProtocolComponent extends MBComponent implements ICheckable {

    private LinearLayout mContainer;
    /**
     * One CheckBox per rendered row, in list order, and the only source check() consults.
     */
    private List<CheckBox> checkList = new ArrayList<>();

    @Override
    public void bindData(IMBComponentBean bean) {
        bindData((MBShortDistanceProtocolComponentBean) bean);
    }

    @Override
    public void bindData(Object object) {
        bindData((MBShortDistanceProtocolComponentBean) object);
    }

    public MBShortDistanceProtocolComponent(Context context) {
        super(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_detail_component_short_distance_protocol;
    }

    @Override
    public void initView() {
        super.initView();
        mContainer = findViewById(R.id.container);
    }

    public void bindData(final MBShortDistanceProtocolComponentBean componentBean) {
        super.bindData(componentBean);
        MBShortDistanceProtocolComponentBean.Data moduleData = componentBean.moduleData;
        // Clearing both first keeps a rebind from leaving stale rows, or stale checkboxes that
        // check() would still test.
        mContainer.removeAllViews();
        checkList.clear();
        // An empty or missing list leaves the container and checkList empty, so check() then
        // passes.
        if (CollectionUtil.isNotEmpty(moduleData.list)) {
            for (MBShortDistanceProtocolItem item : moduleData.list) {
                final View view = View.inflate(mContext, R.layout.item_detail_component_short_distance_protocol, null);
                CheckBox check = view.findViewById(R.id.check);
                final TextView text = view.findViewById(R.id.text);
                check.setChecked(item.checked);
                checkList.add(check);
                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append(TextUtils.isEmpty(item.prefix) ? "" : item.prefix);
                // index marks where the next protocol name starts. For example, a prefix of length
                // 8 puts the first name at 8, and a name of length 5 spans [8, 13), moving index
                // to 13 for the next name.
                int index = builder.length();
                if (CollectionUtil.isNotEmpty(item.protocols)) {
                    for (final MBShortDistanceProtocol protocol : item.protocols) {
                        // Empty names are skipped, so no zero-length span is created and index
                        // does not move.
                        if (!TextUtils.isEmpty(protocol.protocolName)) {
                            builder.append(protocol.protocolName);
                            // protocol is final per iteration, so each span captures its own
                            // item's url.
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    IntentUtil.start(mContext,protocol.url);
                                }

                                //修改参数中字体样式
                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    // Removes the default link underline and shadow, leaving the
                                    // color from the ForegroundColorSpan added next.
                                    ds.setUnderlineText(false);
                                    ds.clearShadowLayer();
                                }

                            }, index, index + protocol.protocolName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // A fixed opaque color is applied over exactly the same range as the
                            // clickable span.
                            builder.setSpan(new ForegroundColorSpan(0xff1570d9), index, index + protocol.protocolName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            index += protocol.protocolName.length();
                        }
                    }
                }
                builder.append(TextUtils.isEmpty(item.suffix) ? "" : item.suffix);
                text.setText(builder);
                // LinkMovementMethod is what routes taps to ClickableSpan.onClick. Without it, the
                // names would not respond.
                text.setMovementMethod(LinkMovementMethod.getInstance());
                // Highlight color 0 is fully transparent, so no tint flashes while a link is
                // pressed.
                text.setHighlightColor(0);
                mContainer.addView(view);
            }
        }
    }

    @Override
    public boolean check() {
        // Stops at the first unchecked box, shows a single toast and returns false. It returns
        // true when all boxes are checked or there are none.
        if (CollectionUtil.isNotEmpty(checkList)) {
            for (int i = 0; i < checkList.size(); i++) {
                if (!checkList.get(i).isChecked()) {
                    ToastUtil.showToast(mContext, "请同意相关协议");
                    return false;
                }
            }
        }
        return true;
    }
}
