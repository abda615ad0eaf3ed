/*
 * Holds one cargo record kept in the GoodsCallLog table and moves it between three forms: a SQLite
 * row, a Parcel and the getters used by cargo views. The Cursor constructor and getContentValues
 * map fields to the columns named by the constants, and the create statements give successive
 * table layouts keyed on the pair of cargo id and owner id. The Parcel constructor and
 * writeToParcel must read and write fields in the same order, and CREATOR rebuilds instances
 * through that private constructor. Truck types are kept as a comma string and parsed lazily into
 * a cached list, and city names fall back to a lookup by city code when none is stored.
 */
package com.lorvonix.biz.cargomatch.common.driver.calllog;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.tencent.matrix.trace.core.AppMethodBeat;
import com.lorvonix.biz.cargo.impl.PluginCargoContextUtil;
import com.lorvonix.biz.host.api.order.IBriefCargoInfo;
import com.lorvonix.lib.commonbusiness.merge.bean.UserId;
import com.lorvonix.lib.commonbusiness.ymmbase.place.PlaceManagerFactory;
import com.lorvonix.lib.commonbusiness.ymmbase.stat.auto.Loggable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.PatternSyntaxException;

import org.json.JSONException;
import org.json.JSONObject;

public class GoodsCallLog implements BaseColumns, IBriefCargoInfo, Loggable, Serializable {
    /**
     * Built once when the class loads, from the package name of the context returned by
     * PluginCargoContextUtil.get(), so that context must be available before this class is first
     * used.
     */
    public final static Uri CONTENT_URI = Uri.parse("content://" + PluginCargoContextUtil.get().getPackageName() + "/GoodsCallLog");
    /**
     * Both MIME types follow the Android dir and item cursor convention, with the fully qualified
     * class name as the subtype.
     */
    public final static String CONTENT_TYPE = "vnd.android.cursor.dir/" + GoodsCallLog.class.getName();
    public final static String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/" + GoodsCallLog.class.getName();
    public static final String TABLE_NAME = "GoodsCallLog";
    /**
     * Same string as BaseColumns._ID, which the create statements and the column mapping use
     * directly.
     */
    public static final String COLUMN_ID = "_id";
    private static final String COLUMN_START_CITY = "_start";
    public static final String COLUMN_START_CITY_NAME = "_start_name";
    private static final String COLUMN_END_CITY = "_end";
    public static final String COLUMN_END_CITY_NAME = "_end_name";
    private static final String COLUMN_CONTACT_NAME = "_contact_name";
    private static final String COLUMN_CONTACT_NUMBER = "_contact_number";
    private static final String COLUMN_WEIGHT = "_weight";
    private static final String COLUMN_VOLUME = "_volume";
    public static final String COLUMN_VOLUME__RANGE = "_volume_range";
    public static final String COLUMN_WEIGHT_RANGE = "_weight_range";
    private static final String COLUMN_TRUCK_LENGTH_SET = "_truck_length_set";
    private static final String COLUMN_TRUCK_TYPE_SET = "_truck_type_set";
    public static final String COLUMN_TYPE = "_type";
    private static final String COLUMN_UPDATE_TIME = "_update_time";
    private static final String COLUMN_GOODS_PICTURE = "_goods_pictures";
    private static final String COLUMN_AUTH_FLAG = "_auth_flag";
    private static final String COLUMN_NEARBY_FLAG = "_is_near_by";
    private static final String COLUMN_USER_ID = "_user_id";
    private static final String COLUMN_USER_ID_X = "_user_id_x";
    public static final String COLUMN_OWNER_ID = "_owner_id";
    public static final String COLUMN_CALL_TIME = "_call_time";
    private static final String COLUMN_DENSITY_LEVEL = "_density_level";
    private static final String COLUMN_CONVEY_FEE = "_convey_fee";
    public static final String COLUMN_FREIGHT_UNIT = "_freight_unit"; // 收费单位
    private static final String COLUMN_DEAL_COUNT = "_deal_count";
    private static final String COLUMN_MESSAGE_COUNT = "_message_count";
    private static final String COLUMN_DEPOSIT_STATUS = "_deposit_status";
    private static final String COLUMN_CARGO_NAME = "_cargo_name";
    public static final String COLUMN_REMARKS = "_remarks";   // 货主对于货源的留言备注
    public static final String COLUMN_BIDDING_CARGO= "_bidding_cargo";
    /**
     * This column holds the isVirtualContactCargo field; field and column names differ, so trace
     * that value through this constant.
     */
    public static final String COLUMN_PRIVATE_MATTER = "_private_matter";
    public static final String COLUMN_OCCUPY_TRUCK_LENGTH = "_occupy_truck_length";
    /**
     * Earliest layout: it lacks the city-name columns, freight unit, remarks, both range columns,
     * bidding cargo, private matter and occupy truck length. Every layout keys on _id and
     * _owner_id together, so one cargo id may appear once per owner and a second insert of the
     * same pair breaks the key. IF NOT EXISTS leaves an existing table as it is, so running a
     * later statement against an older table adds no columns.
     */
    public static final String SQL_CREATE_TABLE_570 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
            _ID + " INTEGER, " +
            COLUMN_START_CITY + " INTEGER," +
            COLUMN_END_CITY + " INTEGER, " +
            COLUMN_TYPE + " INTEGER, " +
            COLUMN_CONTACT_NAME + " TEXT," +
            COLUMN_CONTACT_NUMBER + " TEXT, " +
            COLUMN_WEIGHT + " REAL," +
            COLUMN_VOLUME + " REAL," +
            COLUMN_TRUCK_LENGTH_SET + " TEXT," +
            COLUMN_TRUCK_TYPE_SET + " TEXT," +
            COLUMN_UPDATE_TIME + " INTEGER," +
            COLUMN_GOODS_PICTURE + " TEXT," +
            COLUMN_AUTH_FLAG + " INTEGER," +
            COLUMN_USER_ID + " INTEGER," +
            COLUMN_USER_ID_X + " TEXT," +
            COLUMN_DENSITY_LEVEL + " INTEGER," +
            COLUMN_CONVEY_FEE + " INTEGER," +
            COLUMN_OWNER_ID + " INTEGER," +
            COLUMN_NEARBY_FLAG + " INTEGER," +
            COLUMN_CALL_TIME + " INTEGER," +
            COLUMN_DEAL_COUNT + " INTEGER," +
            COLUMN_MESSAGE_COUNT + " INTEGER," +
            COLUMN_DEPOSIT_STATUS + " INTEGER," +
            COLUMN_CARGO_NAME + " TEXT," +
            " PRIMARY KEY(" + _ID+ "," + COLUMN_OWNER_ID +  ")" +
            ");";

