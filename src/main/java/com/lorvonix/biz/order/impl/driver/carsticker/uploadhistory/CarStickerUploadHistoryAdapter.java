/*
 * Binds upload-history entries to list rows. Each row shows the upload time, a status text
 * coloured by status and up to three sticker slots, and a tap opens the entry's scheme through
 * Router. The adapter also supplies its last entry's createTime, which
 * CarStickerUploadHistoryActivity uses as the paging cursor for both refresh and load more.
 */
package com.lorvonix.biz.order.impl.driver.carsticker.uploadhistory;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.driver.carsticker.net.model.CarSticker;
import com.lorvonix.biz.order.impl.driver.carsticker.net.response.CarStickerUploadHistoryResponse;
import com.lorvonix.biz.order.impl.driver.carsticker.uploadsticker.StickerItemView;
import com.lorvonix.lib.scheme.Router;
import com.lorvonix.lib.ui.recyclerview.adapter.DefaultRecyclerAdapter;
import com.lorvonix.lib.ui.recyclerview.adapter.RecyclerViewHolder;

import java.util.List;

public class CarStickerUploadHistoryAdapter extends DefaultRecyclerAdapter<CarStickerUploadHistoryResponse.CarStickerHistory> {

    public CarStickerUploadHistoryAdapter(List<CarStickerUploadHistoryResponse.CarStickerHistory> data, Context context) {
        super(data, context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_car_sticker_upload_history;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final CarStickerUploadHistoryResponse.CarStickerHistory carStickerHistory) {
        updateViewData(holder, carStickerHistory);

    }

    /**
     * Returns early on a null holder. The history entry must not be null, because its fields are
     * read without a check.
     */
    private void updateViewData(RecyclerViewHolder viewHolder, final CarStickerUploadHistoryResponse.CarStickerHistory carStickerHistory) {
        if (viewHolder == null)
            return;

        TextView tvTime = viewHolder.getTextView(R.id.tv_time);
        TextView tvStatus = viewHolder.getTextView(R.id.tv_status);
        StickerItemView stickerF = (StickerItemView) viewHolder.getView(R.id.sticker_front);
        StickerItemView stickerL = (StickerItemView) viewHolder.getView(R.id.sticker_left);
        StickerItemView stickerR = (StickerItemView) viewHolder.getView(R.id.sticker_right);

        tvTime.setText(carStickerHistory.uploadTime);
        tvStatus.setText(carStickerHistory.statusDesc);
        tvStatus.setTextColor(getStatusContent(carStickerHistory.getStatusInt()));

        // Stickers fill the three slots by list position. For example, a list of two puts index 0
        // in the front slot and index 1 in the left slot, and clears the right slot; entries past
        // index 2 are never shown.
        int stickerNum = carStickerHistory.actualStickerList == null ? 0 : carStickerHistory.actualStickerList.size();

        update(stickerF, stickerNum > 0 ? carStickerHistory.actualStickerList.get(0) : null);
        update(stickerL, stickerNum > 1 ? carStickerHistory.actualStickerList.get(1) : null);
        update(stickerR, stickerNum > 2 ? carStickerHistory.actualStickerList.get(2) : null);

        // The listener is set on every bind, so a recycled row opens the scheme of the entry it
        // now shows. If Router returns no intent, the tap does nothing.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = Router.route(mContext, Uri.parse(carStickerHistory.carStickerScheme));
                if (intent != null) {
                    mContext.startActivity(intent);
                }
            }
        });
    }

    private void update(StickerItemView item, CarSticker sticker) {
        // A missing view is skipped. A missing sticker empties the slot so no earlier data shows.
        if (item == null)
            return;
        if (sticker == null) {
            item.setTagContent(null);
            item.setSticker(null, false);
            return;
        }

        item.setDisplayMode();
        item.setTagContent(sticker.stickerTagStr);
        item.setSticker(sticker.imageUrl, true);
        item.removeErrorPlaceHolder();
    }

    /**
     * Returns the last entry's createTime, or "" when there is no data; with three entries it
     * returns the third one's createTime. The row displays uploadTime, but paging is keyed on
     * createTime.
     */
    public String getLastItemCreateTime(){
        CarStickerUploadHistoryResponse.CarStickerHistory history = null;
        if (mData != null && mData.size() > 0){
            history = mData.get(mData.size() - 1);
        }

        return history == null ? "" : history.createTime;
    }


    private int getStatusContent(int status) {
        // The grey colour from resources is the default and is overridden only for the one status
        // checked below.
        int color = mContext.getResources().getColor(R.color.color_999999);
        // status 3 is shown in orange, all others in grey
        if (status == 3) {
            color = Color.parseColor("#F94E13");
        }

        return color;
    }

}
