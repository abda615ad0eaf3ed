/*
 * Button model read from JSON by Gson and passed between components as a Parcelable; it holds a
 * type code, text, URL and description. For the Loggable interface it exposes only its URL, as a
 * JSON string. Each method wraps its body in Matrix AppMethodBeat enter and exit calls for
 * tracing.
 */
package com.lorvonix.biz.order.impl.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.mb.lib.network.response.IGsonBean;
import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionButton implements Parcelable, IGsonBean, Loggable{

    @SerializedName("buttonType")
    public int buttonType;
    @SerializedName("buttonTxt")
    public String buttonTxt;
    @SerializedName("buttonUrl")
    public String buttonUrl;
    @SerializedName("buttonDesc")
    public String buttonDesc;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        AppMethodBeat.i(200512);
        // Fields go out as int, then three strings; the Parcel constructor must read them back in
        // exactly this order or the values shift.
        dest.writeInt(this.buttonType);
        dest.writeString(this.buttonTxt);
        dest.writeString(this.buttonUrl);
        dest.writeString(this.buttonDesc);
        AppMethodBeat.o(200512);
    }

    public ActionButton() {
    }

    /**
     * Mirror of writeToParcel: type, text, URL, description.
     */
    protected ActionButton(Parcel in) {
        AppMethodBeat.i(200513);
        this.buttonType = in.readInt();
        this.buttonTxt = in.readString();
        this.buttonUrl = in.readString();
        this.buttonDesc = in.readString();
        AppMethodBeat.o(200513);
    }

    /**
     * Used by the Parcelable framework to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ActionButton> CREATOR = new Parcelable.Creator<ActionButton>() {
        public ActionButton createFromParcel(Parcel source) {
            AppMethodBeat.i(200509);
            ActionButton button = new ActionButton(source);
            AppMethodBeat.o(200509);
            return button;

        }

        public ActionButton[] newArray(int size) {
            AppMethodBeat.i(200510);
            ActionButton[] buttons = new ActionButton[size];
            AppMethodBeat.o(200510);
            return buttons;
        }
    };

    /**
     * Returns a one-key JSON string such as {"url":"..."}; with a null buttonUrl org.json drops
     * the key and the result is "{}". On JSONException the exit trace is still called before
     * returning null, so enter and exit stay paired.
     */
    @Override
    public Object getComposed() {
        AppMethodBeat.i(200514);
        JSONObject json;
        try {
            json = new JSONObject().put("url", buttonUrl);
        } catch (JSONException e) {
            AppMethodBeat.o(200514);
            return null;
        }
        String toString = json.toString();
        AppMethodBeat.o(200514);
        return toString;
    }
}