    /**
     * Adds to the 570 layout the start and end city names, freight unit, remarks, weight and
     * volume ranges and bidding cargo.
     */
    public static final String SQL_CREATE_TABLE_589 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
            _ID + " INTEGER, " +
            COLUMN_START_CITY + " INTEGER," +
            COLUMN_END_CITY + " INTEGER, " +
            COLUMN_START_CITY_NAME + " TEXT," +
            COLUMN_END_CITY_NAME + " TEXT," +
            COLUMN_TYPE + " INTEGER, " +
            COLUMN_CONTACT_NAME + " TEXT," +
            COLUMN_CONTACT_NUMBER + " TEXT, " +
            COLUMN_WEIGHT + " REAL," +
            COLUMN_VOLUME + " REAL," +
            COLUMN_TRUCK_LENGTH_SET + " TEXT," +
            COLUMN_TRUCK_TYPE_SET + " TEXT," +
            COLUMN_UPDATE_TIME + " INTEGER," +
            COLUMN_GOODS_PICTURE + " TEXT," +
            COLUMN_AUTH_FLAG + " INTEGER," +
            COLUMN_USER_ID + " INTEGER," +
            COLUMN_USER_ID_X + " TEXT," +
            COLUMN_DENSITY_LEVEL + " INTEGER," +
            COLUMN_CONVEY_FEE + " INTEGER," +
            COLUMN_FREIGHT_UNIT + " INTEGER," +
            COLUMN_OWNER_ID + " INTEGER," +
            COLUMN_NEARBY_FLAG + " INTEGER," +
            COLUMN_CALL_TIME + " INTEGER," +
            COLUMN_DEAL_COUNT + " INTEGER," +
            COLUMN_MESSAGE_COUNT + " INTEGER," +
            COLUMN_DEPOSIT_STATUS + " INTEGER," +
            COLUMN_CARGO_NAME + " TEXT," +
            COLUMN_REMARKS + " TEXT," +
            COLUMN_WEIGHT_RANGE  + " TEXT," +
            COLUMN_VOLUME__RANGE + " TEXT," +
            COLUMN_BIDDING_CARGO + " INTEGER," +
            " PRIMARY KEY(" + _ID+ "," + COLUMN_OWNER_ID +  ")" +
            ");";

