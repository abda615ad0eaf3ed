package com.lorvonix.lib.lib_im_service;

import android.content.Context;
import androidx.fragment.app.Fragment;
import com.lorvonix.lib.lib_im_service.data.CargoInfoChatData;

/** Stand-in for the host's IM conversation pages, handed in through ApiManager. */
public interface IChatConversationService {
    Fragment getCargoConversationFragment(Context context, CargoInfoChatData chatData);
}
