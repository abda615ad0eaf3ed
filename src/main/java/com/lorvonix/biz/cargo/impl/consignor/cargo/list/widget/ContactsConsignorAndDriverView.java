package com.lorvonix.biz.cargo.impl.consignor.cargo.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderDetailResp;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.UpstreamOrderListItem;
import com.lorvonix.biz.cargo.impl.databinding.ItemContactsLayoutBinding;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;

/**
 * The contacts of an upstream order: the enterprise contact alone, or the enterprise contact and
 * the carrying driver side by side. Tapping a contact hands it to the listener, which offers a
 * call or a chat. With chat on, each contact shows its unread messages.
 */
public class ContactsConsignorAndDriverView extends FrameLayout {

    /** Taps on the contacts of an order detail. */
    public interface ContactsMoreClickListener {
        void onIM_PhoneClick_1(UpstreamOrderDetailResp.EnterpriseInfoBean enterpriseInfoBean);

        void onIM_PhoneClick_2(UpstreamOrderDetailResp.DriverInfoBean driverInfoBean);
    }

    /** Taps on the contacts of an order in the list. */
    public interface ContactsMoreClickListListener {
        void onIM_PhoneClick_list_1(UpstreamOrderListItem.EnterpriseInfoBean enterpriseInfoBean);

        void onIM_PhoneClick_list_2(UpstreamOrderListItem.DriverInfoBean driverInfoBean);
    }

    private static final String ROLE_ENTERPRISE = "企业联系人";
    private static final String ROLE_DRIVER = "承运司机";

    private final ItemContactsLayoutBinding mBinding;
    private ContactsMoreClickListener mClickListener;
    private ContactsMoreClickListListener mListClickListener;

    public ContactsConsignorAndDriverView(Context context) {
        this(context, null);
    }

    public ContactsConsignorAndDriverView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ItemContactsLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void setOnContactsMoreClickListener(ContactsMoreClickListener listener) {
        mClickListener = listener;
    }

    public void setOnContactsMoreClickListListener(ContactsMoreClickListListener listener) {
        mListClickListener = listener;
    }

    public void setData(final UpstreamOrderDetailResp.DriverInfoBean driver, final UpstreamOrderDetailResp.EnterpriseInfoBean enterprise,
                        Long upstreamOrderId, boolean showIm) {
        show(driver, enterprise, showIm,
                v -> {
                    if (mClickListener != null && enterprise != null) {
                        mClickListener.onIM_PhoneClick_1(enterprise);
                    }
                },
                v -> {
                    if (mClickListener != null && driver != null) {
                        mClickListener.onIM_PhoneClick_2(driver);
                    }
                });
    }

    public void setData_List(final UpstreamOrderListItem.DriverInfoBean driver, final UpstreamOrderListItem.EnterpriseInfoBean enterprise,
                             long upstreamOrderId, boolean showIm) {
        show(driver, enterprise, showIm,
                v -> {
                    if (mListClickListener != null && enterprise != null) {
                        mListClickListener.onIM_PhoneClick_list_1(enterprise);
                    }
                },
                v -> {
                    if (mListClickListener != null && driver != null) {
                        mListClickListener.onIM_PhoneClick_list_2(driver);
                    }
                });
    }

    private void show(UpstreamOrderListItem.ContactBean driver, UpstreamOrderListItem.ContactBean enterprise, boolean showIm,
                      OnClickListener enterpriseClick, OnClickListener driverClick) {
        mBinding.tvChatCount.setVisibility(GONE);
        if (driver == null) {
            mBinding.rlOneContacts.setVisibility(VISIBLE);
            mBinding.llTwoContacts.setVisibility(GONE);
            mBinding.tvOneContactsName.setText(enterprise != null ? enterprise.getName() : "");
            mBinding.tvOneContactsTag.setText(ROLE_ENTERPRISE);
            mBinding.ivOneContactsChat.setVisibility(showIm ? VISIBLE : GONE);
            mBinding.rlOneContacts.setOnClickListener(enterpriseClick);
            mBinding.ivOneContactsCall.setOnClickListener(enterpriseClick);
            mBinding.ivOneContactsChat.setOnClickListener(enterpriseClick);
            showUnread(mBinding.tvChatCountConsignor, showIm ? enterprise : null);
            mBinding.tvChatCountDriver.setVisibility(GONE);
        } else {
            mBinding.rlOneContacts.setVisibility(GONE);
            mBinding.llTwoContacts.setVisibility(VISIBLE);
            mBinding.tvTwoContactsName1.setText(enterprise != null ? enterprise.getName() : "");
            mBinding.tvTwoContactsTag1.setText(ROLE_ENTERPRISE);
            mBinding.tvTwoContactsName2.setText(driver.getName());
            mBinding.tvTwoContactsTag2.setText(ROLE_DRIVER);
            mBinding.tvTwoContactsProtocolStatus1.setVisibility(GONE);
            mBinding.tvTwoContactsProtocolStatus2.setVisibility(GONE);
            mBinding.llTwoContactsConfig1.setOnClickListener(enterpriseClick);
            mBinding.llTwoContactsConfig2.setOnClickListener(driverClick);
            showUnread(mBinding.tvChatCountConsignor, showIm ? enterprise : null);
            showUnread(mBinding.tvChatCountDriver, showIm ? driver : null);
        }
    }

    private void showUnread(TextView badge, UpstreamOrderListItem.ContactBean contact) {
        int unread = 0;
        IChatDataSourceService chat = ApiManager.getImpl(IChatDataSourceService.class);
        if (contact != null && contact.getImObj() != null && chat != null) {
            unread = chat.getUserUnreadMsgCount(contact.getImObj().userId);
        }
        badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        badge.setText(unread <= 99 ? String.valueOf(unread) : "99+");
    }
}