    /**
     * The 589 layout plus the private matter column.
     */
    public static final String SQL_CREATE_TABLE_590 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
            _ID + " INTEGER, " +
            COLUMN_START_CITY + " INTEGER," +
            COLUMN_END_CITY + " INTEGER, " +
            COLUMN_START_CITY_NAME + " TEXT," +
            COLUMN_END_CITY_NAME + " TEXT," +
            COLUMN_TYPE + " INTEGER, " +
            COLUMN_CONTACT_NAME + " TEXT," +
            COLUMN_CONTACT_NUMBER + " TEXT, " +
            COLUMN_WEIGHT + " REAL," +
            COLUMN_VOLUME + " REAL," +
            COLUMN_TRUCK_LENGTH_SET + " TEXT," +
            COLUMN_TRUCK_TYPE_SET + " TEXT," +
            COLUMN_UPDATE_TIME + " INTEGER," +
            COLUMN_GOODS_PICTURE + " TEXT," +
            COLUMN_AUTH_FLAG + " INTEGER," +
            COLUMN_USER_ID + " INTEGER," +
            COLUMN_USER_ID_X + " TEXT," +
            COLUMN_DENSITY_LEVEL + " INTEGER," +
            COLUMN_CONVEY_FEE + " INTEGER," +
            COLUMN_FREIGHT_UNIT + " INTEGER," +
            COLUMN_OWNER_ID + " INTEGER," +
            COLUMN_NEARBY_FLAG + " INTEGER," +
            COLUMN_CALL_TIME + " INTEGER," +
            COLUMN_DEAL_COUNT + " INTEGER," +
            COLUMN_MESSAGE_COUNT + " INTEGER," +
            COLUMN_DEPOSIT_STATUS + " INTEGER," +
            COLUMN_CARGO_NAME + " TEXT," +
            COLUMN_REMARKS + " TEXT," +
            COLUMN_WEIGHT_RANGE + " TEXT," +
            COLUMN_VOLUME__RANGE + " TEXT," +
            COLUMN_PRIVATE_MATTER + " INTEGER," +
            COLUMN_BIDDING_CARGO + " INTEGER," +
            " PRIMARY KEY(" + _ID+ "," + COLUMN_OWNER_ID +  ")" +
            ");";
    /**
     * The 590 layout plus occupy truck length; it is the only layout holding every column that the
     * Cursor constructor and getContentValues touch.
     */
    public static final String SQL_CREATE_TABLE_591 = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " ( " +
            _ID + " INTEGER, " +
            COLUMN_START_CITY + " INTEGER," +
            COLUMN_END_CITY + " INTEGER, " +
            COLUMN_START_CITY_NAME + " TEXT," +
            COLUMN_END_CITY_NAME + " TEXT," +
            COLUMN_TYPE + " INTEGER, " +
            COLUMN_CONTACT_NAME + " TEXT," +
            COLUMN_CONTACT_NUMBER + " TEXT, " +
            COLUMN_WEIGHT + " REAL," +
            COLUMN_VOLUME + " REAL," +
            COLUMN_TRUCK_LENGTH_SET + " TEXT," +
            COLUMN_TRUCK_TYPE_SET + " TEXT," +
            COLUMN_UPDATE_TIME + " INTEGER," +
            COLUMN_GOODS_PICTURE + " TEXT," +
            COLUMN_AUTH_FLAG + " INTEGER," +
            COLUMN_USER_ID + " INTEGER," +
            COLUMN_USER_ID_X + " TEXT," +
            COLUMN_DENSITY_LEVEL + " INTEGER," +
            COLUMN_CONVEY_FEE + " INTEGER," +
            COLUMN_FREIGHT_UNIT + " INTEGER," +
            COLUMN_OWNER_ID + " INTEGER," +
            COLUMN_NEARBY_FLAG + " INTEGER," +
            COLUMN_CALL_TIME + " INTEGER," +
            COLUMN_DEAL_COUNT + " INTEGER," +
            COLUMN_MESSAGE_COUNT + " INTEGER," +
            COLUMN_DEPOSIT_STATUS + " INTEGER," +
            COLUMN_CARGO_NAME + " TEXT," +
            COLUMN_REMARKS + " TEXT," +
            COLUMN_WEIGHT_RANGE + " TEXT," +
            COLUMN_VOLUME__RANGE + " TEXT," +
            COLUMN_PRIVATE_MATTER + " INTEGER," +
            COLUMN_OCCUPY_TRUCK_LENGTH + " TEXT,"+
            COLUMN_BIDDING_CARGO + " INTEGER," +
            " PRIMARY KEY(" + _ID+ "," + COLUMN_OWNER_ID +  ")" +
            ");";

