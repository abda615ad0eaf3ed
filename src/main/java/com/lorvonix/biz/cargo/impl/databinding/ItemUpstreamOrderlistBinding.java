/*
 * Holds typed references to every view of an inflated item_upstream_orderlist layout. That is a
 * LinearLayout root containing four ImageViews, a ContactsConsignorAndDriverView, two
 * LinearLayouts, a RelativeLayout and nine TextViews. The inflate overloads create the view tree
 * and pass it to bind. bind checks all seventeen ids one at a time, in the order of the
 * constructor parameters, and builds the binding only when each one resolves. The first id that
 * finds no view is named in a NullPointerException, and the ids after it are not checked.
 */
package com.lorvonix.biz.cargo.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.R;
import com.lorvonix.biz.cargo.impl.consignor.cargo.list.widget.ContactsConsignorAndDriverView;

/**
 * Instances exist only through bind, so all seventeen public view fields are final and already
 * known to be non-null once constructed.
 */
public final class ItemUpstreamOrderlistBinding implements ViewBinding {

    @NonNull
    public final ImageView ivCall;

    @NonNull
    public final ImageView ivChat;

    @NonNull
    public final ImageView ivCompanyLogo;

    @NonNull
    public final ImageView ivManyunbaoLogo;

    /**
     * bind casts whatever view has id layout_contacts to this class. A different class under that
     * id gives a ClassCastException.
     */
    @NonNull
    public final ContactsConsignorAndDriverView layoutContacts;

    @NonNull
    public final LinearLayout llButtons;

    @NonNull
    public final LinearLayout llCompanyInfo;

    /**
     * Declared and cast as a RelativeLayout, so the view with id ll_path must be a RelativeLayout
     * for bind to succeed.
     */
    @NonNull
    public final RelativeLayout llPath;

