/*
 * Shows up to three avatar images for a consignor's goods in a RecyclerView, taking a list of
 * image entries. Each entry is passed through ConfigUtil.getFileServerUrl and loaded with Glide.
 * When the list holds more than three entries, the third cell shows the more_btn drawable instead.
 * The first cell's container has its margins zeroed through setMargins. The list is held by
 * reference, so it must stay non-null.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.logistics.common.uis.widgets.RoundImageView;
import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.common.utils.ConfigUtil;

import java.util.List;

public class ConsignorGoodsAvatarAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<String> mDatas;
    private Context mContext;

    public ConsignorGoodsAvatarAdapter(Context context, List<String> datas) {
        super();
        mContext = context;
        mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(200156);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewHolderCommon viewHolder = new ViewHolderCommon(inflater.inflate(R.layout.item_consignor_goods_avatar, parent, false));
        AppMethodBeat.o(200156);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(200157);
        // An empty entry is handled before the more-button check, so with five entries and an
        // empty third one, cell 2 is cleared rather than showing more_btn.
        String item = mDatas.get(position);
        // Null or empty entries clear the avatar and skip binding. AppMethodBeat.o is still called
        // before returning, so every i(200157) has a matching o.
        if (TextUtils.isEmpty(item)) {
            if (holder instanceof ViewHolderCommon) {
                Glide.with(mContext).clear(((ViewHolderCommon) holder).ivAvatar);
                ((ViewHolderCommon) holder).ivAvatar.setImageDrawable(null);
            }
            AppMethodBeat.o(200157);
            return;
        }
        // Example: six entries give three cells, where positions 0 and 1 load their URLs and
        // position 2 shows more_btn; with exactly three entries no cell shows the button.
        if (holder instanceof ViewHolderCommon) {
            // 最后一个显示更多按钮
            if (mDatas.size() > 3 && position == 2) {
                Glide.with(mContext).load(mContext.getDrawable(R.drawable.more_btn)).into(((ViewHolderCommon) holder).ivAvatar);
            } else {
                Glide.with(mContext).load(ConfigUtil.getFileServerUrl(item)).into(((ViewHolderCommon) holder).ivAvatar);
            }
            if (position == 0) {
                // Only position 0 gets zero margins; other positions keep the margins from the
                // item layout.
                setMargins(((ViewHolderCommon) holder).rLayout, 0, 0, 0, 0);
            }
        }
        AppMethodBeat.o(200157);
    }

    /**
     * Changes the margins only when the view's layout params support them and otherwise does
     * nothing; requestLayout makes the new margins take effect on the next layout pass.
     */
    public void setMargins(View v, int l, int t, int r, int b) {
        AppMethodBeat.i(200158);
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
        AppMethodBeat.o(200158);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(200159);
        // Caps the count at three, so entries past index 2 are never bound; an empty list yields
        // zero cells.
        int minNum = Math.min(mDatas.size(), 3);
        AppMethodBeat.o(200159);
        return minNum;
    }

    /**
     * Holds the avatar image and its surrounding RelativeLayout, found once by id when the holder
     * is created.
     */
    public static class ViewHolderCommon extends RecyclerView.ViewHolder {
        RoundImageView ivAvatar;
        RelativeLayout rLayout;

        public ViewHolderCommon(View view) {
            super(view);
            AppMethodBeat.i(200155);
            ivAvatar = view.findViewById(R.id.iv_avatar);
            rLayout = view.findViewById(R.id.relayout);
            AppMethodBeat.o(200155);
        }
    }
}
