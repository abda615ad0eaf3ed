/*
 * Truck length range option implementing TruckLengthOpt, held as a lower and an upper float plus a
 * two-bit flag saying which ends are inclusive. The constructors put the endpoints in order, and
 * the symbol getters turn the flag into bracket characters that toString and toReportString use.
 * equals and hashCode let intervals serve as set or map keys, and the Parcelable methods carry all
 * three fields.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

import java.text.NumberFormat;

public final class TruckLengthOptInterval implements TruckLengthOpt {
    private float upper;
    private float lower;
    /**
     * Bit 0 marks the lower end inclusive and bit 1 the upper end. The two-argument constructor
     * leaves this at 0, so both ends are exclusive.
     */
    private int flag;

    /**
     * Arguments may come in either order: (9.6f, 4.2f) stores lower 4.2 and upper 9.6, so lower <=
     * upper holds after construction.
     */
    public TruckLengthOptInterval(float v1, float v2) {
        float smaller, bigger;
        if (v1 > v2) {
            smaller = v2;
            bigger = v1;
        } else {
            smaller = v1;
            bigger = v2;
        }
        this.lower = smaller;
        this.upper = bigger;
    }

    public TruckLengthOptInterval(float v1, float v2, int flag) {
        this(v1, v2);
        this.flag = flag;
    }


    public static int FLAG_LOWER_INCLUSIVE_UPPER_INCLUSIVE
            = (1 << 1) | (1 << 0); //[,]

    public static int FLAG_LOWER_INCLUSIVE_UPPER_EXCLUSIVE = (1 << 0); //[,)

    public static int FLAG_LOWER_EXCLUSIVE_UPPER_INCLUSIVE = (1 << 1); //(,]

    public static int FLAG_LOWER_EXCLUSIVE_UPPER_EXCLUSIVE = 0; //(,)

    private static int MASK_LOWER = 1; //xxxxxx01

    private static int MASK_UPPER = 1 << 1; //xxxxxx10


    public float getUpper() {
        return upper;
    }

    public float getLower() {
        return lower;
    }

    public char getLowerSymbol() {
        return (flag & MASK_LOWER) > 0 ? '[' : '(';
    }

    public char getUpperSymbol() {
        return (flag & MASK_UPPER) > 0 ? ']' : ')';
    }

    /**
     * A degenerate interval such as (5, 5) is reported invalid whatever its flag.
     */
    public boolean isValid() {
        return lower != upper;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TruckLengthOptInterval)) return false;

        TruckLengthOptInterval that = (TruckLengthOptInterval) obj;

        return this.upper == that.upper
                && this.lower == that.lower
                && this.flag == that.flag;
    }

    @Override
    public int hashCode() {
        // Only the endpoints are hashed, so intervals that differ just in flag collide, while
        // equal intervals still hash alike.
        return Float.floatToIntBits(upper) ^ Float.floatToIntBits(lower);
    }

    @Override
    public String toString() {
        // For example, flag 3 with 4.2 and 9.6 gives "[4.2, 9.6]".
        return String.valueOf(getLowerSymbol()) + lower + ", " + upper + getUpperSymbol();
    }

    public String toReportString() {
        StringBuilder s = new StringBuilder();
        // Uses the default-locale NumberFormat, so digit and decimal separators follow the device
        // locale. With flag 1 and 4.2/9.6, an English locale yields "[4.2-9.6)".
        NumberFormat format = NumberFormat.getInstance();
        s.append(getLowerSymbol())
                .append(format.format(lower))
                .append("-")
                .append(format.format(upper))
                .append(getUpperSymbol());
        return s.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.upper);
        dest.writeFloat(this.lower);
        dest.writeInt(this.flag);
    }

    /**
     * Reads in the write order upper, lower, flag. There is no reordering here; the values were
     * already ordered when they were written.
     */
    protected TruckLengthOptInterval(Parcel in) {
        this.upper = in.readFloat();
        this.lower = in.readFloat();
        this.flag = in.readInt();
    }

    public static final Parcelable.Creator<TruckLengthOptInterval> CREATOR = new Parcelable.Creator<TruckLengthOptInterval>() {
        @Override
        public TruckLengthOptInterval createFromParcel(Parcel source) {
            return new TruckLengthOptInterval(source);
        }

        @Override
        public TruckLengthOptInterval[] newArray(int size) {
            return new TruckLengthOptInterval[size];
        }
    };
}