    /**
     * The LinearLayout passed to bind. It is not looked up by id, and both getRoot and getRoot_2
     * return it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvAppoint;

    @NonNull
    public final TextView tvChatCount;

    @NonNull
    public final TextView tvCompanyName;

    @NonNull
    public final TextView tvOrderStatus;

    @NonNull
    public final TextView tvPath;

    @NonNull
    public final TextView tvPublish;

    @NonNull
    public final TextView tvRefuse;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTradeDesc;

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        // Returns the same object as getRoot_2, widened to View as the ViewBinding interface
        // requires.
        AppMethodBeat.i(227981);
        LinearLayout rootView = getRoot_2();
        AppMethodBeat.o(227981);
        return rootView;
    }

    /**
     * The arguments arrive already null-checked by bind, in the order they were looked up. The
     * constructor only stores them.
     */
    private ItemUpstreamOrderlistBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCall, @NonNull ImageView ivChat, @NonNull ImageView ivCompanyLogo, @NonNull ImageView ivManyunbaoLogo, @NonNull ContactsConsignorAndDriverView layoutContacts, @NonNull LinearLayout llButtons, @NonNull LinearLayout llCompanyInfo, @NonNull RelativeLayout llPath, @NonNull TextView tvAppoint, @NonNull TextView tvChatCount, @NonNull TextView tvCompanyName, @NonNull TextView tvOrderStatus, @NonNull TextView tvPath, @NonNull TextView tvPublish, @NonNull TextView tvRefuse, @NonNull TextView tvTime, @NonNull TextView tvTradeDesc) {
        this.rootView = rootView;
        this.ivCall = ivCall;
        this.ivChat = ivChat;
        this.ivCompanyLogo = ivCompanyLogo;
        this.ivManyunbaoLogo = ivManyunbaoLogo;
        this.layoutContacts = layoutContacts;
        this.llButtons = llButtons;
        this.llCompanyInfo = llCompanyInfo;
        this.llPath = llPath;
        this.tvAppoint = tvAppoint;
        this.tvChatCount = tvChatCount;
        this.tvCompanyName = tvCompanyName;
        this.tvOrderStatus = tvOrderStatus;
        this.tvPath = tvPath;
        this.tvPublish = tvPublish;
        this.tvRefuse = tvRefuse;
        this.tvTime = tvTime;
        this.tvTradeDesc = tvTradeDesc;
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    @NonNull
    public static ItemUpstreamOrderlistBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(227978);
        // Same as the three-argument form with no parent and attachToParent false. The item gets
        // no LayoutParams from a container and stays detached.
        ItemUpstreamOrderlistBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(227978);
        return inflate;
    }

    @NonNull
    public static ItemUpstreamOrderlistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(227979);
        // attachToRoot is fixed at false, so inflate returns the item root and not the parent.
        // Attaching happens in the next step, and asking for it with a null parent throws
        // NullPointerException from addView.
        View root = inflater.inflate(R.layout.item_upstream_orderlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach. If a view is missing, the root has already been added to
        // parent when the exception is thrown.
        ItemUpstreamOrderlistBinding bind = bind(root);
        AppMethodBeat.o(227979);
        return bind;
    }

    @NonNull
    public static ItemUpstreamOrderlistBinding bind(@NonNull View rootView) {
        int i;
        AppMethodBeat.i(227980);
        // Each nested level looks up one id and goes deeper only if that view was found.
        // findViewById also matches the root itself. A view of the wrong type under an id fails
        // with ClassCastException at its cast.
        ImageView ivCall = (ImageView) rootView.findViewById(R.id.iv_call);
        if (ivCall != null) {
            ImageView ivChat = (ImageView) rootView.findViewById(R.id.iv_chat);
            if (ivChat != null) {
                ImageView ivCompanyLogo = (ImageView) rootView.findViewById(R.id.iv_company_logo);
                if (ivCompanyLogo != null) {
                    ImageView ivManyunbaoLogo = (ImageView) rootView.findViewById(R.id.iv_manyunbao_logo);
                    if (ivManyunbaoLogo != null) {
                        ContactsConsignorAndDriverView layoutContacts = (ContactsConsignorAndDriverView) rootView.findViewById(R.id.layout_contacts);
                        if (layoutContacts != null) {
                            LinearLayout llButtons = (LinearLayout) rootView.findViewById(R.id.ll_buttons);
                            if (llButtons != null) {
                                LinearLayout llCompanyInfo = (LinearLayout) rootView.findViewById(R.id.ll_company_info);
                                if (llCompanyInfo != null) {
                                    RelativeLayout llPath = (RelativeLayout) rootView.findViewById(R.id.ll_path);
                                    if (llPath != null) {
                                        TextView tvAppoint = (TextView) rootView.findViewById(R.id.tv_appoint);
                                        if (tvAppoint != null) {
                                            TextView tvChatCount = (TextView) rootView.findViewById(R.id.tv_chat_count);
                                            if (tvChatCount != null) {
                                                TextView tvCompanyName = (TextView) rootView.findViewById(R.id.tv_company_name);
                                                if (tvCompanyName != null) {
                                                    TextView tvOrderStatus = (TextView) rootView.findViewById(R.id.tv_order_status);
                                                    if (tvOrderStatus != null) {
                                                        TextView tvPath = (TextView) rootView.findViewById(R.id.tv_path);
                                                        if (tvPath != null) {
                                                            TextView tvPublish = (TextView) rootView.findViewById(R.id.tv_publish);
                                                            if (tvPublish != null) {
                                                                TextView tvRefuse = (TextView) rootView.findViewById(R.id.tv_refuse);
                                                                if (tvRefuse != null) {
                                                                    TextView tvTime = (TextView) rootView.findViewById(R.id.tv_time);
                                                                    if (tvTime != null) {
                                                                        TextView tvTradeDesc = (TextView) rootView.findViewById(R.id.tv_trade_desc);
                                                                        if (tvTradeDesc != null) {
                                                                            // Reached only when all seventeen lookups returned
                                                                            // views. The root is cast here, so a root that is
                                                                            // not a LinearLayout throws ClassCastException even
                                                                            // though every child was found.
                                                                            ItemUpstreamOrderlistBinding itemUpstreamOrderlistBinding = new ItemUpstreamOrderlistBinding((LinearLayout) rootView, ivCall, ivChat, ivCompanyLogo, ivManyunbaoLogo, layoutContacts, llButtons, llCompanyInfo, llPath, tvAppoint, tvChatCount, tvCompanyName, tvOrderStatus, tvPath, tvPublish, tvRefuse, tvTime, tvTradeDesc);
                                                                            AppMethodBeat.o(227980);
                                                                            return itemUpstreamOrderlistBinding;
                                                                        }
                                                                        // Each else branch sets i to the id checked at its
                                                                        // own level. After the nest, i holds exactly the
                                                                        // first id that was missing.
                                                                        i = R.id.tv_trade_desc;
                                                                    } else {
                                                                        i = R.id.tv_time;
                                                                    }
                                                                } else {
                                                                    i = R.id.tv_refuse;
                                                                }
                                                            } else {
                                                                i = R.id.tv_publish;
                                                            }
                                                        } else {
                                                            i = R.id.tv_path;
                                                        }
                                                    } else {
                                                        i = R.id.tv_order_status;
                                                    }
                                                } else {
                                                    i = R.id.tv_company_name;
                                                }
                                            } else {
                                                i = R.id.tv_chat_count;
                                            }
                                        } else {
                                            i = R.id.tv_appoint;
                                        }
                                    } else {
                                        i = R.id.ll_path;
                                    }
                                } else {
                                    i = R.id.ll_company_info;
                                }
                            } else {
                                i = R.id.ll_buttons;
                            }
                        } else {
                            i = R.id.layout_contacts;
                        }
                    } else {
                        i = R.id.iv_manyunbao_logo;
                    }
                } else {
                    i = R.id.iv_company_logo;
                }
            } else {
                i = R.id.iv_chat;
            }
        } else {
            i = R.id.iv_call;
        }
        // Example: if iv_call, iv_chat and iv_company_logo are found but iv_manyunbao_logo is not,
        // i is R.id.iv_manyunbao_logo. The message is the fixed prefix followed by that id's full
        // package:type/entry name from getResourceName, and no lookup after it is attempted.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
        // o is called before the throw, so the i/o pair is also closed on the failure path.
        AppMethodBeat.o(227980);
        throw nullPointerException;
    }
}
