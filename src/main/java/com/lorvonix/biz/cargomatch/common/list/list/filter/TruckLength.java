/*
 * Holds a truck-length filter as two lists, single lengths and length ranges, assembled through
 * the nested Builder, which skips duplicate entries as it collects them. The builder's lists are
 * copied when build is called, so the builder can keep changing without altering instances already
 * built. The rest of the class turns the two lists into other forms: one combined TruckLengthOpt
 * list, plain strings for search requests, and comma-joined report text. Equality and hashing
 * depend on both lists in their insertion order.
 */
package com.lorvonix.biz.cargomatch.common.list.list.filter;

import com.lorvonix.biz.host.api.cargo.TruckLengthOpt;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 车长
 */
public class TruckLength {
    private List<Float> discrete; // 离散值
    private List<TruckLengthOptInterval> continuous; // 区间值
    private TruckLength(List<Float> discrete, List<TruckLengthOptInterval> continuous) {
        // Copying into fresh lists keeps later add or remove calls on the same builder from
        // reaching this instance.
        this.discrete = new ArrayList<>(discrete);
        this.continuous = new ArrayList<>(continuous);
    }
    /**
     * Returns the internal list itself, so a caller's edits change this instance and its equality.
     */
    public List<Float> getPoints() {
        return discrete;
    }
    public List<TruckLengthOptInterval> getContinuous() {
        return continuous;
    }
    public boolean isEmpty() {
        return discrete.isEmpty() && continuous.isEmpty();
    }
    /**
     * Ranges come first in the result, followed by each single length wrapped as a
     * TruckLengthOptValue.
     */
    public List<TruckLengthOpt> asList() {
        List<TruckLengthOpt> list = new ArrayList<>();
        list.addAll(continuous);
        for (Float e : discrete) {
            list.add(new TruckLengthOptValue(e));
        }
        return list;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TruckLength)) {
            return false;
        }
        TruckLength rhs = (TruckLength) o;
        // List equality is positional, so [4.2, 6.8] and [6.8, 4.2] built in different orders are
        // not equal.
        return this.discrete.equals(rhs.discrete) && this.continuous.equals(rhs.continuous);
    }
    @Override
    public int hashCode() {
        return 31 * discrete.hashCode() + continuous.hashCode();
    }
    @Override
    public String toString() {
        return discrete + " & " + continuous;
    }

    /**
     * The single lengths as the newer search request sends them, such as "4.2" or "13.0".
     */
    public List<String> getDiscreteListForNewFilter() {
        List<String> list = new ArrayList<>();
        for (Float e : discrete) {
            // String.valueOf on a float keeps at least one fraction digit, so 13f becomes "13.0"
            // and 4.2f becomes "4.2".
            list.add(String.valueOf(e));
        }
        return list;
    }

    public String getDiscreteReportString() {
        // The default-locale formatter drops a zero fraction, so 13.0 prints as "13", and the
        // decimal separator follows the JVM locale.
        NumberFormat format = NumberFormat.getInstance();
        StringBuilder sb = new StringBuilder();
        if (discrete == null) {
            return "";
        }
        Iterator<Float> iter = discrete.iterator();
        if (iter.hasNext()) {
            sb.append(format.format(iter.next()));
            while (iter.hasNext()) {
                sb.append(',');
                sb.append(format.format(iter.next()));
            }
        }
        return sb.toString();
    }

    public String getContinuousReportString() {
        StringBuilder sb = new StringBuilder();
        Iterator<TruckLengthOptInterval> iter = continuous.iterator();
        if (iter.hasNext()) {
            sb.append(iter.next().toReportString());
            while (iter.hasNext()) {
                sb.append(',');
                sb.append(iter.next().toReportString());
            }
        }
        return sb.toString();
    }

    public String toReportString() {
        // The ".0" pattern always prints exactly one fraction digit, so 13f becomes "13.0", unlike
        // the locale format above.
        DecimalFormat df = new DecimalFormat(".0");
        StringBuilder sb = new StringBuilder();
        Iterator<Float> disIter = discrete.iterator();
        if (disIter.hasNext()) {
            sb.append(df.format(disIter.next()));
            while (disIter.hasNext()) {
                sb.append(',');
                sb.append(df.format(disIter.next()));
            }
        }
        Iterator<TruckLengthOptInterval> iter = continuous.iterator();
        if (iter.hasNext()) {
            sb.append(iter.next().toReportString());
            while (iter.hasNext()) {
                sb.append(',');
                sb.append(iter.next().toReportString());
            }
        }
        return sb.toString();
    }

    public static class Builder {
        private List<Float> discrete;
        private List<TruckLengthOptInterval> continuous;
        public Builder() {
            this.discrete = new ArrayList<>();
            this.continuous = new ArrayList<>();
        }
        public Builder add(float v) {
            // The float is boxed, and contains compares with Float.equals, so adding 4.2 twice
            // keeps only one entry.
            if (!discrete.contains(v)) {
                discrete.add(v);
            }
            return this;
        }
        public Builder add(TruckLengthOptValue v) {
            // A null value is ignored rather than unboxed.
            if (v == null) {
                return this;
            }
            return add(v.getValue());
        }
        public Builder add(TruckLengthOptInterval interval) {
            if (!continuous.contains(interval)) {
                continuous.add(interval);
            }
            return this;
        }
        public Builder add(float l, float r, int type) {
            return add(new TruckLengthOptInterval(l, r, type));
        }
        /**
         * Dispatches on the runtime type; a null option or any other implementation leaves the
         * builder unchanged.
         */
        public Builder add(TruckLengthOpt opt) {
            if (opt instanceof TruckLengthOptValue) {
                return add((TruckLengthOptValue) opt);
            } else if (opt instanceof TruckLengthOptInterval) {
                return add((TruckLengthOptInterval) opt);
            }
            return this;
        }
        public Builder remove(float v) {
            Iterator<Float> iterator = discrete.iterator();
            while (iterator.hasNext()) {
                Float discreteValue = iterator.next();
                // The Float is unboxed, so this is a numeric comparison; only the first match is
                // removed, which is enough because add never stores duplicates.
                if (v == discreteValue) {
                    iterator.remove();
                    break;
                }
            }
            return this;
        }
        /**
         * Matches with the interval's equals and removes the first equal entry, if there is one.
         */
        public Builder remove(TruckLengthOptInterval interval) {
            Iterator<TruckLengthOptInterval> iterator = continuous.iterator();
            while (iterator.hasNext()) {
                TruckLengthOptInterval value = iterator.next();
                if (value.equals(interval)) {
                    iterator.remove();
                    break;
                }
            }
            return this;
        }
        public Builder remove(float l, float r, int type) {
            return remove(new TruckLengthOptInterval(l, r, type));
        }
        /**
         * Can be called more than once; each built instance gets its own copies of the current
         * lists.
         */
        public TruckLength build() {
            return new TruckLength(discrete, continuous);
        }
    }
}
