/*
 * Stand-in for the host app's host API: formats a cargo's truck, weight, volume and fee into one
 * line.
 */
package com.lorvonix.biz.host.api.cargo;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import com.lorvonix.biz.host.api.cargo.dynamic.ConfigOptionBean;
import com.lorvonix.biz.host.api.cargo.dynamic.DynamicConfigDataSource;
import java.util.ArrayList;
import java.util.List;

public class CargoFormatter {
    private static final String LCL_DEFAULT_NAME = "零担";
    private static final String FULL_TRUCK_NAME = "整车";
    private static final String NO_LIMIT = "-1";

    private static String useTypeLclName = LCL_DEFAULT_NAME;

    /** The name that the config gives cargo that shares a truck (lclCargo 1). */
    public static void setUseTypeLclName(String name) {
        useTypeLclName = TextUtils.isEmpty(name) ? LCL_DEFAULT_NAME : name;
    }

    public static Builder make() {
        return new Builder();
    }

    /** Truck use, lengths, types, cargo and fee, in this order. */
    public static CharSequence format(Builder builder) {
        return join(builder, formatLclCargo(builder), formatTruckLength(builder), formatTruckType(builder),
                formatCargoInfo(builder), formatFee(builder));
    }

    /** The line of a cargo list item: lengths (a range when more than two), types, truck use, cargo. */
    public static CharSequence formatCargoListItemInfoForNewTruckLength(Builder builder) {
        return join(builder, formatTruckLengthRange(builder), formatTruckType(builder), formatLclCargo(builder),
                formatCargoInfo(builder));
    }

    /** The line of a cargo list item with every truck length as it was given. */
    public static CharSequence formatCargoListItemInfoForQuoteLength(Builder builder) {
        return join(builder, formatTruckLength(builder), formatTruckType(builder), formatLclCargo(builder),
                formatCargoInfo(builder));
    }

    protected static String formatLclCargo(Builder builder) {
        if (builder.lclCargo == 1) {
            return useTypeLclName;
        }
        return builder.lclCargo == 0 ? FULL_TRUCK_NAME : "";
    }

    /** Each length of the set in metres, joined by "/", e.g. "4.2,6.8" gives "4.2/6.8米". */
    protected static String formatTruckLength(Builder builder) {
        List<String> lengths = split(builder.truckLengthSet);
        String text = lengths.isEmpty() ? "" : TextUtils.join("/", lengths) + "米";
        if (!TextUtils.isEmpty(builder.occupyTruckLength)) {
            text = join(text, "占车长" + builder.occupyTruckLength + "米");
        }
        return text;
    }

    private static String formatTruckLengthRange(Builder builder) {
        List<String> lengths = split(builder.truckLengthSet);
        if (lengths.size() <= 2) {
            return formatTruckLength(builder);
        }
        double min = Double.MAX_VALUE;
        double max = -Double.MAX_VALUE;
        for (String length : lengths) {
            try {
                double value = Double.parseDouble(length);
                min = Math.min(min, value);
                max = Math.max(max, value);
            } catch (NumberFormatException e) {
                return formatTruckLength(builder);
            }
        }
        return number(min) + "-" + number(max) + "米";
    }

    /** The names of the set's truck type codes, from the host's dynamic config, joined by "/". */
    public static String formatTruckType(Builder builder) {
        List<String> names = new ArrayList<>();
        List<ConfigOptionBean> options = DynamicConfigDataSource.getInstance()
                .getOptions(DynamicConfigDataSource.ServiceType.OPTION_SERVICE_TYPE_CAR_TYPE);
        for (String code : split(builder.truckTypeSet)) {
            String name = code;
            for (ConfigOptionBean option : options) {
                if (code.equals(option.getOptionValue())) {
                    name = option.getOptionName();
                    break;
                }
            }
            names.add(name);
        }
        return TextUtils.join("/", names);
    }

    /** The cargo's name, weight and volume: a figure when there is one, else the range. */
    protected static String formatCargoInfo(Builder builder) {
        String weight = builder.weight > 0 ? number(builder.weight) + "吨" : nonNull(builder.weightRange);
        String capacity = builder.capacity > 0 ? number(builder.capacity) + "方" : nonNull(builder.capacityRange);
        return join(join(nonNull(builder.cargoName), weight), capacity);
    }

    private static String formatFee(Builder builder) {
        if (builder.fee <= 0) {
            return "";
        }
        return builder.fee + (builder.freightUnit == 1 ? "元/趟" : "元");
    }

    private static CharSequence join(Builder builder, CharSequence... parts) {
        SpannableStringBuilder text = new SpannableStringBuilder();
        for (CharSequence part : parts) {
            if (TextUtils.isEmpty(part)) {
                continue;
            }
            if (text.length() > 0) {
                if (builder.splitColor != 0) {
                    int start = text.length();
                    text.append(" | ");
                    text.setSpan(new ForegroundColorSpan(builder.splitColor), start, text.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    text.append(' ');
                }
            }
            text.append(part);
        }
        return text;
    }

    private static String join(String first, String second) {
        if (TextUtils.isEmpty(first)) {
            return nonNull(second);
        }
        return TextUtils.isEmpty(second) ? first : first + " " + second;
    }

    /** The values of a comma-separated set, without blanks and the "no limit" value. */
    private static List<String> split(String set) {
        List<String> values = new ArrayList<>();
        if (TextUtils.isEmpty(set)) {
            return values;
        }
        for (String value : set.split(",")) {
            String trimmed = value.trim();
            if (!trimmed.isEmpty() && !NO_LIMIT.equals(trimmed)) {
                values.add(trimmed);
            }
        }
        return values;
    }

    private static String number(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    public static class Builder {
        private int lclCargo = -1;
        private String truckLengthSet;
        private String occupyTruckLength;
        private String truckTypeSet;
        private double weight;
        private double capacity;
        private String weightRange;
        private String capacityRange;
        private String cargoName;
        private int fee;
        private int freightUnit;
        private int splitColor;

        /** 1 for cargo that shares a truck, 0 for a whole truck. */
        public Builder setLclCargo(int lclCargo) {
            this.lclCargo = lclCargo;
            return this;
        }

        public Builder setTruckLengthSet(String truckLengthSet) {
            this.truckLengthSet = truckLengthSet;
            return this;
        }

        public Builder setOccupyTruckLength(String occupyTruckLength) {
            this.occupyTruckLength = occupyTruckLength;
            return this;
        }

        public Builder setTruckTypeSet(String truckTypeSet) {
            this.truckTypeSet = truckTypeSet;
            return this;
        }

        /** In tonnes. */
        public Builder setWeight(double weight) {
            this.weight = weight;
            return this;
        }

        /** In cubic metres. */
        public Builder setCapacity(double capacity) {
            this.capacity = capacity;
            return this;
        }

        public Builder setWeightRange(String weightRange) {
            this.weightRange = weightRange;
            return this;
        }

        public Builder setCapacityRange(String capacityRange) {
            this.capacityRange = capacityRange;
            return this;
        }

        public Builder setCargoName(String cargoName) {
            this.cargoName = cargoName;
            return this;
        }

        /** The freight in yuan. */
        public Builder setFee(int fee) {
            return setFee(fee, 0);
        }

        /** The freight in yuan, and its unit (1 per trip). */
        public Builder setFee(int fee, int freightUnit) {
            this.fee = fee;
            this.freightUnit = freightUnit;
            return this;
        }

        /** The colour of the separators; 0 separates with a plain space. */
        public Builder setSplitColor(int splitColor) {
            this.splitColor = splitColor;
            return this;
        }

        public CharSequence build() {
            return format(this);
        }
    }
}