    /**
     * City codes; getStartName and getEndName turn them into names when no name string is stored.
     */
    private int start;
    private int end;
    private String startName;
    private String endName;
    private int type;
    private String contactName;
    private String contactNumber;
    private double weight;
    private double volume;
    private String weightRange;
    private String volumeRange;
    private String truckLengthSet;
    /**
     * The stored comma string; truckTypes below is only a parsed cache built by getTruckTypeSet
     * and cleared by setTruckTypeSet, and it is never written to the table or a Parcel.
     */
    private String truckTypeSetStr;
    private List<Integer> truckTypes;
    /**
     * Together with ownerId this forms the table's primary key; getCargoId returns it.
     */
    private long id;
    private long updateTime;
    /**
     * Also returned by getShipperAvatar, so one value serves both uses.
     */
    private String goods_picture;//货源图片地址
    private int authFlag;
    private int nearbyFlag;
    /**
     * Stored as two columns, its long and string parts, and rebuilt from both in the Cursor
     * constructor.
     */
    private UserId userId;
    private long ownerId;
    private long callTime;
    private int densityLevel;
    /**
     * 运费
     */
    private int conveyFee;
    private int freightUnit;    //运费单位
    private int dealCount;
    private int messageCount;
    private int depositStatus;
    private String cargoName;
    private String remarks;
    /**
     * Only 1 counts as a bid cargo in isBidCargo.
     */
    private int biddingCargo;
    /**
     * 虚拟手机号是否显示
     */
    private int isVirtualContactCargo;

