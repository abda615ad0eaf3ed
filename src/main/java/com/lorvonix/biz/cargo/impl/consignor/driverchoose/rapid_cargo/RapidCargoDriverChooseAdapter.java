/*
 * Renders each driver search result as a list row with avatar, name, dialable phone, call-in time
 * and truck summary. getView recycles rows through a holder kept in the view tag and passes each
 * item to bindView. bindView resets every view for that item, because a recycled row still holds
 * state from an earlier item. Taps go to inherited actions: the assign button calls locateHim and
 * the driver info area calls viewDriverDetailInfo.
 */
package com.lorvonix.biz.cargo.impl.consignor.driverchoose.rapid_cargo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.metadata.TruckConfiguration;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.data.http.response.DriverSearchItem;
import com.lorvonix.biz.cargo.impl.consignor.driverchoose.ui.adapter.BaseDriverChooseAdapter;
import com.lorvonix.biz.cargomatch.common.driver.cargo.ConfigUtil;
import com.lorvonix.lib.commonbusiness.ymmbase.image.BmpTransformCompat;
import com.lorvonix.lib.commonbusiness.ymmbase.util.TimeUtils;
import com.lorvonix.lib.commonbusiness.ymmbase.util.UiTools;
import com.lorvonix.lib.loader.ImageLoader;

public class RapidCargoDriverChooseAdapter extends BaseDriverChooseAdapter {

    public RapidCargoDriverChooseAdapter(Context context, long cargoId) {
        super(context, cargoId);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MyViewHolder holder = null;

        // A null convertView means there is no row to reuse, so the layout is inflated once and
        // its holder is cached in the tag; otherwise the cached holder is read back, which avoids
        // repeated findViewById calls.
        if (convertView == null) {
            convertView = getLayoutInflater().inflate(R.layout.rapaid_cargo_item_called_driver, parent, false);
            holder = new MyViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (MyViewHolder) convertView.getTag();
        }

        final DriverSearchItem item = getItem(position);

        // The row is last when its position equals the size minus one, for example position 4 of 5
        // items, and the last row hides its divider.
        bindView(holder, item, position == getDatas().size() - 1);

        return convertView;
    }

    private class MyViewHolder {
        ImageView avatarIv;
        TextView nameTv;
        TextView phoneTv;
        TextView carInfoTv;
        TextView callTimeTv;
        TextView assignBtn;
        View line;
        View driverInfo;

        public MyViewHolder(View convertView) {
            this.avatarIv = (ImageView) convertView.findViewById(R.id.avatar);
            this.nameTv = (TextView) convertView.findViewById(R.id.name);
            this.phoneTv = (TextView) convertView.findViewById(R.id.phone);
            this.carInfoTv = (TextView) convertView.findViewById(R.id.car_info);
            this.callTimeTv = (TextView) convertView.findViewById(R.id.time);
            this.assignBtn = (TextView) convertView.findViewById(R.id.assign);
            this.line = convertView.findViewById(R.id.line);
            this.driverInfo = convertView.findViewById(R.id.driver_info);
        }
    }

    private void bindView(MyViewHolder holder, final DriverSearchItem item, boolean isLast) {
        // The avatar is loaded from the file server URL built from item.picture, cropped to fill
        // the view and given rounded corners, and the placeholder shows until the image arrives.
        ImageLoader.with(getContext()).load(ConfigUtil.getFileServerUrl(item.picture))
                .centerCrop()
                .transform(BmpTransformCompat.RoundCorner(getContext(), 5))
                .placeHolder(mAvatarPlaceholder)
                .into(holder.avatarIv);

        holder.nameTv.setText(item.driverName);

        String phoneFullNumber = "";
        // A non-empty longTelephone wins; otherwise the numeric telephone is turned into text, so
        // longTelephone "" with telephone 12345 shows "12345".
        if(!TextUtils.isEmpty(item.longTelephone)){
            phoneFullNumber = item.longTelephone;
        }else{
            phoneFullNumber = ""+item.telephone;
        }

        holder.phoneTv.setText(phoneFullNumber);
        // The listener is set or cleared on every bind, so a recycled row never dials an earlier
        // driver.
        if (!TextUtils.isEmpty(phoneFullNumber)) {
            holder.phoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The number is read again from the item when the tap happens, with the same
                    // preference as above, and is then passed to the dialing helper.
                    String fullNumberFinal = !TextUtils.isEmpty(item.longTelephone)? item.longTelephone : ""+item.telephone;
                    UiTools.sendToCall(getContext(), fullNumberFinal);
                }
            });
        } else {
            holder.phoneTv.setOnClickListener(null);
        }

        // Only a positive callUpdateTime shows the call-in line, formatted by TimeUtils and
        // followed by 拨入; otherwise the view is GONE so it takes no space.
        if (item.callUpdateTime > 0) {
            holder.callTimeTv.setVisibility(View.VISIBLE);
            holder.callTimeTv.setText(TimeUtils.getTimeInThreeDayString(item.callUpdateTime) + " 拨入");
        } else {
            holder.callTimeTv.setVisibility(View.GONE);
        }

        holder.carInfoTv.setText(composeTruckInfoCarNo(item));

        holder.assignBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                locateHim(item);
            }
        });

        if(isLast)
            holder.line.setVisibility(View.GONE);
        else
            holder.line.setVisibility(View.VISIBLE);

        holder.driverInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewDriverDetailInfo(item);
            }
        });
    }

    /**
     * Joins the car number, length and type with single spaces and skips an empty number or
     * length. For example, number "A1", length "6米" and type "T" give "A1 6米 T". The type is
     * appended last and skipped when empty.
     */
    private String composeTruckInfoCarNo(DriverSearchItem item) {
        // carId is used when it is not empty, and carNumber is the fallback.
        String carno = !TextUtils.isEmpty(item.carId) ? item.carId : item.carNumber;

        String truckLength = "";
        // A length of 0 or less leaves this part empty, so it is skipped.
        if (item.truckLength > 0) {
            truckLength = item.truckLength + "米";
        }

        // A truck type missing from the display map gives null, which TextUtils.isEmpty treats as
        // empty, so that part is skipped.
        String truckTypeStr = TruckConfiguration.truckTypeApiForShow().get(item.truckType);
        String[] finalList = new String[]{carno, truckLength, truckTypeStr};

        StringBuilder res = new StringBuilder();

        if (!TextUtils.isEmpty(finalList[0])) {
            res.append(finalList[0] + " ");
        }
        if (!TextUtils.isEmpty(finalList[1])) {
            res.append(finalList[1] + " ");
        }
        if (!TextUtils.isEmpty(finalList[2])) {
            res.append(finalList[2]);
        }

        return res.toString();
    }

}
