/*
 * Hosts one dialog built from a DialogData passed in the Intent and closes the activity when that
 * dialog goes away. buildIntent packs the title, content, button labels, type and extra info into
 * a Parcelable extra. onCreate unpacks it and shows a one-button or two-button dialog depending on
 * whether a positive label is present. A missing extra or a null dialog finishes the activity at
 * once, and any dismissal finishes it too.
 */
package com.mb.cargomatch.common.list;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mb.cargomatch.common.ui.BuyoutDialogHelp;
import com.lorvonix.biz.cargo.impl.common.detail.ui.util.IntentUtil;
import com.mb.cargomatch.old.CommonCargoActivity;
import com.fentadex.ymm.widget.dialog.XWBaseDialog;

public class CargoDialogActivity extends CommonCargoActivity implements DialogInterface.OnDismissListener{

    /**
     * singleDialogClick acts only when DialogData.type equals this value.
     */
    public static int TYPE_ETC_AUTHORIZATION_DIALOG = 10;

    public static String KEY_DIALOG_DATA = "keyDialogData";

    private XWBaseDialog xwBaseDialog;
    private DialogData dialogData;

    /**
     * Overload without a positive label; passing null makes onCreate choose the single-button
     * dialog.
     */
    public static Intent buildIntent(Context context, String title, String content, String negativeButtonStr,
                                     int type, boolean showClose, String extraInfo) {
        return buildIntent(context, title, content, negativeButtonStr, null, type, showClose, extraInfo);
    }

    public static Intent buildIntent(Context context, String title, String content, String negativeButtonStr,
                                     String positiveButtonStr, int type, boolean showClose, String extraInfo) {
        DialogData dialogData = new DialogData(title, content, negativeButtonStr, positiveButtonStr,
                type, showClose, extraInfo);
        Intent intent = new Intent(context, CargoDialogActivity.class);
        intent.putExtra(KEY_DIALOG_DATA, dialogData);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // Assigns and tests in one step; an intent without the extra, such as a launch not made
        // through buildIntent, finishes the activity before any dialog is built.
        if ((dialogData = intent.getParcelableExtra(KEY_DIALOG_DATA)) == null) {
            finish();
            return;
        }

        // Without a positive button text only a single-button dialog is shown
        if (TextUtils.isEmpty(dialogData.positiveButtonStr)){
            xwBaseDialog = BuyoutDialogHelp.showSingleButtonDialog(this, dialogData.title,
                    dialogData.content, dialogData.negativeButtonStr,new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            singleDialogClick();
                        }
                    });
        }else {
            xwBaseDialog = BuyoutDialogHelp.showChoiceDialog(this, dialogData.title,
                    dialogData.content, dialogData.negativeButtonStr, dialogData.positiveButtonStr,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            negativeBtnClick();
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            positiveBtnClick();
                        }
                    });
        }

        // Finishing here keeps the activity from staying open with nothing shown, and the dismiss
        // listener is only attached to a real dialog.
        if (xwBaseDialog == null) {
            finish();
            return;
        }
        // Ties the activity's life to the dialog: dismissing it in any way calls onDismiss, which
        // finishes the activity.
        xwBaseDialog.setOnDismissListener(this);
    }

    private void negativeBtnClick() {

    }

    private void positiveBtnClick() {

    }

    /**
     * For the type 10 dialog the single button passes extraInfo to IntentUtil.start; for other
     * types the button does nothing here.
     */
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

        public DialogData(String title, String content, String negativeButtonStr, String positiveButtonStr,
                          int type, boolean showClose, String extraInfo) {
            this.title = title;
            this.content = content;
            this.negativeButtonStr = negativeButtonStr;
            this.positiveButtonStr = positiveButtonStr;
            this.type = type;
            this.showClose = showClose;
            this.extraInfo = extraInfo;
        }

        /**
         * Fields are read in exactly the order writeToParcel writes them. Adding or moving a field
         * requires changing both, or values shift into the wrong fields.
         */
        protected DialogData(Parcel in) {
            title = in.readString();
            content = in.readString();
            negativeButtonStr = in.readString();
            positiveButtonStr = in.readString();
            type = in.readInt();
            // The boolean travels as a byte: true is written as 1 and false as 0, and any nonzero
            // byte reads back as true.
            showClose = in.readByte() != 0;
            extraInfo = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(content);
            dest.writeString(negativeButtonStr);
            dest.writeString(positiveButtonStr);
            dest.writeInt(type);
            dest.writeByte((byte) (showClose ? 1 : 0));
            dest.writeString(extraInfo);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Android uses this static CREATOR to rebuild DialogData from the Intent extra; it must
         * stay public, static and final with this name.
         */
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
    }
}
