/*
 * A bottom dialog that shows a brand logo, a title and a list of tip rows taken from a
 * SelectionDetail's MybInfo. initViews binds the views and attaches an empty adapter. initEvent
 * loads the logo, sets the title, fills the adapter and wires the dismiss area, so it needs
 * initViews to have run first. Each row shows its name and HTML text only when they are present. A
 * row opens the agreement page on tap when its tip asks for that.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.publish;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.loader.ImageLoader;
import com.lorvonix.lib.loader.Target;
import com.lorvonix.lib.scheme.Router;

public class SelectionDetailDialog extends BaseBottomDialog {

    private ImageView mIvLogo;
    private TextView mTvTitle;
    private RecyclerView mRvDetail;
    private SelectionDetailAdapter mAdapter;
    private LinearLayout mybLayout;
    private Context mContext;
    private SelectionDetailModel.SelectionDetail mData;
    /**
     * False unless the three-argument constructor is used. The ll_new_myb block is hidden in that
     * case.
     */
    private boolean isShow;

    public SelectionDetailDialog(Context context, SelectionDetailModel.SelectionDetail selectionDetail) {
        super(context);
        this.mContext = context;
        this.mData = selectionDetail;
    }

    public SelectionDetailDialog(Context context, SelectionDetailModel.SelectionDetail selectionDetail, boolean isShow) {
        this(context, selectionDetail);
        this.isShow = isShow;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_selection_detail;
    }

    @Override
    public void initViews() {
        mIvLogo = findViewById(R.id.iv_logo);
        mTvTitle = findViewById(R.id.tv_title);
        mRvDetail = findViewById(R.id.rv_delail);
        mybLayout = findViewById(R.id.ll_new_myb);
        mybLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
        mRvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new SelectionDetailAdapter();
        mRvDetail.setAdapter(mAdapter);
    }

    @Override
    public void initEvent() {
        // mData is read without a null check. If MybInfo is null, the title and list keep their
        // layout defaults, but the dismiss area is still wired.
        SelectionDetailModel.MybInfo mMybInfo = mData.getMybInfo();
        if (mMybInfo != null) {
            if (!TextUtils.isEmpty(mMybInfo.getBrandLogo())) {
                // The logo path goes through ConfigUtil.getFileServerUrl before loading. An empty
                // path skips loading and leaves the ImageView as laid out.
                ImageLoader.with(mContext)
                        .load(ConfigUtil.getFileServerUrl(mData.getMybInfo().getBrandLogo()))
                        .into(new Target<Drawable>(mIvLogo) {

                            @Override
                            public void onBitmapLoaded(Drawable drawable) {
                                super.onBitmapLoaded(drawable);
                                // The cast assumes the logo's parent is a LinearLayout. The view
                                // is sized to the drawable's intrinsic pixel size, so a 120×40
                                // drawable gives a 120×40 view.
                                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvLogo.getLayoutParams();
                                params.width = drawable.getIntrinsicWidth();
                                params.height = drawable.getIntrinsicHeight();
                                mIvLogo.setLayoutParams(params);
                                mIvLogo.setImageDrawable(drawable);
                            }

                        });
            }
            mTvTitle.setText(mData.getMybInfo().getBrandTitle());
            // Hands the tip list to the adapter. From there the base adapter drives the rows.
            mAdapter.setData(mData.getMybInfo().getCargoTips());
        }

        // Tapping this view is the dialog's own close action.
        findViewById(R.id.view_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private static class SelectionDetailViewHolder extends RecyclerViewHolder<SelectionDetailModel.CargoTip> {

        private SelectionDetailModel.CargoTip mData;
        private TextView mTvLabelName;
        private TextView mTvLabelDetail;

        SelectionDetailViewHolder(View itemView) {
            super(itemView);
            mTvLabelName = itemView.findViewById(R.id.tv_label_name);
            mTvLabelDetail = itemView.findViewById(R.id.tv_label_detail);
        }

        @Override
        public SelectionDetailModel.CargoTip getData() {
            return mData;
        }

        @Override
        public void setData(SelectionDetailModel.CargoTip data) {
            mData = data;
            // An empty name or text hides that TextView. A tip with neither shows an empty row.
            if (!TextUtils.isEmpty(data.getName())) {
                mTvLabelName.setVisibility(View.VISIBLE);
                mTvLabelName.setText(data.getName());
            } else {
                mTvLabelName.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.getText())) {
                mTvLabelDetail.setVisibility(View.VISIBLE);
                // The text is parsed as HTML, so markup in it is rendered and not shown as literal
                // tags.
                mTvLabelDetail.setText(Html.fromHtml(data.getText()));
            } else {
                mTvLabelDetail.setVisibility(View.GONE);
            }
            // Each bind either sets or clears the click listener. Holders are recycled, so without
            // the else branch a reused row would keep the previous tip's link.
            if (data.isAppendAgree()) {
                getView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the tip's agreement URL through the web route, with an empty
                        // second argument.
                        itemView.getContext().startActivity(Router.route(itemView.getContext(), UriFactory.web(data.getMybAgreeUrl(), "")));
                    }
                });
            } else {
                getView().setOnClickListener(null);
            }
        }
    }

    /**
     * Only creates holders from item_dialog_selection_detail. Data handling and binding come from
     * RecyclerViewAdapter.
     */
    private static class SelectionDetailAdapter extends RecyclerViewAdapter<SelectionDetailModel.CargoTip> {

        @Override
        public RecyclerViewHolder<SelectionDetailModel.CargoTip> onCreateViewHolder
                (ViewGroup parent, int viewType) {
            return new SelectionDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_selection_detail, parent, false));
        }

    }

}