    /**
     * Present only in the 591 layout; kept as text both in the table and in the Parcel.
     */
    private String occupyTruckLength;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a change on one side must be
     * made on the other, or every later field is read from the wrong position. startName, endName,
     * remarks and biddingCargo are not in the Parcel, so a copy read here has them null or 0, and
     * getStartName then falls back to the city-code lookup.
     */
    private GoodsCallLog(Parcel parcel) {
        this.id = parcel.readLong();
        // The UserId class loader lets the nested Parcelable be found; a null written by
        // writeParcelable comes back as null.
        this.userId = parcel.readParcelable(UserId.class.getClassLoader());
        this.ownerId = parcel.readLong();
        this.callTime = parcel.readLong();
        this.start = parcel.readInt();
        this.end = parcel.readInt();
        this.type = parcel.readInt();
        this.authFlag = parcel.readInt();
        this.dealCount = parcel.readInt();
        this.messageCount = parcel.readInt();
        this.contactName = parcel.readString();
        this.contactNumber = parcel.readString();
        this.weight = parcel.readDouble();
        this.volume = parcel.readDouble();
        this.volumeRange = parcel.readString();
        this.weightRange = parcel.readString();
        this.truckLengthSet = parcel.readString();
        this.truckTypeSetStr = parcel.readString();
        this.nearbyFlag = parcel.readInt();
        this.densityLevel = parcel.readInt();
        this.conveyFee = parcel.readInt();
        this.freightUnit = parcel.readInt();
        this.updateTime = parcel.readLong();
        this.goods_picture = parcel.readString();
        this.depositStatus = parcel.readInt();
        this.cargoName = parcel.readString();
        this.isVirtualContactCargo = parcel.readInt();
        this.occupyTruckLength = parcel.readString();
    }

    /**
     * New records start with type 1; the Cursor constructor overwrites type with the stored value.
     */
    public GoodsCallLog() {
        this.type = 1;
    }

