/*
 * Turns a list of MYBIntroInfo entries into list rows, one row per entry. onCreateViewHolder
 * inflates the item_myb_intro_label layout into a MYBIntroDetailViewHolder, and the base adapter
 * later hands each entry to that holder's setData. The holder shows the entry's title as rich text
 * and its content in an MBUrlTextView, whose link taps open a new screen through Router.
 */
package com.lorvonix.biz.order.impl.common.myb;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.view.MBUrlTextView;
import com.lorvonix.biz.scheme.UriFactory;
import com.lorvonix.lib.commonbusiness.merge.ui.remoteui.render.RichTextUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewAdapter;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;
import com.lorvonix.lib.scheme.Router;

public class MYBIntroDetailAdapter extends RecyclerViewAdapter<MYBIntroInfo> {
    @NonNull
    @Override
    public RecyclerViewHolder<MYBIntroInfo> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(201727);
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the layout's size parameters are resolved against it.
        MYBIntroDetailViewHolder holder = new MYBIntroDetailViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_myb_intro_label, parent, false));
        AppMethodBeat.o(201727);
        return holder;
    }

    private static class MYBIntroDetailViewHolder extends RecyclerViewHolder<MYBIntroInfo> {
        private TextView mTvLabelName;
        private MBUrlTextView mTvLabelDetail;
        /**
         * The entry last bound by setData and returned by getData; null until the first bind.
         */
        private MYBIntroInfo mData;

        @Override
        public MYBIntroInfo getData() {
            AppMethodBeat.i(201725);
            AppMethodBeat.o(201725);
            return mData;
        }

        public MYBIntroDetailViewHolder(View view) {
            super(view);
            AppMethodBeat.i(201723);
            mTvLabelName = view.findViewById(R.id.tv_label_name);
            mTvLabelDetail = view.findViewById(R.id.tv_label_detail);
            AppMethodBeat.o(201723);
        }

        /**
         * Holders are reused for other rows, so each branch sets visibility both ways instead of
         * only hiding; otherwise a reused row whose earlier entry had no title would stay hidden.
         * The entry must not be null, because its fields are read without a check.
         */
        @Override
        public void setData(MYBIntroInfo mData) {
            AppMethodBeat.i(201724);
            this.mData = mData;
            if (TextUtils.isEmpty(mData.title)) {
                mTvLabelName.setVisibility(View.GONE);
            } else {
                mTvLabelName.setText(RichTextUtil.rich(mData.title));
                mTvLabelName.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(mData.content)) {
                mTvLabelDetail.setVisibility(View.GONE);
            } else {
                // A new click listener is attached on every bind, and it takes its context from
                // this holder's detail view.
                mTvLabelDetail.setText(mData.content, "", new MBUrlTextView.OnClickUrlListener() {
                    @Override
                    public void onUrlListener(String url) {
                        AppMethodBeat.i(201722);
                        if (!TextUtils.isEmpty(url)) {
                            // Http and https addresses are wrapped by UriFactory.web with an empty
                            // second argument, while any other string goes to Uri.parse unchanged;
                            // Router.route then resolves the resulting Uri against the view's
                            // context.
                            Intent intent = Router.route(mTvLabelDetail.getContext(), URLUtil.isNetworkUrl(url) ? UriFactory.web(url,"") : Uri.parse(url));
                            // When Router returns no intent, the tap does nothing.
                            if (intent != null) {
                                mTvLabelDetail.getContext().startActivity(intent);
                            }
                        }
                        AppMethodBeat.o(201722);
                    }
                });
                mTvLabelDetail.setVisibility(View.VISIBLE);
            }
            AppMethodBeat.o(201724);
        }

    }
}
