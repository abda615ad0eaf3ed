/*
 * Renders the merge protocol bar from a MergeProtocolBarInfo: a logo, a title and description, an
 * optional HTML freight statement, and a supplement list that can fold to one row. The constructor
 * inflates the layout, attaches a footer row to the list and binds a SupplementAdapter. fillData
 * then fills these views and keeps the info in mInfo, which the footer click handler reads to
 * expand the list. fillData must run before the footer is tapped, because the handler reads the
 * supplement count from mInfo.
 */
package com.lorvonix.biz.order.impl.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.adapter.SupplementAdapter;
import com.lorvonix.biz.order.impl.common.view.BaseDiv;
import com.lorvonix.lib.commonbusiness.ymmbase.ui.widget.NoScrollListView;
import com.lorvonix.lib.loader.ImageLoader;

public class MergeProtocolDiv extends BaseDiv {
    private ImageView mIvLogoManyunbao;
    private TextView mTvProtocolTitle;
    private TextView mTvProtocolOpera;
    private RelativeLayout mLayoutMergeProtocol;
    private TextView mTvFreightCollectorSuggest;
    private View mLineView;
    private NoScrollListView mSupplementListView;
    private View mFooterParent;
    private View mFooter;
    private TextView mTvSupplementFooter;
    private ImageView mIvSupplementToggle;

    private SupplementAdapter mAdapter;

    private MergeProtocolBarInfo mInfo;

    public MergeProtocolDiv(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.div_merge_protocol, this);

        mIvLogoManyunbao = findViewById(R.id.logo_manyunbao);
        mTvProtocolTitle = findViewById(R.id.tv_merge_protocol_title);
        mTvProtocolOpera = findViewById(R.id.tv_merge_protocol_operator);
        mLayoutMergeProtocol = findViewById(R.id.layout_merge_protocol);
        mTvFreightCollectorSuggest = findViewById(R.id.tv_freight_collector_suggest);
        mLineView = findViewById(R.id.line_view);
        mSupplementListView = findViewById(R.id.list_supplement);

        mFooterParent = LayoutInflater.from(context).inflate(R.layout.layout_supplement_footer, null);
        mFooter = mFooterParent.findViewById(R.id.footer);
        // Passing false for isSelectable keeps the footer out of item clicks, so the supplement
        // listener set in fillData only sees real entries and footer taps reach its own click
        // listener.
        mSupplementListView.addFooterView(mFooterParent, null, false);

        mTvSupplementFooter = mFooterParent.findViewById(R.id.tv_supplement_footer);
        mIvSupplementToggle = mFooterParent.findViewById(R.id.iv_supplement_toggle);

        mAdapter = new SupplementAdapter(context);
        mSupplementListView.setAdapter(mAdapter);

        mFooterParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A count of one is taken as the folded state and is expanded by passing the full
                // supplement count; with 3 entries all 3 show, the label switches to collapse and
                // the arrow turns 180 degrees. Any other count folds the list back to one row.
                if (mAdapter.getCount() == 1) {
                    mAdapter.addItemNum(mInfo.getSupplements().size());
                    mTvSupplementFooter.setText("收起");
                    mIvSupplementToggle.setRotation(180f);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.addItemNum(1);
                    mTvSupplementFooter.setText("展开全部");
                    mIvSupplementToggle.setRotation(0f);
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    public void fillData(MergeProtocolBarInfo info, OnClickListener barListener, AdapterView.OnItemClickListener
            supplementListener) {
        // A null info hides the view and leaves mInfo and every child as they were.
        if (info == null) {
            setVisibility(GONE);
            return;
        }

        mInfo = info;
        // Binding continues below even when the show flag hides the bar.
        setVisibility(info.isShow() ? VISIBLE : GONE);

        // The plain picture wins when both flags are set. The comp picture is requested at 61 by
        // 18 instead of 44 by 18, and with neither flag the logo is hidden.
        if (info.isShowPic()) {
            mIvLogoManyunbao.setVisibility(View.VISIBLE);
            ImageLoader
                    .with(getContext())
                    .load(info.getPicUrl())
                    .size(dp(44), dp(18))
                    .into(mIvLogoManyunbao);
        } else if (info.isShowPicComp()) {
            mIvLogoManyunbao.setVisibility(View.VISIBLE);
            ImageLoader
                    .with(getContext())
                    .load(info.getPicCompUrl())
                    .size(dp(61), dp(18))
                    .into(mIvLogoManyunbao);
        } else {
            mIvLogoManyunbao.setVisibility(View.GONE);
        }
        mTvProtocolTitle.setText(info.getProtocolTitle());
        mTvProtocolOpera.setText(info.getProtocolTitleDesc());

        // The click listener and the arrow below both come from the same empty-link check, so the
        // bar is tappable exactly when the arrow shows.
        mLayoutMergeProtocol.setOnClickListener(TextUtils.isEmpty(info.getLinkUrl()) ? null : barListener);

        // 监听协议补充条目点击事件
        mSupplementListView.setOnItemClickListener(supplementListener);

        // 有链接时显示右侧箭头
        Drawable rightDrawable = ContextCompat.getDrawable(getContext(), R.drawable.btn_arrow_right);
        // setCompoundDrawables uses the bounds already set on the drawable, so without this the
        // arrow would have empty bounds and would not appear.
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());
        mTvProtocolOpera.setCompoundDrawables(null, null, TextUtils.isEmpty(info.getLinkUrl()) ? null :
                rightDrawable, null);

        // 应收运费提示
        if (info.getCollectStatement() != null && !TextUtils.isEmpty(info.getCollectStatement())) {
            mTvFreightCollectorSuggest.setVisibility(View.VISIBLE);
            // The statement is parsed as HTML, so markup in it is drawn as styled text.
            mTvFreightCollectorSuggest.setText(Html.fromHtml(info.getCollectStatement()));
        } else {
            mTvFreightCollectorSuggest.setVisibility(View.GONE);
        }

        // 协议补充
        if (info.getSupplements() == null) {
            mLineView.setVisibility(View.GONE);
            mSupplementListView.setVisibility(View.GONE);
            mFooter.setVisibility(View.GONE);
            return;
        }
        if (info.getSupplements().size() == 0) {
            mLineView.setVisibility(View.GONE);
            mSupplementListView.setVisibility(View.GONE);
            mFooter.setVisibility(View.GONE);
        } else if (info.getSupplements().size() == 1) {
            mLineView.setVisibility(View.VISIBLE);
            mSupplementListView.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.GONE);
            mAdapter.updateData(mInfo.getSupplements());
        } else {
            mLineView.setVisibility(View.VISIBLE);
            mSupplementListView.setVisibility(View.VISIBLE);
            mFooter.setVisibility(View.VISIBLE);
            mAdapter.updateData(mInfo.getSupplements());
        }

    }

}
