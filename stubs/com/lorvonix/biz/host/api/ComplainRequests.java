/*
 * Stand-in for the host app's host API: the complaint requests.
 */
package com.lorvonix.biz.host.api;

import android.os.Parcel;
import android.os.Parcelable;

public class ComplainRequests {
    public static class ChoiceRequest {
        private final int clientType;
        private final int sceneCode;

        public ChoiceRequest(int clientType, int sceneCode) {
            this.clientType = clientType;
            this.sceneCode = sceneCode;
        }
    }

    /** A complaint about a trade, which the host fills and the complaint page completes. */
    public static class SubmitComplRequest implements Parcelable {
        public long cargoId;
        public int complType;
        public int complSource;
        public int complReason;
        public String complReasonDesc;
        /** In fen. */
        public int freight;

        public SubmitComplRequest() {
        }

        protected SubmitComplRequest(Parcel in) {
            cargoId = in.readLong();
            complType = in.readInt();
            complSource = in.readInt();
            complReason = in.readInt();
            complReasonDesc = in.readString();
            freight = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(cargoId);
            dest.writeInt(complType);
            dest.writeInt(complSource);
            dest.writeInt(complReason);
            dest.writeString(complReasonDesc);
            dest.writeInt(freight);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SubmitComplRequest> CREATOR = new Creator<SubmitComplRequest>() {
            @Override
            public SubmitComplRequest createFromParcel(Parcel source) {
                return new SubmitComplRequest(source);
            }

            @Override
            public SubmitComplRequest[] newArray(int size) {
                return new SubmitComplRequest[size];
            }
        };
    }
}
