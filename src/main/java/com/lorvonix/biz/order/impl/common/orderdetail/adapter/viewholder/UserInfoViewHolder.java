/*
 * Caches the views of a contact row whose layout holds two blocks. One block is for a single
 * contact, with avatar, name, logo, description, phone, car number, IM badge and call icon. The
 * other is for two contacts side by side, each with an avatar, a name, a description and an extra
 * container. The constructor resolves both groups once by id, whichever block a row later shows.
 */
package com.lorvonix.biz.order.impl.common.orderdetail.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvonix.biz.order.impl.R;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderContactAvatarLayout;
import com.lorvonix.biz.order.impl.consignor.orderlist.widget.OrderImBadgeLayout;

public class UserInfoViewHolder extends BaseViewHolder {
    /**
     * Fields from here through mIvSingleContactCall belong to the single-contact block rooted at
     * layout_single_contact.
     */
    public LinearLayout mLayoutSingleContact;
    public OrderContactAvatarLayout mIvSingleContactAvatar;
    public TextView mTvSingleContactName;
    public ImageView iv_truckVanguardLogo;
    public TextView mTvSingleContactDesc;
    public TextView mTvSinglePhoneNum;
    public TextView mTvSingleCarNum;
    public OrderImBadgeLayout mLayoutSingleContactIm;
    public ImageView mIvSingleContactCall;

    /**
     * The double-contact block repeats the avatar, name, description and container set for two
     * contacts, told apart by the 1 and 2 suffixes in the field and id names.
     */
    public LinearLayout mLayoutDoubleContact;
    public OrderContactAvatarLayout mIvDoubleContactAvatar1;
    public TextView mTvDoubleContactName1;
    public TextView mTvDoubleContactDesc1;
    public LinearLayout mLayoutDoubleContactMore1;

    public OrderContactAvatarLayout mIvDoubleContactAvatar2;
    public TextView mTvDoubleContactName2;
    public TextView mTvDoubleContactDesc2;
    public LinearLayout mLayoutDoubleContactMore2;

    /**
     * Ids from both blocks are looked up; any id absent from the inflated layout leaves its field
     * null.
     */
    public UserInfoViewHolder(int type, View itemView) {
        super(type, itemView);

        mLayoutSingleContact = (LinearLayout) itemView.findViewById(R.id.layout_single_contact);
        mIvSingleContactAvatar = (OrderContactAvatarLayout) itemView.findViewById(R.id.iv_single_contact_avatar);
        mTvSingleContactName = (TextView) itemView.findViewById(R.id.tv_single_contact_name);
        // The logo and IM badge lookups rely on generic findViewById type inference instead of an
        // explicit cast, with the same result.
        iv_truckVanguardLogo = itemView.findViewById(R.id.iv_truckVanguardLogo);
        mTvSingleContactDesc = (TextView) itemView.findViewById(R.id.tv_single_contact_desc);
        mTvSinglePhoneNum = (TextView) itemView.findViewById(R.id.tv_single_phone_num);
        mTvSingleCarNum = (TextView) itemView.findViewById(R.id.tv_single_car_num);
        mLayoutSingleContactIm = itemView.findViewById(R.id.layout_single_contact_im);
        mIvSingleContactCall = (ImageView) itemView.findViewById(R.id.iv_single_contact_call);

        mLayoutDoubleContact = (LinearLayout) itemView.findViewById(R.id.layout_double_contact);
        mIvDoubleContactAvatar1 = (OrderContactAvatarLayout) itemView.findViewById(R.id.iv_double_contact_avatar1);
        mTvDoubleContactName1 = (TextView) itemView.findViewById(R.id.tv_double_contact_name1);
        mTvDoubleContactDesc1 = (TextView) itemView.findViewById(R.id.tv_double_contact_desc1);
        mLayoutDoubleContactMore1 = (LinearLayout) itemView.findViewById(R.id.layout_double_contact_more1);

        mIvDoubleContactAvatar2 = (OrderContactAvatarLayout) itemView.findViewById(R.id.iv_double_contact_avatar2);
        mTvDoubleContactName2 = (TextView) itemView.findViewById(R.id.tv_double_contact_name2);
        mTvDoubleContactDesc2 = (TextView) itemView.findViewById(R.id.tv_double_contact_desc2);
        mLayoutDoubleContactMore2 = (LinearLayout) itemView.findViewById(R.id.layout_double_contact_more2);
    }
}