    /**
     * Reads each column by name, so projection order does not matter, but the cursor must already
     * sit on a row and carry every column of the 591 layout. truckTypes stays null here and is
     * parsed on the first getTruckTypeSet call.
     */
    public GoodsCallLog(Cursor cursor) {
        this.id = cursor.getLong(cursor.getColumnIndex(_ID));
        this.start = cursor.getInt(cursor.getColumnIndex(COLUMN_START_CITY));
        this.end = cursor.getInt(cursor.getColumnIndex(COLUMN_END_CITY));
        this.startName = cursor.getString(cursor.getColumnIndex(COLUMN_START_CITY_NAME));
        this.endName = cursor.getString(cursor.getColumnIndex(COLUMN_END_CITY_NAME));
        this.type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
        this.contactName = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_NAME));
        this.contactNumber = cursor.getString(cursor.getColumnIndex(COLUMN_CONTACT_NUMBER));
        this.weight = cursor.getDouble(cursor.getColumnIndex(COLUMN_WEIGHT));
        this.volume = cursor.getDouble(cursor.getColumnIndex(COLUMN_VOLUME));
        this.volumeRange = cursor.getString(cursor.getColumnIndex(COLUMN_VOLUME__RANGE));
        this.weightRange = cursor.getString(cursor.getColumnIndex(COLUMN_WEIGHT_RANGE));
        this.biddingCargo = cursor.getInt(cursor.getColumnIndex(COLUMN_BIDDING_CARGO));
        this.truckLengthSet = cursor.getString(cursor.getColumnIndex(COLUMN_TRUCK_LENGTH_SET));
        this.truckTypeSetStr = cursor.getString(cursor.getColumnIndex(COLUMN_TRUCK_TYPE_SET));
        this.updateTime = cursor.getLong(cursor.getColumnIndex(COLUMN_UPDATE_TIME));
        this.goods_picture = cursor.getString(cursor.getColumnIndex(COLUMN_GOODS_PICTURE));
        this.authFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_AUTH_FLAG));
        this.nearbyFlag = cursor.getInt(cursor.getColumnIndex(COLUMN_NEARBY_FLAG));
        this.ownerId = cursor.getLong(cursor.getColumnIndex(COLUMN_OWNER_ID));
        this.callTime = cursor.getLong(cursor.getColumnIndex(COLUMN_CALL_TIME));
        this.densityLevel = cursor.getInt(cursor.getColumnIndex(COLUMN_DENSITY_LEVEL));
        this.conveyFee = cursor.getInt(cursor.getColumnIndex(COLUMN_CONVEY_FEE));
        this.freightUnit = cursor.getInt(cursor.getColumnIndex(COLUMN_FREIGHT_UNIT));
        this.dealCount = cursor.getInt(cursor.getColumnIndex(COLUMN_DEAL_COUNT));
        this.messageCount = cursor.getInt(cursor.getColumnIndex(COLUMN_MESSAGE_COUNT));
        this.depositStatus = cursor.getInt(cursor.getColumnIndex(COLUMN_DEPOSIT_STATUS));
        this.cargoName = cursor.getString(cursor.getColumnIndex(COLUMN_CARGO_NAME));
        this.remarks = cursor.getString(cursor.getColumnIndex(COLUMN_REMARKS));
        // A UserId object is always created from both stored parts, even when both columns are
        // null, so a cursor-built record never has a null userId.
        long tmpUserIdLongValue = cursor.getLong(cursor.getColumnIndex(COLUMN_USER_ID));
        String tmpUserIdStringValue = cursor.getString(cursor.getColumnIndex(COLUMN_USER_ID_X));
        this.userId = new UserId(tmpUserIdLongValue, tmpUserIdStringValue);
        this.isVirtualContactCargo = cursor.getInt(cursor.getColumnIndex(COLUMN_PRIVATE_MATTER));
        this.occupyTruckLength = cursor.getString(cursor.getColumnIndex((COLUMN_OCCUPY_TRUCK_LENGTH)));
    }

    /**
     * Builds one row for insert or update keyed by the column constants, so the target table needs
     * the 591 layout. When userId is null both user id keys are left out, so an update keeps the
     * stored ids and an insert leaves those columns null.
     */
    public ContentValues getContentValues() {
        ContentValues values = new ContentValues();
        values.put(_ID, id);
        values.put(COLUMN_START_CITY, start);
        values.put(COLUMN_END_CITY, end);
        values.put(COLUMN_START_CITY_NAME, startName);
        values.put(COLUMN_END_CITY_NAME, endName);
        values.put(COLUMN_CONTACT_NAME, contactName);
        values.put(COLUMN_CONTACT_NUMBER, contactNumber);
        values.put(COLUMN_WEIGHT, weight);
        values.put(COLUMN_VOLUME, volume);
        values.put(COLUMN_WEIGHT_RANGE, weightRange);
        values.put(COLUMN_VOLUME__RANGE, volumeRange);
        values.put(COLUMN_BIDDING_CARGO, biddingCargo);
        values.put(COLUMN_TRUCK_LENGTH_SET, truckLengthSet);
        values.put(COLUMN_TRUCK_TYPE_SET, truckTypeSetStr);
        values.put(COLUMN_TYPE, type);
        values.put(COLUMN_UPDATE_TIME, updateTime);
        values.put(COLUMN_GOODS_PICTURE, goods_picture);
        values.put(COLUMN_AUTH_FLAG, authFlag);
        values.put(COLUMN_NEARBY_FLAG, nearbyFlag);
        values.put(COLUMN_OWNER_ID, ownerId);
        values.put(COLUMN_CALL_TIME, callTime);
        values.put(COLUMN_CONVEY_FEE, conveyFee);
        values.put(COLUMN_FREIGHT_UNIT, freightUnit);
        values.put(COLUMN_DENSITY_LEVEL, densityLevel);
        values.put(COLUMN_DEAL_COUNT, dealCount);
        values.put(COLUMN_MESSAGE_COUNT, messageCount);
        values.put(COLUMN_DEPOSIT_STATUS, depositStatus);
        values.put(COLUMN_CARGO_NAME, cargoName);
        values.put(COLUMN_REMARKS, remarks);
        if (userId != null) {
            values.put(COLUMN_USER_ID, this.userId.getLong());
            values.put(COLUMN_USER_ID_X, this.userId.getString());
        }
        // The virtual-contact flag goes under the private matter column, matching the read in the
        // Cursor constructor.
        values.put(COLUMN_PRIVATE_MATTER, this.isVirtualContactCargo);
        values.put(COLUMN_OCCUPY_TRUCK_LENGTH, occupyTruckLength);
        return values;
    }

    /**
     * 0 because no file descriptors are written to the Parcel.
     */
    public int describeContents() {
        return 0;
    }

    public String getShipperAvatar() {
        return goods_picture;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * The looked-up name is not stored back into startName, so each call made while the name is
     * empty queries the place manager again.
     */
    public String getStartName() {
        if (!TextUtils.isEmpty(startName)) {
            return startName;
        }
        // 未存地名时按城市编码解析
        return PlaceManagerFactory.getNormal().getFullCityNameByCode(start, " ");
    }

    /**
     * Same rule as getStartName, using endName and the end city code.
     */
    public String getEndName() {
        if (!TextUtils.isEmpty(endName)) {
            return endName;
        }
        return PlaceManagerFactory.getNormal().getFullCityNameByCode(end, " ");
    }

    public String getRemarks() {
        return remarks;
    }

    public String getShipperName() {
        return contactName;
    }

    /**
     * The cargo id is the local row id, which together with ownerId is the table key.
     */
    @Override
    public long getCargoId() {
        return id;
    }

    public String getShipperTel() {
        return contactNumber;
    }

    public String getTruckTypeSetStr() {
        return truckTypeSetStr;
    }

    /**
     * Returns the same object as getUserId.
     */
    public UserId getConsignorUserId() {
        return userId;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getVolume() {
        return volume;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    public String getWeightRange() {
        return weightRange;
    }

    public void setWeightRange(String weightRange) {
        this.weightRange = weightRange;
    }

    public String getVolumeRange() {
        return volumeRange;
    }

    public void setVolumeRange(String volumeRange) {
        this.volumeRange = volumeRange;
    }

    public int getBiddingCargo() {
        return biddingCargo;
    }

    public void setBiddingCargo(int biddingCargo) {
        this.biddingCargo = biddingCargo;
    }

    /**
     * Only 1 means bid; 0, 2 or any other value gives false.
     */
    public boolean isBidCargo() {
        return  biddingCargo == 1;
    }


    public String getTruckLengthSet() {
        return truckLengthSet;
    }

    public void setTruckLengthSet(String truckLengthSet) {
        this.truckLengthSet = truckLengthSet;
    }

    public String getOccupyTruckLength() {
        return occupyTruckLength;
    }

    public void setOccupyTruckLength(String occupyTruckLength) {
        this.occupyTruckLength = occupyTruckLength;
    }

    /**
     * Parses truckTypeSetStr once and caches the list; later calls return that same list object,
     * so a caller that changes it changes the cached result until setTruckTypeSet clears it. Null
     * or empty input gives an empty list, also cached. Entries rejected by Integer.valueOf are
     * skipped: "1, 2,3" gives [1, 3] because " 2" has a space, "1,,3" gives [1, 3], and split
     * drops trailing empties, so "4,5," gives [4, 5].
     */
    public List<Integer> getTruckTypeSet() {
        if (truckTypes != null) {
            return truckTypes;
        }
        // The cache is set before the empty check so an empty string is not examined again on
        // later calls.
        truckTypes = new ArrayList<>();
        if (TextUtils.isEmpty(truckTypeSetStr)) {
            return truckTypes;
        }
        String[] truckTypeSplitArray = null;
        try {
            truckTypeSplitArray = truckTypeSetStr.split(",");
        } catch (PatternSyntaxException e) {
            // swallow it!
            return truckTypes;
        }
        for (String type : truckTypeSplitArray) {
            try {
                int typeValue = Integer.valueOf(type);
                truckTypes.add(typeValue);
            } catch (NumberFormatException nfe) {
                // skip entries that are not numbers
            }
        }
        return truckTypes;
    }

    /**
     * Clearing the cache makes the next getTruckTypeSet parse the new string.
     */
    public void setTruckTypeSet(String truckTypeSetStr) {
        this.truckTypeSetStr = truckTypeSetStr;
        this.truckTypes = null;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getGoods_picture() {
        return goods_picture;
    }

    public void setGoods_picture(String goods_picture) {
        this.goods_picture = goods_picture;
    }

    public int getAuthFlag() {
        return authFlag;
    }

    public void setAuthFlag(int authFlag) {
        this.authFlag = authFlag;
    }

    /**
     * Null for a record made by the no-arg constructor until a setter runs; cursor-built records
     * always have one.
     */
    public UserId getUserId() {
        return userId;
    }

    /**
     * Each overload replaces the whole UserId with a new object built from the given value only.
     */
    public void setUserId(long userId) {
        this.userId = new UserId(userId);
    }

    public void setUserId(String userId) {
        this.userId = new UserId(userId);
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public long getCallTime() {
        return callTime;
    }

    public void setCallTime(long callTime) {
        this.callTime = callTime;
    }

    public int getDensityLevel() {
        return densityLevel;
    }

    public void setDensityLevel(int densityLevel) {
        this.densityLevel = densityLevel;
    }

    public int getConveyFee() {
        return conveyFee;
    }

    public void setConveyFee(int conveyFee) {
        this.conveyFee = conveyFee;
    }

    public int getFreightUnit() {
        return freightUnit;
    }

    public void setFreightUnit(int freightUnit) {
        this.freightUnit = freightUnit;
    }

    public int getDealCount() {
        return dealCount;
    }

    public void setDealCount(int dealCount) {
        this.dealCount = dealCount;
    }

    public int getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(int messageCount) {
        this.messageCount = messageCount;
    }

    public int getDepositStatus() {
        return depositStatus;
    }

    public void setDepositStatus(int depositStatus) {
        this.depositStatus = depositStatus;
    }

    public String getCargoName() {
        return cargoName;
    }

    public void setCargoName(String cargoName) {
        this.cargoName = cargoName;
    }

    /**
     * Takes the raw int; isVirtualContactCargo() treats only 1 as true.
     */
    public void setVirtualContactCargo(int virtualContactCargo) {
        isVirtualContactCargo = virtualContactCargo;
    }

    public boolean isVirtualContactCargo() {
        return isVirtualContactCargo == 1;
    }

    /**
     * Write order must match the Parcel constructor field for field; the flags in i are passed on
     * to the nested UserId.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeLong(id);
        parcel.writeParcelable(userId, i);
        parcel.writeLong(ownerId);
        parcel.writeLong(callTime);
        parcel.writeInt(start);
        parcel.writeInt(end);
        parcel.writeInt(type);
        parcel.writeInt(authFlag);
        parcel.writeInt(dealCount);
        parcel.writeInt(messageCount);
        parcel.writeString(contactName);
        parcel.writeString(contactNumber);
        parcel.writeDouble(weight);
        parcel.writeDouble(volume);
        parcel.writeString(volumeRange);
        parcel.writeString(weightRange);
        parcel.writeString(truckLengthSet);
        parcel.writeString(truckTypeSetStr);
        parcel.writeInt(nearbyFlag);
        parcel.writeInt(densityLevel);
        parcel.writeInt(conveyFee);
        parcel.writeInt(freightUnit);
        parcel.writeLong(updateTime);
        parcel.writeString(goods_picture);
        parcel.writeInt(depositStatus);
        parcel.writeString(cargoName);
        parcel.writeInt(isVirtualContactCargo);
        parcel.writeString(occupyTruckLength);
    }

    /**
     * createFromParcel goes through the private Parcel constructor; newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<GoodsCallLog> CREATOR = new Parcelable.Creator<GoodsCallLog>() {
        @Override
        public GoodsCallLog createFromParcel(Parcel in) {
            return new GoodsCallLog(in);
        }

        @Override
        public GoodsCallLog[] newArray(int size) {
            return new GoodsCallLog[size];
        }
    };

    /**
     * Builds a small JSON string of id, user_id and owner_id for logging, and returns null if
     * JSONException is thrown. Android's JSONObject.put with a null value removes the key, so
     * user_id is absent when userId is null.
     */
    public Object getComposed() {
        try {
            return new JSONObject().put("id", id).put("user_id", userId)
                    .put("owner_id", ownerId).toString();
        } catch (JSONException e) {
            return null;
        }
    }
}
