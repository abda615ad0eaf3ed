/*
 * Shows a row of driver-type logo images in a RecyclerView, each taken from a DriverTypeBean
 * holding a logo URL and a jump schema. onBindViewHolder loads the logo with Glide. When the
 * schema is non-empty, tapping the image opens it through BaseRouteUtil.jumpWithXRoute. An
 * optional LinearLayout.LayoutParams given to setLayoutParams is applied to each image bound after
 * that call. DriverTypeBean's two setData overloads copy the same two values out of two different
 * response DTO types, so either response type can feed this adapter.
 */
package com.lorvonix.biz.order.impl.calllog.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.order.impl.R;
import com.mb.cargomatch.biz.search.calllog.response.ConsignorDriverCallResponseItem;
import com.lorvonix.biz.order.impl.calllog.response.ConsignorGoodsCallLogResponseItem;
import com.lorvonix.biz.order.impl.common.utils.BaseRouteUtil;

import java.util.List;

public class ConsignorGoodsTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private LinearLayout.LayoutParams layoutParams;
    private Context context;
    private List<DriverTypeBean> data;

    public ConsignorGoodsTypeAdapter(Context context, List<DriverTypeBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        AppMethodBeat.i(200201);
        // With a null parent, the root element's layout_ attributes from the XML are not applied
        // to the item view.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_consignor_goods_driver_type, null);
        MyViewHolder myViewHolder = new MyViewHolder(view);
        AppMethodBeat.o(200201);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AppMethodBeat.i(200202);
        // The cast holds because onCreateViewHolder is the only place holders are made, and it
        // always returns MyViewHolder.
        MyViewHolder viewHolder = (MyViewHolder) holder;
        // One params object is set on every image bound while it is present; cells bound before
        // setLayoutParams keep their old params until they are rebound.
        if (layoutParams != null) {
            viewHolder.imgDriverType.setLayoutParams(layoutParams);
        }
        Glide.with(context).load(data.get(position).getAvatarLogoUrl()).into(viewHolder.imgDriverType);
        // Declared final so the anonymous listener below can capture it.
        final String avatarJumpSchema = data.get(position).getAvatarJumpSchema();
        if (avatarJumpSchema != null && !avatarJumpSchema.isEmpty()) {
            viewHolder.imgDriverType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppMethodBeat.i(200197);
                    BaseRouteUtil.jumpWithXRoute(context, avatarJumpSchema, null);
                    AppMethodBeat.o(200197);
                }
            });
        } else {
            // Holders are recycled, so a listener left from a previously bound item must be
            // removed. setClickable(false) follows because setOnClickListener marks the view
            // clickable even when given null.
            viewHolder.imgDriverType.setOnClickListener(null);
            viewHolder.imgDriverType.setClickable(false);
        }
        AppMethodBeat.o(200202);
    }

    public void setLayoutParams(LinearLayout.LayoutParams layoutParams) {
        this.layoutParams = layoutParams;
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(200203);
        int size = data.size();
        AppMethodBeat.o(200203);
        return size;
    }

    /**
     * Keeps the logo image found once by id, so binding does not search the view tree again.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imgDriverType;

        public MyViewHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(200200);
            imgDriverType = itemView.findViewById(R.id.img_driver_type);
            AppMethodBeat.o(200200);
        }
    }

    public static class DriverTypeBean {
        private String avatarLogoUrl;
        private String avatarJumpSchema;

        /**
         * The caller must pass a non-null DTO; each overload overwrites both the logo URL and the
         * jump schema.
         */
        public void setData(ConsignorDriverCallResponseItem.ContactedUserInfoDTO.DriverTypeLogoListDTO driverTypeLogoListDTO) {
            AppMethodBeat.i(200198);
            this.avatarLogoUrl = driverTypeLogoListDTO.getAvatarLogoUrl();
            this.avatarJumpSchema = driverTypeLogoListDTO.getAvatarJumpSchema();
            AppMethodBeat.o(200198);
        }

        public void setData(ConsignorGoodsCallLogResponseItem.ContactDriverComponentDTO.ContactDriverModelListDTO.ContactedUserInfoDTO.DriverTypeLogoListDTO driverTypeLogoListDTO) {
            AppMethodBeat.i(200199);
            this.avatarLogoUrl = driverTypeLogoListDTO.getAvatarLogoUrl();
            this.avatarJumpSchema = driverTypeLogoListDTO.getAvatarJumpSchema();
            AppMethodBeat.o(200199);
        }

        public String getAvatarLogoUrl() {
            return avatarLogoUrl;
        }

        public void setAvatarLogoUrl(String avatarLogoUrl) {
            this.avatarLogoUrl = avatarLogoUrl;
        }

        public String getAvatarJumpSchema() {
            return avatarJumpSchema;
        }

        public void setAvatarJumpSchema(String avatarJumpSchema) {
            this.avatarJumpSchema = avatarJumpSchema;
        }
    }
}
