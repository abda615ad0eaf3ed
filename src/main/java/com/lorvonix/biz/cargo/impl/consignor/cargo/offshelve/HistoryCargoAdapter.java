/*
 * Shows the off-shelf cargo as RecyclerView rows and passes each row's resend and collect taps to
 * the OffShelveCargoContract given at construction. The adapter keeps its own list: setData
 * replaces it and addItems appends to it, and neither calls a notify method, so the caller must
 * refresh the view after changing the data. Each bind sets every visibility and listener again,
 * because holders are reused for other items. After a collect succeeds, only the row of the
 * reported item is redrawn.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvonix.biz.cargo.impl.consignor.cargo.offshelve.data.SimpleCargoItem;
import com.lorvonix.biz.cargo.impl.databinding.ItemOffShelveCargoBinding;
import com.lorvonix.lib.loader.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Rows of the off-shelf cargo: route, cargo, publish time, the reason it went off the shelf, and the
 * buttons that publish it again or mark it as a frequent cargo.
 */
public class HistoryCargoAdapter extends RecyclerView.Adapter<HistoryCargoAdapter.CargoViewHolder> {
    /**
     * Holds the adapter's own rows. addAll copies the elements into this list, so adding to or
     * removing from the caller's list later does not change what is shown.
     */
    private final List<SimpleCargoItem> mItems = new ArrayList<>();
    private final Context mContext;
    private final OffShelveCargoContract mPresenter;
    /**
     * The pattern gives the month and day without leading zeros and the time in 24-hour form. It
     * uses the device's default locale and time zone.
     */
    private final SimpleDateFormat mTimeFormat = new SimpleDateFormat("M月d日 HH:mm");

    /**
     * The items pass through setData, so a null list starts the adapter empty and does not fail.
     */
    public HistoryCargoAdapter(List<SimpleCargoItem> items, Context context, OffShelveCargoContract presenter) {
        mContext = context;
        mPresenter = presenter;
        setData(items);
    }

    /**
     * Clears the rows first, then reuses addItems, so null here also leaves the list empty.
     */
    public void setData(List<SimpleCargoItem> items) {
        mItems.clear();
        addItems(items);
    }

    /**
     * A null list is ignored. Because no notify call follows, the caller must refresh the shown
     * rows.
     */
    public void addItems(List<SimpleCargoItem> items) {
        if (items != null) {
            mItems.addAll(items);
        }
    }

    @NonNull
    @Override
    public CargoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CargoViewHolder(ItemOffShelveCargoBinding.inflate(LayoutInflater.from(mContext), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CargoViewHolder holder, int position) {
        // The item is final so that the click listeners made below can capture it.
        final SimpleCargoItem item = mItems.get(position);
        ItemOffShelveCargoBinding binding = holder.binding;
        binding.tvStartEnd.setText(item.getStartName() + " - " + item.getEndName());
        binding.tvTruckCargoPrice.setText(SpecialLineCargoFormatter.format(item));
        // manualTime is read as epoch milliseconds, which is what the Date(long) constructor
        // expects.
        binding.tvPublishTime.setText(mTimeFormat.format(new Date(item.getManualTime())));
        setTextOrGone(binding.tvShortWayFee, item.shortWayFee);
        // The reason block is hidden when the reason is null or empty. The text is still set,
        // which clears any reason left by a reused holder.
        binding.reasonLayout.setVisibility(TextUtils.isEmpty(item.getDeleteReason()) ? View.GONE : View.VISIBLE);
        binding.tvReasonTag.setText(item.getDeleteReason());
        // The icon is loaded only when a URL is present. Otherwise the view is hidden, so a reused
        // holder never keeps an earlier row's icon.
        if (TextUtils.isEmpty(item.getCargoInsuranceIcon())) {
            binding.imgInsurance.setVisibility(View.GONE);
        } else {
            binding.imgInsurance.setVisibility(View.VISIBLE);
            ImageLoader.with(mContext).load(item.getCargoInsuranceIcon()).into(binding.imgInsurance);
        }
        // This list never shows the company header, whatever the item holds.
        binding.companyHeaderLayout.setVisibility(View.GONE);
        binding.btnReSend.setVisibility(item.hideResendButton ? View.GONE : View.VISIBLE);
        // A new listener is set on every bind so that a reused holder acts on its current item and
        // not on an earlier one.
        binding.btnReSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.resend(v.getContext(), item);
            }
        });
        binding.btnCollect.setText(item.isFavCargo() ? "已设为常发" : "设为常发");
        binding.rlCollectBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the opposite of the current state. For example, an item with isFavCargo
                // false is sent with true, which sets it as a frequent cargo.
                mPresenter.collect(item, !item.isFavCargo(), new CollectCallback() {
                    @Override
                    public void onSuccess(SimpleCargoItem collected) {
                        // Finds the row through indexOf on the reported item. If the item has left
                        // the list, the index is -1 and nothing is redrawn.
                        int index = mItems.indexOf(collected);
                        if (index >= 0) {
                            notifyItemChanged(index);
                        }
                    }

                    // A failed collect leaves the row unchanged.
                    @Override
                    public void onFailed(SimpleCargoItem failed) {
                    }
                });
            }
        });
    }

    /**
     * Hides the view when the text is null or empty. The text is set in both cases, so no stale
     * text is left behind.
     */
    private static void setTextOrGone(TextView view, String text) {
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        view.setText(text);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    /**
     * Keeps the generated binding so that onBindViewHolder can reach the row's views without
     * looking them up again.
     */
    static class CargoViewHolder extends RecyclerView.ViewHolder {
        final ItemOffShelveCargoBinding binding;

        CargoViewHolder(ItemOffShelveCargoBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
