/*
 * Row holder that inflates a fixed placeholder layout. Its fl_content view takes its height from
 * the bound bean, and it shows no other bean data.
 */
package com.lorvonix.biz.cargo.impl.common.detail.ui.rn;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.common.detail.ui.bean.CargoDetailRNPlaceHolderBean;
import com.lorvonix.lib.commonbusiness.ymmbase.framework.list.RecyclerViewHolder;

public class CargodetailRNPlaceHolder extends RecyclerViewHolder {
    private static final String TAG = "CargodetailRNPlaceHolder";
    private Context mContext;
    private View itemView;
    private View parentView;

    public CargodetailRNPlaceHolder(Context context, ViewGroup parent) {
        // The layout is inflated with attachToRoot false. The parent supplies the layout params,
        // while the list adds the view itself.
        this(LayoutInflater.from(context).inflate(R.layout.layout_cargo_detail_place_holder, parent, false), context);
        parentView = parent;
    }

    public CargodetailRNPlaceHolder(View view, Context context) {
        super(view);
        this.mContext = context;
        this.itemView = view;
    }

    @Override
    public void setData(Object data) {
        setData((CargoDetailRNPlaceHolderBean) data);
    }

    /**
     * A null bean leaves the height from the previous bind in place.
     */
    public void setData(CargoDetailRNPlaceHolderBean cargoDetailRNPlaceHolderBean) {
        super.setData(cargoDetailRNPlaceHolderBean);
        if (cargoDetailRNPlaceHolderBean != null){
            // The height is written into the existing layout params object without a
            // setLayoutParams call.
            itemView.findViewById(R.id.fl_content).getLayoutParams().height = cargoDetailRNPlaceHolderBean.getHeight();
        }
    }

    public CargoDetailRNPlaceHolderBean getData() {
        return null;
    }

}
