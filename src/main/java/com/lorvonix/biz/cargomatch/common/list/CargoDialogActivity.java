/*
 * Shows a one- or two-button dialog from an activity whose whole content is that dialog. Callers
 * build the launching Intent with buildIntent, which packs every dialog setting into a DialogData
 * parcelable under KEY_DIALOG_DATA. onCreate unpacks it and picks the single-button form when no
 * positive label was given, otherwise the two-button form. Dismissing the dialog finishes the
 * activity, so the activity lasts as long as the dialog. In the single-button form a click runs
 * singleDialogClick, which acts only when the type is TYPE_ETC_AUTHORIZATION_DIALOG.
 */
package com.lorvonix.biz.cargomatch.common.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.lorvonix.biz.cargo.impl.common.util.BuyoutDialogHelp;

public class CargoDialogActivity extends CommonCargoActivity implements DialogInterface.OnDismissListener {

    public static String KEY_DIALOG_DATA = "keyDialogData";
    /**
     * Type value checked in singleDialogClick; only this type starts IntentUtil with extraInfo on
     * the single-button click.
     */
    public static int TYPE_ETC_AUTHORIZATION_DIALOG = 10;

    /**
     * Convenience overload that passes a null positive label, so onCreate shows the single-button
     * dialog with negativeButtonStr as its only button.
     */
    public static Intent buildIntent(Context context, String title, String content
            , String negativeButtonStr, int dialogType, boolean showClose, String extraInfo) {

        return buildIntent(context, title, content, negativeButtonStr, null
                , dialogType, showClose, extraInfo);
    }

    public static Intent buildIntent(Context context, String title, String content, String negativeButtonStr
            , String positiveButtonStr, int dialogType, boolean showClose, String extraInfo) {

        // All arguments travel as one parcelable extra, and the activity reads them back in
        // onCreate under the same key.
        DialogData data = new DialogData(title, content, negativeButtonStr, positiveButtonStr, dialogType, showClose, extraInfo);
        Intent intent = new Intent(context, CargoDialogActivity.class);
        intent.putExtra(KEY_DIALOG_DATA, data);
        return intent;
    }

    private XWBaseDialog xwBaseDialog;
    private DialogData dialogData;

    public CargoDialogActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves nothing to show, so the activity closes at once rather than
        // staying up empty.
        dialogData = getIntent().getParcelableExtra(KEY_DIALOG_DATA);
        if (dialogData == null) {
            finish();
            return;
        }
        // A null or empty positive label chooses the single-button dialog. For example,
        // buildIntent(..., "OK", 10, ...) with the seven-argument overload leads here, and a click
        // on OK reaches singleDialogClick.
        if (TextUtils.isEmpty(dialogData.positiveButtonStr)) {
            xwBaseDialog = BuyoutDialogHelp.showSingleButtonDialog(this, dialogData.title, dialogData.content
                    , dialogData.negativeButtonStr, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    singleDialogClick();
                }
            });
        } else {
            xwBaseDialog = BuyoutDialogHelp.showChoiceDialog(this, dialogData.title, dialogData.content
                    , dialogData.negativeButtonStr, dialogData.positiveButtonStr, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            negativeBtnClick();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            positiveBtnClick();
                        }
                    });
        }
        // If the helper returned no dialog there is nothing to dismiss, so the dismiss listener
        // would never finish the activity; it is finished here instead.
        if (xwBaseDialog == null) {
            finish();
            return;
        }
        // Ties the activity's lifetime to the dialog: any dismissal, by button or otherwise,
        // reaches onDismiss and finishes the activity.
        xwBaseDialog.setOnDismissListener(this);
    }

    private void negativeBtnClick() {

    }

    private void positiveBtnClick() {

    }

    private void singleDialogClick() {
        if (dialogData.type == TYPE_ETC_AUTHORIZATION_DIALOG) {
            IntentUtil.start(dialogData.extraInfo);
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        finish();
    }

    public static class DialogData implements Parcelable {
        public String title;
        public String content;
        public String negativeButtonStr;
        public String positiveButtonStr;
        public int type;
        public boolean showClose;
        public String extraInfo;

        public DialogData(String title, String content, String negativeButtonStr
                , String positiveButtonStr, int type, boolean showClose, String extraInfo) {
            this.title = title;
            this.content = content;
            this.negativeButtonStr = negativeButtonStr;
            this.positiveButtonStr = positiveButtonStr;
            this.type = type;
            this.showClose = showClose;
            this.extraInfo = extraInfo;
        }

        /**
         * Reads fields in the exact order writeToParcel writes them; changing one side without the
         * other shifts every later field.
         */
        protected DialogData(Parcel in) {
            title = in.readString();
            content = in.readString();
            negativeButtonStr = in.readString();
            positiveButtonStr = in.readString();
            type = in.readInt();
            // showClose is stored as a byte, 1 for true and 0 for false, so any nonzero byte reads
            // back as true.
            showClose = in.readByte() != 0;
            extraInfo = in.readString();
        }

        public static final Creator<DialogData> CREATOR = new Creator<DialogData>() {
            @Override
            public DialogData createFromParcel(Parcel in) {
                return new DialogData(in);
            }

            @Override
            public DialogData[] newArray(int size) {
                return new DialogData[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(title);
            parcel.writeString(content);
            parcel.writeString(negativeButtonStr);
            parcel.writeString(positiveButtonStr);
            parcel.writeInt(type);
            parcel.writeByte((byte) (showClose ? 1 : 0));
            parcel.writeString(extraInfo);
        }
    }

}
