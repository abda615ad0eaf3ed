/*
 * Opens the local logistics_cargo.db SQLite database at schema version 6. It holds a read-record
 * table keyed by message and user, and a GoodsCallLog table keyed by cargo id and owner.
 * SQLiteOpenHelper calls onCreate on a fresh database and onUpgrade when the stored version is
 * lower. clearAllTables drops and rebuilds both tables.
 */
package com.lorvonix.biz.cargomatch.common.driver.db.dbhelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class CargoPluginConsignorDatabaseHelper extends SQLiteOpenHelper {

    private static String DB_NAME = "logistics_cargo.db";
    private static final int VERSION_CARGO=1;
    private static final int VERSION_CATEGORY=3;
    /**
     * 私货
     */
    private static final int VERSION_PRIVATE = 4;
    /**
     * 占用车长
     */
    private static final int VERSION_OCCUPY_LENGTH = 5;
    /**
     * Raising this number makes SQLiteOpenHelper run onUpgrade with the stored version on the next
     * open.
     */
    private static final int DB_VERSION = 6;

    private Context ctx;

    public CargoPluginConsignorDatabaseHelper(Context ctx) {
        super(ctx, DB_NAME, null, DB_VERSION);
        this.ctx = ctx;
    }

    /**
     * Uses its own helper instance, separate from the one GoodsCallLogDao keeps, and closes it
     * afterwards; all stored rows are lost.
     */
    public static void clearAllTables(Context context) {
        CargoPluginConsignorDatabaseHelper mDatabaseHelper = new CargoPluginConsignorDatabaseHelper(context);
        SQLiteDatabase db = mDatabaseHelper.getWritableDatabase();

        db.execSQL("DROP TABLE IF EXISTS MessageReadRecord");
        db.execSQL("DROP TABLE IF EXISTS GoodsCallLog");

        mDatabaseHelper.onCreate(db);
        mDatabaseHelper.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(" CREATE TABLE IF NOT EXISTS MessageReadRecord(_message_id INTEGER,_user_id INTEGER,_read_time INTEGER, primary key (_message_id,_user_id))");
        db.execSQL("CREATE TABLE IF NOT EXISTS GoodsCallLog ( _id INTEGER, _start INTEGER,_end INTEGER, _start_name TEXT,_end_name TEXT,_type INTEGER, _contact_name TEXT,_contact_number TEXT, _weight REAL,_volume REAL,_truck_length_set TEXT,_truck_type_set TEXT,_update_time INTEGER,_goods_pictures TEXT,_auth_flag INTEGER,_user_id INTEGER,_user_id_x TEXT,_density_level INTEGER,_convey_fee INTEGER,_freight_unit INTEGER,_owner_id INTEGER,_is_near_by INTEGER,_call_time INTEGER,_deal_count INTEGER,_message_count INTEGER,_deposit_status INTEGER,_cargo_name TEXT,_remarks TEXT,_weight_range TEXT,_volume_range TEXT,_private_matter INTEGER,_occupy_truck_length TEXT,_bidding_cargo INTEGER, PRIMARY KEY(_id,_owner_id));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The blocks are cumulative, each running for any stored version at or below its constant:
        // from version 1 all three run, from version 3 the last two, from version 5 only the last.
        if(oldVersion<=VERSION_CARGO){
            db.execSQL("ALTER TABLE GoodsCallLog ADD _weight_range TEXT");
            db.execSQL("ALTER TABLE GoodsCallLog ADD _volume_range TEXT");
            db.execSQL("ALTER TABLE GoodsCallLog ADD _bidding_cargo INTEGER");
        }

        if (oldVersion <= VERSION_PRIVATE){
            db.execSQL("ALTER TABLE  GoodsCallLog ADD _private_matter INTEGER");
        }
        if (oldVersion <= VERSION_OCCUPY_LENGTH){
            db.execSQL("ALTER TABLE  GoodsCallLog ADD _occupy_truck_length TEXT");
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
