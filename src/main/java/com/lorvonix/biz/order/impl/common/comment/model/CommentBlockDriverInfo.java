/*
 * Holds the texts, status and optional popup for a comment block action, filled from JSON through
 * the @SerializedName keys and passed between components as a Parcelable. The Parcel constructor
 * reads fields in exactly the order writeToParcel writes them: text fields, then shieldStatus,
 * then popupInfo. Any field that is added or moved has to change in both places at the same
 * position, or later reads will get the wrong values. The nested PopupInfo follows the same
 * pattern and holds its buttons as CommentDialogBtn objects.
 */
package com.lorvonix.biz.order.impl.common.comment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;

import java.util.List;

public class CommentBlockDriverInfo implements Parcelable, IGsonBean {
    @SerializedName("shieldText")
    public String shieldText;
    @SerializedName("shieldButtonText")
    public String shieldButtonText;
    @SerializedName("confirmedShieldButtonText")
    public String confirmedShieldButtonText;
    /**
     * Carried as an int both in JSON and in the Parcel.
     */
    @SerializedName("shieldStatus")
    public int shieldStatus;
    //  弹窗信息
    @SerializedName("popupInfo")
    public PopupInfo popupInfo;

    public CommentBlockDriverInfo() {
    }

    /**
     * The read order must match writeToParcel field for field, since a Parcel has no field names.
     */
    protected CommentBlockDriverInfo(Parcel in) {
        shieldText = in.readString();
        shieldButtonText = in.readString();
        confirmedShieldButtonText = in.readString();
        shieldStatus = in.readInt();
        // The PopupInfo class loader is needed to rebuild the nested object; a null popupInfo
        // written by writeParcelable is read back as null.
        popupInfo = in.readParcelable(PopupInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shieldText);
        dest.writeString(shieldButtonText);
        dest.writeString(confirmedShieldButtonText);
        dest.writeInt(shieldStatus);
        dest.writeParcelable(popupInfo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to unparcel the class, and it calls the protected
     * Parcel constructor.
     */
    public static final Creator<CommentBlockDriverInfo> CREATOR = new Creator<CommentBlockDriverInfo>() {
        @Override
        public CommentBlockDriverInfo createFromParcel(Parcel in) {
            return new CommentBlockDriverInfo(in);
        }

        @Override
        public CommentBlockDriverInfo[] newArray(int size) {
            return new CommentBlockDriverInfo[size];
        }
    };

    /**
     * Popup content with a title, a button list, display settings stored as ints, an image and
     * message lines, parcelled in the same fixed field order.
     */
    public static class PopupInfo implements Parcelable, IGsonBean {
        @SerializedName("title")
        public String title;
        @SerializedName("buttons")
        public List<CommentDialogBtn> buttons;
        @SerializedName("buttonDirection")
        public int buttonDirection;
        @SerializedName("showCloseButton")
        public int showCloseButton;
        @SerializedName("cancelable")
        public int cancelable;
        @SerializedName("messageGravity")
        public int messageGravity;
        @SerializedName("imageUrl")
        public String imageUrl;
        @SerializedName("notifyMessageList")
        public List<String> notifyMessageList;

        public PopupInfo() {
        }

        protected PopupInfo(Parcel in) {
            title = in.readString();
            // Pairs with writeTypedList below and uses CommentDialogBtn.CREATOR for each item; a
            // null list written there comes back as null.
            buttons = in.createTypedArrayList(CommentDialogBtn.CREATOR);
            buttonDirection = in.readInt();
            showCloseButton = in.readInt();
            cancelable = in.readInt();
            messageGravity = in.readInt();
            imageUrl = in.readString();
            // Pairs with writeStringList, and the order of the messages is kept.
            notifyMessageList = in.createStringArrayList();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeTypedList(buttons);
            dest.writeInt(buttonDirection);
            dest.writeInt(showCloseButton);
            dest.writeInt(cancelable);
            dest.writeInt(messageGravity);
            dest.writeString(imageUrl);
            dest.writeStringList(notifyMessageList);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PopupInfo> CREATOR = new Creator<PopupInfo>() {
            @Override
            public PopupInfo createFromParcel(Parcel in) {
                return new PopupInfo(in);
            }

            @Override
            public PopupInfo[] newArray(int size) {
                return new PopupInfo[size];
            }
        };
    }


}
