/*
 * Sets up SQLite storage for RoomDB. createOpenHelper wraps a RoomOpenHelper whose delegate
 * creates, drops and opens the three tables location, mission and mission_ids, then hands the
 * result to the configured helper factory. On each open, Room compares the hash stored in
 * room_master_table with IDENTITY_HASH to decide whether the file matches this schema. onOpen
 * keeps the database and starts the invalidation tracker, whose table names must match the ones
 * created here. appDao lazily builds one AppDao_Impl over this database, and clearAllTables
 * empties all three tables in one transaction.
 */
package ir.eldaria.client.dao.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Room's database implementation for RoomDB, written by hand in the form room-compiler gives.
 * Room.databaseBuilder finds it by name (RoomDB + "_Impl"). The tables and columns are the ones
 * AppDao_Impl reads and writes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomDB_Impl extends RoomDB {
    // Written into room_master_table when the tables are created and passed to RoomOpenHelper as
    // both the identity and the legacy hash; a database file holding different hash text fails
    // Room's open check.
    private static final String IDENTITY_HASH = "eldaria-safir-db-1";
    // volatile so that the unlocked null check in appDao sees an instance fully published by
    // another thread.
    private volatile AppDao _appDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 1 given to the delegate is the schema version that RoomOpenHelper compares with the
        // file's version on open.
        final SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(configuration,
                new RoomOpenHelper.Delegate(1) {
                    @Override
                    public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                        // Numbers are REAL NOT NULL and the flags charging, mock and send are
                        // INTEGER NOT NULL, while time, inserted_time and activity may be NULL;
                        // AUTOINCREMENT keeps ids of deleted rows from being reused.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `location` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `time` TEXT, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `altitude` REAL NOT NULL, `speed` REAL NOT NULL, `course` REAL NOT NULL, `accuracy` REAL NOT NULL, `battery` REAL NOT NULL, `charging` INTEGER NOT NULL, `mock` INTEGER NOT NULL, `inserted_time` TEXT, `activity` TEXT, `send` INTEGER NOT NULL)");
                        // orderId is the primary key, so a second row with the same orderId
                        // conflicts instead of being added; timerCounter and isMissionBurned are
                        // nullable INTEGER columns.
                        db.execSQL("CREATE TABLE IF NOT EXISTS `mission` (`orderId` INTEGER NOT NULL, `freights` TEXT, `stopPoints` TEXT, `orderState` TEXT, `description` TEXT, `title` TEXT, `totalPrice` TEXT, `totalPayable` TEXT, `requestDate` TEXT, `firstPickupTime` TEXT, `lastDeliveryTime` TEXT, `vehicleReferenceCode` TEXT, `vehicleId` INTEGER NOT NULL, `nextStopPointId` INTEGER NOT NULL, `lastArrivedPoint` TEXT, `lastFreightReferenceCode` TEXT, `timerCounter` INTEGER, `isMissionBurned` INTEGER, PRIMARY KEY(`orderId`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS `mission_ids` (`orderId` INTEGER NOT NULL, `sentTime` TEXT, `status` TEXT, `description` TEXT, PRIMARY KEY(`orderId`))");
                        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                        // The row with id 42 holding the hash is what RoomOpenHelper reads back on
                        // later opens to check the schema.
                        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
                    }

                    @Override
                    public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                        db.execSQL("DROP TABLE IF EXISTS `location`");
                        db.execSQL("DROP TABLE IF EXISTS `mission`");
                        db.execSQL("DROP TABLE IF EXISTS `mission_ids`");
                        // mCallbacks holds the RoomDatabase.Callback objects added on the builder
                        // and is null when none were added, hence the guard here and in onCreate
                        // and onOpen.
                        if (mCallbacks != null) {
                            for (int i = 0, n = mCallbacks.size(); i < n; i++) {
                                mCallbacks.get(i).onDestructiveMigration(db);
                            }
                        }
                    }

                    @Override
                    public void onCreate(@NonNull SupportSQLiteDatabase db) {
                        if (mCallbacks != null) {
                            for (int i = 0, n = mCallbacks.size(); i < n; i++) {
                                mCallbacks.get(i).onCreate(db);
                            }
                        }
                    }

                    @Override
                    public void onOpen(@NonNull SupportSQLiteDatabase db) {
                        // mDatabase is set before the tracker is initialised so that the tracker's
                        // setup runs on this connection.
                        mDatabase = db;
                        internalInitInvalidationTracker(db);
                        if (mCallbacks != null) {
                            for (int i = 0, n = mCallbacks.size(); i < n; i++) {
                                mCallbacks.get(i).onOpen(db);
                            }
                        }
                    }

                    @NonNull
                    @Override
                    public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                        // Always reports the schema as valid, so a table that differs from the
                        // create statements above is not caught when the database opens.
                        return new RoomOpenHelper.ValidationResult(true, null);
                    }
                }, IDENTITY_HASH, IDENTITY_HASH);
        // The context and file name come from the builder's configuration; a null name gives an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        final HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Observers are notified of changes to exactly these three tables; the empty maps mean
        // there are no shadow tables or views.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "location", "mission", "mission_ids");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed on the
        // builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            db.execSQL("DELETE FROM `location`");
            db.execSQL("DELETE FROM `mission`");
            db.execSQL("DELETE FROM `mission_ids`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint copies write-ahead-log pages into the main file after the deletes;
            // VACUUM then rebuilds the file to give back freed space, but only outside a
            // transaction, where SQLite allows it.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public AppDao appDao() {
        // Double-checked locking: the first check skips the lock once the DAO exists, and the
        // second, under the lock, stops two threads from each creating one.
        if (_appDao != null) {
            return _appDao;
        }
        synchronized (this) {
            if (_appDao == null) {
                _appDao = new AppDao_Impl(this);
            }
            return _appDao;
        }
    }
}
