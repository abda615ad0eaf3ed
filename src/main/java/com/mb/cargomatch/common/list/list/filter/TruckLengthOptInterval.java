/*
 * A truck length range with a lower and an upper bound, plus a flag saying whether each bound is
 * inclusive. It implements TruckLengthOpt and can be parceled and printed. The constructors keep
 * lower at or below upper, and the two flag bits decide the bracket symbols used by toString and
 * toReportString.
 */
package com.mb.cargomatch.common.list.list.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

import java.text.NumberFormat;

public final class TruckLengthOptInterval implements TruckLengthOpt {
    /**
     * Bit 1 (MASK_LOWER) marks the lower bound as inclusive, and bit 2 (MASK_UPPER) marks the
     * upper bound as inclusive. For example, 3 sets both bits and prints as "[a, b]".
     */
    public static int FLAG_LOWER_EXCLUSIVE_UPPER_EXCLUSIVE = 0;
    public static int FLAG_LOWER_EXCLUSIVE_UPPER_INCLUSIVE = 2;
    public static int FLAG_LOWER_INCLUSIVE_UPPER_EXCLUSIVE = 1;
    public static int FLAG_LOWER_INCLUSIVE_UPPER_INCLUSIVE = 3;

    private static int MASK_LOWER = 1;
    private static int MASK_UPPER = 2;

    private float lower;
    private float upper;
    private int flag;


    /**
     * Arguments given in reverse are swapped: (9.6, 4.2) stores lower 4.2 and upper 9.6. This form
     * leaves flag at 0, so both bounds are exclusive.
     */
    public TruckLengthOptInterval(float lower, float upper) {
        if (lower > upper) {
            float f = upper;
            upper = lower;
            lower = f;
        }
        this.lower = lower;
        this.upper = upper;
    }

    /**
     * The flag is stored as given. Only its two lowest bits are ever read.
     */
    public TruckLengthOptInterval(float lower, float upper, int flag) {
        this(lower, upper);
        this.flag = flag;
    }

    public float getUpper() {
        return upper;
    }

    public float getLower() {
        return lower;
    }

    public char getLowerSymbol() {
        // With flag 1, this returns '[', while getUpperSymbol returns ')' because bit 2 is clear.
        return (flag & MASK_LOWER) > 0 ? '[' : '(';
    }

    public char getUpperSymbol() {
        return (flag & MASK_UPPER) > 0 ? ']' : ')';
    }

    /**
     * An interval whose bounds are equal, such as 5 to 5, counts as not valid.
     */
    public boolean isValid() {
        return lower != upper;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TruckLengthOptInterval)) return false;

        TruckLengthOptInterval interval = (TruckLengthOptInterval) o;

        // Two intervals are equal only when both bounds compare equal with float == and their
        // flags match.
        if (upper != interval.upper) return false;
        if (lower != interval.lower) return false;
        return flag == interval.flag;
    }

    @Override
    public int hashCode() {
        // The flag is left out of the hash, so intervals that differ only in flag share a hash
        // code, while equals still tells them apart.
        return Float.floatToIntBits(upper) ^ Float.floatToIntBits(lower);
    }

    @Override
    public String toString() {
        // For lower 4.2, upper 9.6 and flag 1, this gives "[4.2, 9.6)".
        return "" + getLowerSymbol() + lower + ", " + upper + getUpperSymbol();
    }

    public String toReportString() {
        NumberFormat nf = NumberFormat.getInstance();
        // Uses the default-locale NumberFormat and a hyphen separator, so the same interval prints
        // as "[4.2-9.6)" where the decimal separator is a dot. The default format caps output at
        // three fraction digits.
        return getLowerSymbol() + nf.format(lower) + "-" + nf.format(upper) + getUpperSymbol();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // upper is written before lower. The Parcel constructor reads them in that same order, so
        // changing one side requires changing the other.
        dest.writeFloat(this.upper);
        dest.writeFloat(this.lower);
        dest.writeInt(this.flag);
    }

    /**
     * Unlike the public constructors, this one does not swap the bounds; it restores them exactly
     * as written.
     */
    protected TruckLengthOptInterval(Parcel in) {
        this.upper = in.readFloat();
        this.lower = in.readFloat();
        this.flag = in.readInt();
    }

    public static final Creator<TruckLengthOptInterval> CREATOR = new Creator<TruckLengthOptInterval>() {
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
