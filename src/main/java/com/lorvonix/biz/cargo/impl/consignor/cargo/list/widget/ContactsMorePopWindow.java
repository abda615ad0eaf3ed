/*
 * A MATCH_PARENT popup built from a data-bound layout. It shows the contact's role and name, a
 * call button when a phone number exists, a chat button when the caller asks for one, and an
 * unread badge read from the chat service. The two setters attach the listeners the buttons
 * notify, and each also replaces the contact and order id those notifications carry. A tap reaches
 * a listener only if its setter was called first. show() toggles the window and runs the slide and
 * dim animations, and every click then dismisses it.
 */
package com.lorvonix.biz.cargo.impl.consignor.cargo.list.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners.ICallListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.listeners.IContactImListener;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.response.ContactInfo;
import com.lorvonix.biz.cargo.impl.databinding.ContactsMorePopWindowBinding;
import com.lorvonix.lib.componentcore.ApiManager;
import com.lorvonix.lib.lib_im_service.IChatDataSourceService;

/**
 * Full-screen sheet offering a call or a chat with one contact of an upstream order.
 */
public class ContactsMorePopWindow extends PopupWindow implements View.OnClickListener {
    private final ContactsMorePopWindowBinding mBinding;
    private ICallListener mCallListener;
    private IContactImListener mContactImListener;
    private long mOrderId;
    private ContactInfo mContactInfo;

    public ContactsMorePopWindow(Context context, ContactInfo contactInfo, boolean showIm) {
        mContactInfo = contactInfo;
        mBinding = ContactsMorePopWindowBinding.inflate(LayoutInflater.from(context));
        setContentView(mBinding.getRoot());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable and outside-touchable with a non-null background drawable lets a touch
        // outside or the back key close the window.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable());

        mBinding.title.setText(contactInfo.getRoleName() + ": " + contactInfo.getName());
        mBinding.close.setOnClickListener(this);
        mBinding.alpha.setOnClickListener(this);
        // A call is offered only when there is a CallInfo with a non-empty number; a null CallInfo
        // or an empty number hides the button.
        boolean canCall = contactInfo.getCallInfo() != null && !TextUtils.isEmpty(contactInfo.getCallInfo().otherSideTelephone);
        mBinding.call.setVisibility(canCall ? View.VISIBLE : View.GONE);
        mBinding.call.setOnClickListener(this);
        // Whether chat is shown depends only on the caller's showIm flag.
        mBinding.im.setVisibility(showIm ? View.VISIBLE : View.GONE);
        mBinding.im.setOnClickListener(this);
        int unread = 0;
        // The chat service may be missing. In that case, or when chat is hidden or ImInfo is null,
        // unread stays 0 and the badge stays hidden.
        IChatDataSourceService chat = ApiManager.getImpl(IChatDataSourceService.class);
        if (showIm && contactInfo.getImInfo() != null && chat != null) {
            unread = chat.getUserUnreadMsgCount(contactInfo.getImInfo().getUserId());
        }
        mBinding.tvChatCount.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Counts above 99 are capped, so 5 shows "5" and 120 shows "99+". At 0 the text is still
        // set, but the badge is GONE.
        mBinding.tvChatCount.setText(unread <= 99 ? String.valueOf(unread) : "99+");
    }

    /**
     * Each setter overwrites mOrderId and mContactInfo, so whichever setter ran last decides what
     * both buttons report.
     */
    public void setCallListener(ICallListener listener, long orderId, ContactInfo contactInfo) {
        mCallListener = listener;
        mOrderId = orderId;
        mContactInfo = contactInfo;
    }

    public void setContactListener(IContactImListener listener, long orderId, ContactInfo contactInfo) {
        mContactImListener = listener;
        mOrderId = orderId;
        mContactInfo = contactInfo;
    }

    /** Shows the sheet over the whole window, or closes it when it is showing. */
    public void show(View parent) {
        // Calling show on a sheet that is already open closes it, so this one method works as a
        // toggle.
        if (isShowing()) {
            dismiss();
            return;
        }
        // Anchored at the top-left with no offset; because its size is MATCH_PARENT, the sheet
        // covers the whole window.
        showAtLocation(parent, Gravity.START | Gravity.TOP, 0, 0);
        mBinding.content.startAnimation(AnimationUtils.loadAnimation(parent.getContext(), R.anim.contact_more_enter_animation));
        // The dim layer is opaque black, faded from 0 to half opacity over 300 ms; fill-after
        // keeps it at half opacity.
        AlphaAnimation dim = new AlphaAnimation(0f, 0.5f);
        dim.setDuration(300);
        dim.setFillAfter(true);
        mBinding.alpha.setBackgroundColor(0xFF000000);
        mBinding.alpha.startAnimation(dim);
    }

    @Override
    public void onClick(View v) {
        // Only the call and chat buttons notify a listener. Close and the dim area fall straight
        // through to dismiss, and so does a button whose listener was never set.
        if (v == mBinding.call) {
            if (mCallListener != null) {
                mCallListener.call(mContactInfo.getCallInfo(), mOrderId, mContactInfo.getRoleName());
            }
        } else if (v == mBinding.im) {
            if (mContactImListener != null) {
                mContactImListener.contactIm(mContactInfo.getImInfo(), mOrderId, mContactInfo.getRoleName());
            }
        }
        // Every click dismisses the sheet, after any listener call has returned.
        dismiss();
    }
}
