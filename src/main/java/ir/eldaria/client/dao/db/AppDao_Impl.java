/*
 * Stores and loads GPS positions, delivery missions and mission id records in a Room SQLite
 * database, across the location, mission and mission_ids tables. Writes go through entity
 * insertion adapters or shared compiled UPDATE/DELETE statements, and each write runs in its own
 * transaction on the injected database. Reads borrow a pooled query, map cursor columns by name
 * into model objects, turn 0/1 integers back into booleans and rebuild list and point fields from
 * text through MyAppConverter, then close the cursor and release the query. Two reads return
 * LiveData that re-runs its query whenever the watched table is written. The location queries
 * support a cycle: read rows with send=0, flag each one with send=1, then purge the flagged rows
 * in bulk.
 */
package ir.eldaria.client.dao.db;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import ir.eldaria.client.dao.model.ModelMission;
import ir.eldaria.client.dao.model.ModelMissionFreight;
import ir.eldaria.client.dao.model.ModelMissionIds;
import ir.eldaria.client.dao.model.ModelMissionPickupPoint;
import ir.eldaria.client.helper.tracker.Position;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements AppDao directly against the RoomDatabase given to the constructor. Every adapter and
 * shared statement is built once there and reused by all later calls, so they stay bound to that
 * one database for the instance's lifetime. Blocking methods check that they are not inside a
 * suspending transaction, while the two LiveData methods query on a background executor whenever
 * they are observed.
 */
@SuppressWarnings("unchecked")
public final class AppDao_Impl implements AppDao {
    /**
     * The database every adapter, shared statement and query in this class runs against. It also
     * owns the transactions that the write methods begin and end around each operation.
     */
    @NonNull
    private final RoomDatabase __db;

    /**
     * Writes Position rows with INSERT OR REPLACE. A position whose id already exists overwrites
     * the stored row instead of failing, and an id of 0 becomes NULL.
     */
    @NonNull
    private final EntityInsertionAdapter<Position> __insertionAdapterOfPosition;

    /**
     * Adds missions with INSERT OR IGNORE, and insertMission uses it. A mission that collides with
     * an existing key is skipped without an error, and the stored row keeps all its old values.
     */
    @NonNull
    private final EntityInsertionAdapter<ModelMission> __insertionAdapterOfModelMission;

    /**
     * Binds exactly like the IGNORE adapter but uses INSERT OR REPLACE, so a colliding mission row
     * is replaced as a whole. updateMission uses it, and therefore also inserts missions that are
     * not stored yet.
     */
    @NonNull
    private final EntityInsertionAdapter<ModelMission> __replacementAdapterOfModelMission;

    /**
     * Adds mission_ids rows with INSERT OR IGNORE and leaves an existing row with the same key
     * untouched. insertMissionIds uses it.
     */
    @NonNull
    private final EntityInsertionAdapter<ModelMissionIds> __insertionAdapterOfModelMissionIds;

    /**
     * REPLACE variant for mission_ids. insertMissionIdsReplace uses it to overwrite sentTime,
     * status and description of a row with a colliding key, or to add a new row.
     */
    @NonNull
    private final EntityInsertionAdapter<ModelMissionIds> __replacementAdapterOfModelMissionIds;

    /**
     * Marks a single location row as sent, looked up by id. The statement is compiled once and
     * shared between calls through acquire and release.
     */
    @NonNull
    private final SharedSQLiteStatement __preparedStmtOfUpdateLocationToSend;

    /**
     * Removes every location row already flagged send=1. It takes no parameters.
     */
    @NonNull
    private final SharedSQLiteStatement __preparedStmtOfDeleteSendLocation;

    /**
     * Deletes the mission row for one orderId. Matching rows in mission_ids are not touched.
     */
    @NonNull
    private final SharedSQLiteStatement __preparedStmtOfDeleteMission;

    /**
     * Empties the mission table with no WHERE clause. mission_ids keeps all its rows.
     */
    @NonNull
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMission;

    /**
     * Deletes the mission_ids row or rows for one orderId, independently of the mission table.
     */
    @NonNull
    private final SharedSQLiteStatement __preparedStmtOfDeleteMissionIds;

    /**
     * Only creates objects and does not touch the database yet. Each adapter and shared statement
     * compiles its SQL from createQuery the first time it is acquired, so a malformed query fails
     * on first use, not here.
     */
    public AppDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        // Position adapter: a single compiled INSERT OR REPLACE that bind fills once per element,
        // so bulk inserts reuse one statement.
        this.__insertionAdapterOfPosition = new EntityInsertionAdapter<Position>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL. An unsaved Position with id 0 then gets
                // a key chosen by SQLite when id is an integer primary key. A non-zero id such as
                // 42 is written as 42 and, under OR REPLACE, replaces the stored row 42.
                return "INSERT OR REPLACE INTO `location` (`id`,`time`,`latitude`,`longitude`,`altitude`,`speed`,`course`,`accuracy`,`battery`,`charging`,`mock`,`inserted_time`,`activity`,`send`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt, @NonNull final Position value) {
                // Placeholder indexes 1 to 14 follow the column list in createQuery one to one.
                // Reordering either side without the other stores values in the wrong columns with
                // no error, because most of them share the double type.
                stmt.bindLong(1, value.getId());
                // Nullable strings need an explicit bindNull branch, because bindString rejects
                // null. time, inserted_time and activity all follow this pattern.
                if (value.getTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getTime());
                }
                // The seven doubles from latitude to battery are primitives, so they are bound
                // directly with no null check.
                stmt.bindDouble(3, value.getLatitude());
                stmt.bindDouble(4, value.getLongitude());
                stmt.bindDouble(5, value.getAltitude());
                stmt.bindDouble(6, value.getSpeed());
                stmt.bindDouble(7, value.getCourse());
                stmt.bindDouble(8, value.getAccuracy());
                stmt.bindDouble(9, value.getBattery());
                // SQLite has no boolean type, so charging, mock and send are stored as 1 for true
                // and 0 for false. The read methods turn any non-zero value back into true.
                final int _tmp;
                _tmp = value.getCharging() ? 1 : 0;
                stmt.bindLong(10, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getMock() ? 1 : 0;
                stmt.bindLong(11, _tmp_1);
                // inserted_time is a separate text column from time. Both are bound as given, and
                // nothing here fills or formats them.
                if (value.getInserted_time() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getInserted_time());
                }
                if (value.getActivity() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getActivity());
                }
                // send is stored exactly as the object holds it. A Position inserted with send
                // true is stored as 1 and never appears in getAllNotSendLocation.
                final int _tmp_2;
                _tmp_2 = value.getSend() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
            }
        };
        // Mission adapter for insertMission. Its bind fills 18 placeholders, from orderId first to
        // isMissionBurned last, in the order of the column list in createQuery.
        this.__insertionAdapterOfModelMission = new EntityInsertionAdapter<ModelMission>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR IGNORE also silently drops a row that breaks any UNIQUE, PRIMARY KEY or NOT
                // NULL constraint the table defines. insertMission can therefore return normally
                // without writing anything.
                return "INSERT OR IGNORE INTO `mission` (`orderId`,`freights`,`stopPoints`,`orderState`,`description`,`title`,`totalPrice`,`totalPayable`,`requestDate`,`firstPickupTime`,`lastDeliveryTime`,`vehicleReferenceCode`,`vehicleId`,`nextStopPointId`,`lastArrivedPoint`,`lastFreightReferenceCode`,`timerCounter`,`isMissionBurned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final ModelMission value) {
                // orderId is an int widened to long for binding. The read methods narrow it back
                // with getInt.
                stmt.bindLong(1, value.getOrderId());
                final String _tmp;
                // freights is a list stored in a single text column. MyAppConverter builds the
                // string, and the null check below picks bindString or bindNull. Reads reverse it
                // with fromStringFreight.
                _tmp = MyAppConverter.fromArrayListFreight(value.getFreights());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1;
                // Stop points take the same text round trip, paired with fromStringStopPoint on
                // the read side.
                _tmp_1 = MyAppConverter.fromArrayListStopPoint(value.getStopPoints());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                // orderState is the column that getAllMissions and getAllMissionActive filter on.
                // A null state is stored as NULL and never matches their IN list.
                if (value.getOrderState() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOrderState());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTitle());
                }
                // totalPrice and totalPayable are strings, not numbers, so SQLite stores them as
                // text and does no numeric checks or arithmetic on them.
                if (value.getTotalPrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTotalPrice());
                }
                if (value.getTotalPayable() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTotalPayable());
                }
                if (value.getRequestDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRequestDate());
                }
                if (value.getFirstPickupTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFirstPickupTime());
                }
                if (value.getLastDeliveryTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLastDeliveryTime());
                }
                if (value.getVehicleReferenceCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getVehicleReferenceCode());
                }
                // vehicleId and nextStopPointId are primitives, so they are bound directly with no
                // null branch. These adapters never write NULL into those two columns.
                stmt.bindLong(13, value.getVehicleId());
                stmt.bindLong(14, value.getNextStopPointId());
                final String _tmp_2;
                // lastArrivedPoint holds a single stop point, also stored as text. toPoint
                // reverses it on read.
                _tmp_2 = MyAppConverter.fromPoint(value.getLastArrivedPoint());
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_2);
                }
                if (value.getLastFreightReferenceCode() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastFreightReferenceCode());
                }
                // timerCounter is a nullable Integer, so NULL in the column means no value, not 0.
                // Reads keep that difference by checking isNull before getInt.
                if (value.getTimerCounter() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getTimerCounter());
                }
                // isMissionBurned is a nullable Boolean stored as a three-state integer: null
                // binds NULL, TRUE binds 1 and FALSE binds 0. Unboxing it in the ternary before
                // the null check would throw a NullPointerException, so the conversion takes two
                // steps.
                final Integer _tmp_3;
                if (value.isMissionBurned() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.isMissionBurned() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_3);
                }
            }
        };
        // Binding is identical to the IGNORE adapter and only the conflict clause in createQuery
        // differs. A change to one bind method has to be repeated in the other, or inserted and
        // updated missions will store different columns.
        this.__replacementAdapterOfModelMission = new EntityInsertionAdapter<ModelMission>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // SQLite runs OR REPLACE by deleting the conflicting row and inserting the new
                // one, so every column is overwritten. A field left null in the object clears the
                // stored value instead of keeping it.
                return "INSERT OR REPLACE INTO `mission` (`orderId`,`freights`,`stopPoints`,`orderState`,`description`,`title`,`totalPrice`,`totalPayable`,`requestDate`,`firstPickupTime`,`lastDeliveryTime`,`vehicleReferenceCode`,`vehicleId`,`nextStopPointId`,`lastArrivedPoint`,`lastFreightReferenceCode`,`timerCounter`,`isMissionBurned`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final ModelMission value) {
                // Same index layout as the IGNORE adapter: orderId at 1, the converted lists at 2
                // and 3, and isMissionBurned at 18.
                stmt.bindLong(1, value.getOrderId());
                final String _tmp;
                _tmp = MyAppConverter.fromArrayListFreight(value.getFreights());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
                final String _tmp_1;
                _tmp_1 = MyAppConverter.fromArrayListStopPoint(value.getStopPoints());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                if (value.getOrderState() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getOrderState());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getTitle());
                }
                if (value.getTotalPrice() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getTotalPrice());
                }
                if (value.getTotalPayable() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getTotalPayable());
                }
                if (value.getRequestDate() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getRequestDate());
                }
                if (value.getFirstPickupTime() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getFirstPickupTime());
                }
                if (value.getLastDeliveryTime() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getLastDeliveryTime());
                }
                if (value.getVehicleReferenceCode() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getVehicleReferenceCode());
                }
                stmt.bindLong(13, value.getVehicleId());
                stmt.bindLong(14, value.getNextStopPointId());
                final String _tmp_2;
                _tmp_2 = MyAppConverter.fromPoint(value.getLastArrivedPoint());
                if (_tmp_2 == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, _tmp_2);
                }
                if (value.getLastFreightReferenceCode() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastFreightReferenceCode());
                }
                if (value.getTimerCounter() == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, value.getTimerCounter());
                }
                // Same three-state mapping as the IGNORE adapter: null to NULL, TRUE to 1, FALSE
                // to 0.
                final Integer _tmp_3;
                if (value.isMissionBurned() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.isMissionBurned() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_3);
                }
            }
        };
        // mission_ids adapter for insertMissionIds. It writes the four columns of a
        // ModelMissionIds and ignores conflicting rows.
        this.__insertionAdapterOfModelMissionIds = new EntityInsertionAdapter<ModelMissionIds>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // With OR IGNORE, the first record stored for a key wins. Later inserts with the
                // same key are dropped until deleteMissionIds removes it.
                return "INSERT OR IGNORE INTO `mission_ids` (`orderId`,`sentTime`,`status`,`description`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final ModelMissionIds value) {
                // Only orderId is primitive. sentTime, status and description may be null and are
                // then bound as NULL.
                stmt.bindLong(1, value.getOrderId());
                if (value.getSentTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSentTime());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatus());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
            }
        };
        // REPLACE counterpart of the adapter above, with the same four placeholders bound in the
        // same order.
        this.__replacementAdapterOfModelMissionIds = new EntityInsertionAdapter<ModelMissionIds>(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // OR REPLACE removes the record for an existing key and writes it again, so all
                // three text columns take the new object's values, nulls included.
                return "INSERT OR REPLACE INTO `mission_ids` (`orderId`,`sentTime`,`status`,`description`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement stmt,
                    @NonNull final ModelMissionIds value) {
                stmt.bindLong(1, value.getOrderId());
                if (value.getSentTime() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSentTime());
                }
                if (value.getStatus() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getStatus());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDescription());
                }
            }
        };
        // No binding or transaction happens here. updateLocationToSend acquires this statement,
        // binds the id at index 1 and runs it inside its own transaction.
        this.__preparedStmtOfUpdateLocationToSend = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Sets send to 1 whatever its current value, so flagging an already sent row again
                // changes nothing.
                final String _query = "UPDATE location SET send=1 WHERE id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteSendLocation = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // No parameters: every row with send=1 is removed in one statement, however many
                // there are. Rows with send=0 remain.
                final String _query = "Delete  from location WHERE send=1";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMission = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // The single placeholder is bound to the orderId given to deleteMission.
                final String _query = "Delete  from mission WHERE orderId=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMission = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Unfiltered delete of every mission row. The separate mission_ids table keeps its
                // rows.
                final String _query = "Delete  from mission ";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteMissionIds = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                // Deletes by orderId in mission_ids only, so the mission row for the same order,
                // if any, stays.
                final String _query = "Delete  from mission_ids WHERE orderId=?";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, with the adapter reusing its compiled statement
     * for each element. If any insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back the entire batch. For example, with three positions where the
     * second fails, none of the three is stored. An empty list commits an empty transaction.
     */
    @Override
    public void bulkInsertLocation(final ArrayList<Position> data) {
        // Throws if called inside a suspending Room transaction on this thread, because this
        // blocking method opens its own transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPosition.insert(data);
            // Marks the transaction for commit. It is reached only when every insert returned
            // normally.
            __db.setTransactionSuccessful();
        } finally {
            // Runs after success or failure: it commits when the transaction is marked successful
            // and rolls back otherwise, so no transaction opened by this call stays open.
            __db.endTransaction();
        }
    }

    /**
     * Single-position variant of bulkInsertLocation, with the same OR REPLACE and id-0 rules. The
     * one-row write still commits or rolls back as a unit.
     */
    @Override
    public void insertLocation(final Position data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPosition.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds a mission only if no conflicting row exists. An existing mission keeps every stored
     * field even when the given object differs; updateMission is the overwriting counterpart.
     */
    @Override
    public void insertMission(final ModelMission data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfModelMission.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Although it goes through an insert adapter, this is the write path that changes stored
     * missions. The REPLACE adapter rewrites the whole row for a matching key and inserts the
     * mission if it is absent.
     */
    @Override
    public void updateMission(final ModelMission data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __replacementAdapterOfModelMission.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds a mission id record unless one with a conflicting key exists, in which case the call
     * returns without changing anything.
     */
    @Override
    public void insertMissionIds(final ModelMissionIds data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfModelMissionIds.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Writes the mission id record whether or not the key exists, replacing any earlier record for
     * it. The LiveData from getCurrentMissionIds then re-queries.
     */
    @Override
    public void insertMissionIdsReplace(final ModelMissionIds data) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __replacementAdapterOfModelMissionIds.insert(data);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Flags one location as sent. The statement is acquired and bound before the transaction
     * starts and released only after endTransaction, so this call holds the shared statement the
     * whole time. An id that matches no row updates nothing and raises no error.
     */
    @Override
    public void updateLocationToSend(final long id) {
        __db.assertNotSuspendingTransaction();
        // acquire returns the shared compiled statement, or a fresh one if another call is still
        // holding it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateLocationToSend.acquire();
        int _argIndex = 1;
        // The UPDATE has one placeholder, so index 1 is the id in WHERE id=?.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // executeUpdateDelete returns the number of changed rows, but this method discards it,
            // so callers cannot tell whether the id existed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Hands the statement back so the next acquire can reuse it instead of compiling a new
            // one. It sits in finally so an exception still releases it.
            __preparedStmtOfUpdateLocationToSend.release(_stmt);
        }
    }

    /**
     * Purges positions already marked sent. It completes the cycle the location queries support:
     * read with getAllNotSendLocation, flag each row with updateLocationToSend, then delete here.
     */
    @Override
    public void deleteSendLocation() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSendLocation.acquire();
        __db.beginTransaction();
        try {
            // Deletes every flagged row at once inside the transaction. If it fails, no row is
            // removed.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteSendLocation.release(_stmt);
        }
    }

    /**
     * Removes one mission by orderId. An orderId with no row deletes zero rows without an error.
     */
    @Override
    public void deleteMission(final int orderId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMission.acquire();
        int _argIndex = 1;
        // The int orderId is widened to long, the only binding type SupportSQLiteStatement offers
        // for integers.
        _stmt.bindLong(_argIndex, orderId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMission.release(_stmt);
        }
    }

    /**
     * Clears all missions in one transaction, which also invalidates the mission table for any
     * LiveData from getAllMissionsLive.
     */
    @Override
    public void deleteAllMission() {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMission.acquire();
        __db.beginTransaction();
        try {
            // A table with no rows still runs and commits normally.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllMission.release(_stmt);
        }
    }

    /**
     * Removes the mission id record for orderId. It uses the same acquire, bind, transaction and
     * release order as deleteMission.
     */
    @Override
    public void deleteMissionIds(final int orderId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMissionIds.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, orderId);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteMissionIds.release(_stmt);
        }
    }

    /**
     * Returns positions whose send flag is 0, the rows not yet flagged by updateLocationToSend. It
     * runs on the calling thread without a transaction and returns an empty list, never null, when
     * no row matches.
     */
    @Override
    public List<Position> getAllNotSendLocation() {
        // send=0 matches stored zeros only. The adapter binds send as 0 or 1, so this selects
        // exactly the positions inserted with send false.
        final String _sql = "SELECT * FROM location WHERE send=0 ";
        // Borrows a pooled query object with zero argument slots. release in the finally block
        // returns it to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // false means the cursor is used as returned rather than copied into memory first, and
        // null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Columns are found by name once per query, so the mapping does not depend on the
            // column order SELECT * returns. A renamed or missing column makes
            // getColumnIndexOrThrow throw before any row is read.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
            final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
            final int _cursorIndexOfMock = CursorUtil.getColumnIndexOrThrow(_cursor, "mock");
            final int _cursorIndexOfInsertedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_time");
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
            final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
            // getCount presizes the list to the number of matching rows, so it does not grow while
            // rows are added.
            final List<Position> _result = new ArrayList<Position>(_cursor.getCount());
            // moveToNext starts before the first row, so each matching row is visited once. On an
            // empty result the loop body never runs.
            while (_cursor.moveToNext()) {
                final Position _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTime;
                // time is checked with isNull first so a stored NULL comes back as null and not as
                // a string.
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final double _tmpAltitude;
                _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
                final double _tmpSpeed;
                _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                final double _tmpCourse;
                _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
                final double _tmpAccuracy;
                _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
                final double _tmpBattery;
                _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
                final boolean _tmpCharging;
                // charging, mock and send are read as int and taken as true for any non-zero
                // value. A stored 1 or 2 both give true, and only 0 gives false.
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCharging);
                _tmpCharging = _tmp != 0;
                final boolean _tmpMock;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfMock);
                _tmpMock = _tmp_1 != 0;
                final String _tmpInserted_time;
                if (_cursor.isNull(_cursorIndexOfInsertedTime)) {
                    _tmpInserted_time = null;
                } else {
                    _tmpInserted_time = _cursor.getString(_cursorIndexOfInsertedTime);
                }
                final String _tmpActivity;
                if (_cursor.isNull(_cursorIndexOfActivity)) {
                    _tmpActivity = null;
                } else {
                    _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
                }
                final boolean _tmpSend;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSend);
                _tmpSend = _tmp_2 != 0;
                // Arguments are passed by position. If the Position constructor changes its
                // parameter order, same-typed values such as the doubles would land in the wrong
                // fields with no compile error.
                _item = new Position(_tmpId,_tmpTime,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpSpeed,_tmpCourse,_tmpAccuracy,_tmpBattery,_tmpCharging,_tmpMock,_tmpInserted_time,_tmpActivity,_tmpSend);
                _result.add(_item);
            }
            // The list is returned before the finally block runs, and holds plain objects that do
            // not depend on the cursor.
            return _result;
        } finally {
            // Closing the cursor and releasing the statement in finally frees them even if a
            // column lookup or a constructor throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same mapping as getAllNotSendLocation without the send filter. Sent and unsent positions
     * both come back, each with its send flag set from the stored 0 or 1.
     */
    @Override
    public List<Position> getAllLocations() {
        final String _sql = "SELECT * FROM location  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // Runs synchronously. On a large location table this reads every row into memory in one
        // list.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
            final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
            final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
            final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
            final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
            final int _cursorIndexOfCourse = CursorUtil.getColumnIndexOrThrow(_cursor, "course");
            final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
            final int _cursorIndexOfBattery = CursorUtil.getColumnIndexOrThrow(_cursor, "battery");
            final int _cursorIndexOfCharging = CursorUtil.getColumnIndexOrThrow(_cursor, "charging");
            final int _cursorIndexOfMock = CursorUtil.getColumnIndexOrThrow(_cursor, "mock");
            final int _cursorIndexOfInsertedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inserted_time");
            final int _cursorIndexOfActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "activity");
            final int _cursorIndexOfSend = CursorUtil.getColumnIndexOrThrow(_cursor, "send");
            // Sized from the full row count of the table, because no WHERE clause limits it.
            final List<Position> _result = new ArrayList<Position>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Position _item;
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final String _tmpTime;
                if (_cursor.isNull(_cursorIndexOfTime)) {
                    _tmpTime = null;
                } else {
                    _tmpTime = _cursor.getString(_cursorIndexOfTime);
                }
                final double _tmpLatitude;
                _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                final double _tmpLongitude;
                _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                final double _tmpAltitude;
                _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
                final double _tmpSpeed;
                _tmpSpeed = _cursor.getDouble(_cursorIndexOfSpeed);
                final double _tmpCourse;
                _tmpCourse = _cursor.getDouble(_cursorIndexOfCourse);
                final double _tmpAccuracy;
                _tmpAccuracy = _cursor.getDouble(_cursorIndexOfAccuracy);
                final double _tmpBattery;
                _tmpBattery = _cursor.getDouble(_cursorIndexOfBattery);
                final boolean _tmpCharging;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfCharging);
                _tmpCharging = _tmp != 0;
                final boolean _tmpMock;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfMock);
                _tmpMock = _tmp_1 != 0;
                final String _tmpInserted_time;
                if (_cursor.isNull(_cursorIndexOfInsertedTime)) {
                    _tmpInserted_time = null;
                } else {
                    _tmpInserted_time = _cursor.getString(_cursorIndexOfInsertedTime);
                }
                final String _tmpActivity;
                if (_cursor.isNull(_cursorIndexOfActivity)) {
                    _tmpActivity = null;
                } else {
                    _tmpActivity = _cursor.getString(_cursorIndexOfActivity);
                }
                final boolean _tmpSend;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfSend);
                _tmpSend = _tmp_2 != 0;
                _item = new Position(_tmpId,_tmpTime,_tmpLatitude,_tmpLongitude,_tmpAltitude,_tmpSpeed,_tmpCourse,_tmpAccuracy,_tmpBattery,_tmpCharging,_tmpMock,_tmpInserted_time,_tmpActivity,_tmpSend);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData over every mission row. The query runs on Room's background executor when
     * the LiveData becomes active, and again each time the invalidation tracker reports a write to
     * mission, for example after insertMission or deleteMission. Writes to mission_ids do not
     * trigger it.
     */
    @Override
    public LiveData<List<ModelMission>> getAllMissionsLive() {
        final String _sql = "SELECT * FROM mission  ";
        // Acquired once and kept for the whole life of the LiveData, because every run of call()
        // queries with this same object. It is released only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array lists what the tracker watches for this LiveData. false means call() is
        // not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"mission"}, false, new Callable<List<ModelMission>>() {
            @Override
            public List<ModelMission> call() throws Exception {
                // There is no assertNotSuspendingTransaction here, because this callable runs on a
                // background executor and not on the caller's thread.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfFreights = CursorUtil.getColumnIndexOrThrow(_cursor, "freights");
                    final int _cursorIndexOfStopPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "stopPoints");
                    final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
                    final int _cursorIndexOfTotalPayable = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPayable");
                    final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
                    final int _cursorIndexOfFirstPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPickupTime");
                    final int _cursorIndexOfLastDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryTime");
                    final int _cursorIndexOfVehicleReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleReferenceCode");
                    final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
                    final int _cursorIndexOfNextStopPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStopPointId");
                    final int _cursorIndexOfLastArrivedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "lastArrivedPoint");
                    final int _cursorIndexOfLastFreightReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFreightReferenceCode");
                    final int _cursorIndexOfTimerCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCounter");
                    final int _cursorIndexOfIsMissionBurned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMissionBurned");
                    // Each run builds a new list, so observers get a new instance after every
                    // table change rather than an in-place update.
                    final List<ModelMission> _result = new ArrayList<ModelMission>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ModelMission _item;
                        final int _tmpOrderId;
                        // orderId is read as int, the counterpart of the long bound on write.
                        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                        final java.util.ArrayList<ModelMissionFreight> _tmpFreights;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfFreights)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfFreights);
                        }
                        // freights arrives as text or null, and fromStringFreight rebuilds the
                        // list. What it returns for null is up to the converter.
                        _tmpFreights = MyAppConverter.fromStringFreight(_tmp);
                        final java.util.ArrayList<ModelMissionPickupPoint> _tmpStopPoints;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfStopPoints)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfStopPoints);
                        }
                        // Stop points are rebuilt by fromStringStopPoint, the counterpart of
                        // fromArrayListStopPoint on write.
                        _tmpStopPoints = MyAppConverter.fromStringStopPoint(_tmp_1);
                        final String _tmpOrderState;
                        if (_cursor.isNull(_cursorIndexOfOrderState)) {
                            _tmpOrderState = null;
                        } else {
                            _tmpOrderState = _cursor.getString(_cursorIndexOfOrderState);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        final String _tmpTotalPrice;
                        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                            _tmpTotalPrice = null;
                        } else {
                            _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                        }
                        final String _tmpTotalPayable;
                        if (_cursor.isNull(_cursorIndexOfTotalPayable)) {
                            _tmpTotalPayable = null;
                        } else {
                            _tmpTotalPayable = _cursor.getString(_cursorIndexOfTotalPayable);
                        }
                        final String _tmpRequestDate;
                        if (_cursor.isNull(_cursorIndexOfRequestDate)) {
                            _tmpRequestDate = null;
                        } else {
                            _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
                        }
                        final String _tmpFirstPickupTime;
                        if (_cursor.isNull(_cursorIndexOfFirstPickupTime)) {
                            _tmpFirstPickupTime = null;
                        } else {
                            _tmpFirstPickupTime = _cursor.getString(_cursorIndexOfFirstPickupTime);
                        }
                        final String _tmpLastDeliveryTime;
                        if (_cursor.isNull(_cursorIndexOfLastDeliveryTime)) {
                            _tmpLastDeliveryTime = null;
                        } else {
                            _tmpLastDeliveryTime = _cursor.getString(_cursorIndexOfLastDeliveryTime);
                        }
                        final String _tmpVehicleReferenceCode;
                        if (_cursor.isNull(_cursorIndexOfVehicleReferenceCode)) {
                            _tmpVehicleReferenceCode = null;
                        } else {
                            _tmpVehicleReferenceCode = _cursor.getString(_cursorIndexOfVehicleReferenceCode);
                        }
                        final int _tmpVehicleId;
                        // vehicleId and nextStopPointId have no null branch, which matches the
                        // adapters binding them as primitives.
                        _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                        final int _tmpNextStopPointId;
                        _tmpNextStopPointId = _cursor.getInt(_cursorIndexOfNextStopPointId);
                        final ModelMissionPickupPoint _tmpLastArrivedPoint;
                        final String _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfLastArrivedPoint)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getString(_cursorIndexOfLastArrivedPoint);
                        }
                        // toPoint turns the stored text back into a single pickup point, the
                        // reverse of fromPoint.
                        _tmpLastArrivedPoint = MyAppConverter.toPoint(_tmp_2);
                        final String _tmpLastFreightReferenceCode;
                        if (_cursor.isNull(_cursorIndexOfLastFreightReferenceCode)) {
                            _tmpLastFreightReferenceCode = null;
                        } else {
                            _tmpLastFreightReferenceCode = _cursor.getString(_cursorIndexOfLastFreightReferenceCode);
                        }
                        final Integer _tmpTimerCounter;
                        if (_cursor.isNull(_cursorIndexOfTimerCounter)) {
                            _tmpTimerCounter = null;
                        } else {
                            // getInt is reached only after isNull returns false, so a NULL
                            // timerCounter becomes null rather than 0.
                            _tmpTimerCounter = _cursor.getInt(_cursorIndexOfTimerCounter);
                        }
                        // Reverses the three-state write: NULL reads as null, 0 as false, and any
                        // other integer as true. For example, a stored 1 gives Boolean.TRUE.
                        final Boolean _tmpIsMissionBurned;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfIsMissionBurned)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfIsMissionBurned);
                        }
                        if (_tmp_3 == null) {
                            _tmpIsMissionBurned = null;
                        } else {
                            _tmpIsMissionBurned = _tmp_3 != 0;
                        }
                        // All 18 values are passed by position in column order, so they must stay
                        // in step with the ModelMission constructor's parameters.
                        _item = new ModelMission(_tmpOrderId,_tmpFreights,_tmpStopPoints,_tmpOrderState,_tmpDescription,_tmpTitle,_tmpTotalPrice,_tmpTotalPayable,_tmpRequestDate,_tmpFirstPickupTime,_tmpLastDeliveryTime,_tmpVehicleReferenceCode,_tmpVehicleId,_tmpNextStopPointId,_tmpLastArrivedPoint,_tmpLastFreightReferenceCode,_tmpTimerCounter,_tmpIsMissionBurned);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Each run closes only the cursor. The statement stays alive for the next run
                    // that a table change triggers.
                    _cursor.close();
                }
            }

            // Releases the pooled statement when this callable is garbage collected, which can
            // only happen once the LiveData holding it is no longer reachable. When that happens
            // is up to the garbage collector.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Looks up one mission by orderId and returns null when no row matches. If several rows match,
     * only the first is mapped and the rest are ignored.
     */
    @Override
    public ModelMission getMission(final int orderId) {
        final String _sql = "SELECT * FROM mission WHERE orderId=?";
        // Pooled query with one argument slot, filled with orderId below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // orderId is bound as a long and compared numerically with the stored integer column.
        _statement.bindLong(_argIndex, orderId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfFreights = CursorUtil.getColumnIndexOrThrow(_cursor, "freights");
            final int _cursorIndexOfStopPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "stopPoints");
            final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
            final int _cursorIndexOfTotalPayable = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPayable");
            final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
            final int _cursorIndexOfFirstPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPickupTime");
            final int _cursorIndexOfLastDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryTime");
            final int _cursorIndexOfVehicleReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleReferenceCode");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfNextStopPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStopPointId");
            final int _cursorIndexOfLastArrivedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "lastArrivedPoint");
            final int _cursorIndexOfLastFreightReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFreightReferenceCode");
            final int _cursorIndexOfTimerCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCounter");
            final int _cursorIndexOfIsMissionBurned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMissionBurned");
            final ModelMission _result;
            // moveToFirst returns false on an empty result, which leads to the null branch below.
            if (_cursor.moveToFirst()) {
                final int _tmpOrderId;
                _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                final java.util.ArrayList<ModelMissionFreight> _tmpFreights;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFreights)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFreights);
                }
                _tmpFreights = MyAppConverter.fromStringFreight(_tmp);
                final java.util.ArrayList<ModelMissionPickupPoint> _tmpStopPoints;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStopPoints)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStopPoints);
                }
                _tmpStopPoints = MyAppConverter.fromStringStopPoint(_tmp_1);
                final String _tmpOrderState;
                if (_cursor.isNull(_cursorIndexOfOrderState)) {
                    _tmpOrderState = null;
                } else {
                    _tmpOrderState = _cursor.getString(_cursorIndexOfOrderState);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpTotalPrice;
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                    _tmpTotalPrice = null;
                } else {
                    _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                }
                final String _tmpTotalPayable;
                if (_cursor.isNull(_cursorIndexOfTotalPayable)) {
                    _tmpTotalPayable = null;
                } else {
                    _tmpTotalPayable = _cursor.getString(_cursorIndexOfTotalPayable);
                }
                final String _tmpRequestDate;
                if (_cursor.isNull(_cursorIndexOfRequestDate)) {
                    _tmpRequestDate = null;
                } else {
                    _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
                }
                final String _tmpFirstPickupTime;
                if (_cursor.isNull(_cursorIndexOfFirstPickupTime)) {
                    _tmpFirstPickupTime = null;
                } else {
                    _tmpFirstPickupTime = _cursor.getString(_cursorIndexOfFirstPickupTime);
                }
                final String _tmpLastDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfLastDeliveryTime)) {
                    _tmpLastDeliveryTime = null;
                } else {
                    _tmpLastDeliveryTime = _cursor.getString(_cursorIndexOfLastDeliveryTime);
                }
                final String _tmpVehicleReferenceCode;
                if (_cursor.isNull(_cursorIndexOfVehicleReferenceCode)) {
                    _tmpVehicleReferenceCode = null;
                } else {
                    _tmpVehicleReferenceCode = _cursor.getString(_cursorIndexOfVehicleReferenceCode);
                }
                final int _tmpVehicleId;
                _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                final int _tmpNextStopPointId;
                _tmpNextStopPointId = _cursor.getInt(_cursorIndexOfNextStopPointId);
                final ModelMissionPickupPoint _tmpLastArrivedPoint;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastArrivedPoint)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfLastArrivedPoint);
                }
                _tmpLastArrivedPoint = MyAppConverter.toPoint(_tmp_2);
                final String _tmpLastFreightReferenceCode;
                if (_cursor.isNull(_cursorIndexOfLastFreightReferenceCode)) {
                    _tmpLastFreightReferenceCode = null;
                } else {
                    _tmpLastFreightReferenceCode = _cursor.getString(_cursorIndexOfLastFreightReferenceCode);
                }
                final Integer _tmpTimerCounter;
                if (_cursor.isNull(_cursorIndexOfTimerCounter)) {
                    _tmpTimerCounter = null;
                } else {
                    _tmpTimerCounter = _cursor.getInt(_cursorIndexOfTimerCounter);
                }
                final Boolean _tmpIsMissionBurned;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsMissionBurned)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsMissionBurned);
                }
                if (_tmp_3 == null) {
                    _tmpIsMissionBurned = null;
                } else {
                    _tmpIsMissionBurned = _tmp_3 != 0;
                }
                // Same constructor call as the list readers, using the one row the cursor points
                // at.
                _result = new ModelMission(_tmpOrderId,_tmpFreights,_tmpStopPoints,_tmpOrderState,_tmpDescription,_tmpTitle,_tmpTotalPrice,_tmpTotalPayable,_tmpRequestDate,_tmpFirstPickupTime,_tmpLastDeliveryTime,_tmpVehicleReferenceCode,_tmpVehicleId,_tmpNextStopPointId,_tmpLastArrivedPoint,_tmpLastFreightReferenceCode,_tmpTimerCounter,_tmpIsMissionBurned);
            } else {
                // No mission exists for this orderId, so callers get null rather than an exception
                // and must check for it.
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool whether a mission was found,
            // null was returned or mapping threw.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns missions whose orderState is one of seven listed values. Rows with any other state,
     * or a NULL state, are left out, and the read runs synchronously on the calling thread without
     * a transaction.
     */
    @Override
    public List<ModelMission> getAllMissions() {
        // IN compares exact text, so a mission stored with 'DELIVERING' is returned while one
        // stored with 'delivering' is not. NULL never matches IN, so missions without a state
        // never appear.
        final String _sql = "SELECT * FROM mission Where orderState in ('DISPATCHING','WAIT_FOR_PICKUP_FREIGHT','WAIT_FOR_PICKUP_STOP_POINT','WAIT_FOR_DELIVERY_STOP_POINT','WAIT_FOR_DELIVERY_FREIGHT','DELIVERING','DELIVERED')   ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfFreights = CursorUtil.getColumnIndexOrThrow(_cursor, "freights");
            final int _cursorIndexOfStopPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "stopPoints");
            final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
            final int _cursorIndexOfTotalPayable = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPayable");
            final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
            final int _cursorIndexOfFirstPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPickupTime");
            final int _cursorIndexOfLastDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryTime");
            final int _cursorIndexOfVehicleReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleReferenceCode");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfNextStopPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStopPointId");
            final int _cursorIndexOfLastArrivedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "lastArrivedPoint");
            final int _cursorIndexOfLastFreightReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFreightReferenceCode");
            final int _cursorIndexOfTimerCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCounter");
            final int _cursorIndexOfIsMissionBurned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMissionBurned");
            // Sized to the number of missions passing the state filter, not the whole table.
            final List<ModelMission> _result = new ArrayList<ModelMission>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ModelMission _item;
                final int _tmpOrderId;
                _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                final java.util.ArrayList<ModelMissionFreight> _tmpFreights;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFreights)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFreights);
                }
                // Each row goes through the same converter round trip as in getAllMissionsLive, so
                // list and point fields match what the adapters wrote.
                _tmpFreights = MyAppConverter.fromStringFreight(_tmp);
                final java.util.ArrayList<ModelMissionPickupPoint> _tmpStopPoints;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStopPoints)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStopPoints);
                }
                _tmpStopPoints = MyAppConverter.fromStringStopPoint(_tmp_1);
                final String _tmpOrderState;
                if (_cursor.isNull(_cursorIndexOfOrderState)) {
                    _tmpOrderState = null;
                } else {
                    _tmpOrderState = _cursor.getString(_cursorIndexOfOrderState);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpTotalPrice;
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                    _tmpTotalPrice = null;
                } else {
                    _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                }
                final String _tmpTotalPayable;
                if (_cursor.isNull(_cursorIndexOfTotalPayable)) {
                    _tmpTotalPayable = null;
                } else {
                    _tmpTotalPayable = _cursor.getString(_cursorIndexOfTotalPayable);
                }
                final String _tmpRequestDate;
                if (_cursor.isNull(_cursorIndexOfRequestDate)) {
                    _tmpRequestDate = null;
                } else {
                    _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
                }
                final String _tmpFirstPickupTime;
                if (_cursor.isNull(_cursorIndexOfFirstPickupTime)) {
                    _tmpFirstPickupTime = null;
                } else {
                    _tmpFirstPickupTime = _cursor.getString(_cursorIndexOfFirstPickupTime);
                }
                final String _tmpLastDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfLastDeliveryTime)) {
                    _tmpLastDeliveryTime = null;
                } else {
                    _tmpLastDeliveryTime = _cursor.getString(_cursorIndexOfLastDeliveryTime);
                }
                final String _tmpVehicleReferenceCode;
                if (_cursor.isNull(_cursorIndexOfVehicleReferenceCode)) {
                    _tmpVehicleReferenceCode = null;
                } else {
                    _tmpVehicleReferenceCode = _cursor.getString(_cursorIndexOfVehicleReferenceCode);
                }
                final int _tmpVehicleId;
                _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                final int _tmpNextStopPointId;
                _tmpNextStopPointId = _cursor.getInt(_cursorIndexOfNextStopPointId);
                final ModelMissionPickupPoint _tmpLastArrivedPoint;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastArrivedPoint)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfLastArrivedPoint);
                }
                _tmpLastArrivedPoint = MyAppConverter.toPoint(_tmp_2);
                final String _tmpLastFreightReferenceCode;
                if (_cursor.isNull(_cursorIndexOfLastFreightReferenceCode)) {
                    _tmpLastFreightReferenceCode = null;
                } else {
                    _tmpLastFreightReferenceCode = _cursor.getString(_cursorIndexOfLastFreightReferenceCode);
                }
                final Integer _tmpTimerCounter;
                if (_cursor.isNull(_cursorIndexOfTimerCounter)) {
                    _tmpTimerCounter = null;
                } else {
                    _tmpTimerCounter = _cursor.getInt(_cursorIndexOfTimerCounter);
                }
                final Boolean _tmpIsMissionBurned;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsMissionBurned)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsMissionBurned);
                }
                if (_tmp_3 == null) {
                    _tmpIsMissionBurned = null;
                } else {
                    _tmpIsMissionBurned = _tmp_3 != 0;
                }
                // Positional constructor call in column order, the same as every other mission
                // reader here.
                _item = new ModelMission(_tmpOrderId,_tmpFreights,_tmpStopPoints,_tmpOrderState,_tmpDescription,_tmpTitle,_tmpTotalPrice,_tmpTotalPayable,_tmpRequestDate,_tmpFirstPickupTime,_tmpLastDeliveryTime,_tmpVehicleReferenceCode,_tmpVehicleId,_tmpNextStopPointId,_tmpLastArrivedPoint,_tmpLastFreightReferenceCode,_tmpTimerCounter,_tmpIsMissionBurned);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // The pooled query goes back to the pool once the cursor is closed, ready for the next
            // synchronous read.
            _statement.release();
        }
    }

    /**
     * Uses the same state list as getAllMissions and maps rows the same way, so both return the
     * same missions for the same table contents. Each query string is separate, so editing one
     * list leaves the other as it was.
     */
    @Override
    public List<ModelMission> getAllMissionActive() {
        // Exact, case-sensitive match on the seven state names. A NULL orderState is excluded.
        final String _sql = "SELECT * FROM mission Where orderState in ('DISPATCHING','WAIT_FOR_PICKUP_FREIGHT','WAIT_FOR_PICKUP_STOP_POINT','WAIT_FOR_DELIVERY_STOP_POINT','WAIT_FOR_DELIVERY_FREIGHT','DELIVERING','DELIVERED')  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
            final int _cursorIndexOfFreights = CursorUtil.getColumnIndexOrThrow(_cursor, "freights");
            final int _cursorIndexOfStopPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "stopPoints");
            final int _cursorIndexOfOrderState = CursorUtil.getColumnIndexOrThrow(_cursor, "orderState");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
            final int _cursorIndexOfTotalPayable = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPayable");
            final int _cursorIndexOfRequestDate = CursorUtil.getColumnIndexOrThrow(_cursor, "requestDate");
            final int _cursorIndexOfFirstPickupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "firstPickupTime");
            final int _cursorIndexOfLastDeliveryTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastDeliveryTime");
            final int _cursorIndexOfVehicleReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleReferenceCode");
            final int _cursorIndexOfVehicleId = CursorUtil.getColumnIndexOrThrow(_cursor, "vehicleId");
            final int _cursorIndexOfNextStopPointId = CursorUtil.getColumnIndexOrThrow(_cursor, "nextStopPointId");
            final int _cursorIndexOfLastArrivedPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "lastArrivedPoint");
            final int _cursorIndexOfLastFreightReferenceCode = CursorUtil.getColumnIndexOrThrow(_cursor, "lastFreightReferenceCode");
            final int _cursorIndexOfTimerCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "timerCounter");
            final int _cursorIndexOfIsMissionBurned = CursorUtil.getColumnIndexOrThrow(_cursor, "isMissionBurned");
            final List<ModelMission> _result = new ArrayList<ModelMission>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ModelMission _item;
                final int _tmpOrderId;
                _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                final java.util.ArrayList<ModelMissionFreight> _tmpFreights;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfFreights)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfFreights);
                }
                // Freights are rebuilt from text exactly as in getAllMissions.
                _tmpFreights = MyAppConverter.fromStringFreight(_tmp);
                final java.util.ArrayList<ModelMissionPickupPoint> _tmpStopPoints;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStopPoints)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStopPoints);
                }
                _tmpStopPoints = MyAppConverter.fromStringStopPoint(_tmp_1);
                final String _tmpOrderState;
                if (_cursor.isNull(_cursorIndexOfOrderState)) {
                    _tmpOrderState = null;
                } else {
                    _tmpOrderState = _cursor.getString(_cursorIndexOfOrderState);
                }
                final String _tmpDescription;
                if (_cursor.isNull(_cursorIndexOfDescription)) {
                    _tmpDescription = null;
                } else {
                    _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                }
                final String _tmpTitle;
                if (_cursor.isNull(_cursorIndexOfTitle)) {
                    _tmpTitle = null;
                } else {
                    _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                }
                final String _tmpTotalPrice;
                if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
                    _tmpTotalPrice = null;
                } else {
                    _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
                }
                final String _tmpTotalPayable;
                if (_cursor.isNull(_cursorIndexOfTotalPayable)) {
                    _tmpTotalPayable = null;
                } else {
                    _tmpTotalPayable = _cursor.getString(_cursorIndexOfTotalPayable);
                }
                final String _tmpRequestDate;
                if (_cursor.isNull(_cursorIndexOfRequestDate)) {
                    _tmpRequestDate = null;
                } else {
                    _tmpRequestDate = _cursor.getString(_cursorIndexOfRequestDate);
                }
                final String _tmpFirstPickupTime;
                if (_cursor.isNull(_cursorIndexOfFirstPickupTime)) {
                    _tmpFirstPickupTime = null;
                } else {
                    _tmpFirstPickupTime = _cursor.getString(_cursorIndexOfFirstPickupTime);
                }
                final String _tmpLastDeliveryTime;
                if (_cursor.isNull(_cursorIndexOfLastDeliveryTime)) {
                    _tmpLastDeliveryTime = null;
                } else {
                    _tmpLastDeliveryTime = _cursor.getString(_cursorIndexOfLastDeliveryTime);
                }
                final String _tmpVehicleReferenceCode;
                if (_cursor.isNull(_cursorIndexOfVehicleReferenceCode)) {
                    _tmpVehicleReferenceCode = null;
                } else {
                    _tmpVehicleReferenceCode = _cursor.getString(_cursorIndexOfVehicleReferenceCode);
                }
                final int _tmpVehicleId;
                _tmpVehicleId = _cursor.getInt(_cursorIndexOfVehicleId);
                final int _tmpNextStopPointId;
                _tmpNextStopPointId = _cursor.getInt(_cursorIndexOfNextStopPointId);
                final ModelMissionPickupPoint _tmpLastArrivedPoint;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfLastArrivedPoint)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfLastArrivedPoint);
                }
                _tmpLastArrivedPoint = MyAppConverter.toPoint(_tmp_2);
                final String _tmpLastFreightReferenceCode;
                if (_cursor.isNull(_cursorIndexOfLastFreightReferenceCode)) {
                    _tmpLastFreightReferenceCode = null;
                } else {
                    _tmpLastFreightReferenceCode = _cursor.getString(_cursorIndexOfLastFreightReferenceCode);
                }
                final Integer _tmpTimerCounter;
                if (_cursor.isNull(_cursorIndexOfTimerCounter)) {
                    _tmpTimerCounter = null;
                } else {
                    _tmpTimerCounter = _cursor.getInt(_cursorIndexOfTimerCounter);
                }
                final Boolean _tmpIsMissionBurned;
                final Integer _tmp_3;
                if (_cursor.isNull(_cursorIndexOfIsMissionBurned)) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = _cursor.getInt(_cursorIndexOfIsMissionBurned);
                }
                if (_tmp_3 == null) {
                    _tmpIsMissionBurned = null;
                } else {
                    _tmpIsMissionBurned = _tmp_3 != 0;
                }
                // Built in column order like every other mission row mapped in this class.
                _item = new ModelMission(_tmpOrderId,_tmpFreights,_tmpStopPoints,_tmpOrderState,_tmpDescription,_tmpTitle,_tmpTotalPrice,_tmpTotalPayable,_tmpRequestDate,_tmpFirstPickupTime,_tmpLastDeliveryTime,_tmpVehicleReferenceCode,_tmpVehicleId,_tmpNextStopPointId,_tmpLastArrivedPoint,_tmpLastFreightReferenceCode,_tmpTimerCounter,_tmpIsMissionBurned);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * LiveData over all mission_ids rows, refreshed whenever the invalidation tracker sees a write
     * to mission_ids from insertMissionIds, insertMissionIdsReplace or deleteMissionIds. Mission
     * writes do not refresh it.
     */
    @Override
    public LiveData<List<ModelMissionIds>> getCurrentMissionIds() {
        final String _sql = "SELECT * FROM mission_ids ";
        // Kept for as long as the LiveData exists and reused by every re-query, like the statement
        // in getAllMissionsLive.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watches only mission_ids. The callable runs outside a transaction on Room's background
        // executor.
        return __db.getInvalidationTracker().createLiveData(new String[]{"mission_ids"}, false, new Callable<List<ModelMissionIds>>() {
            @Override
            public List<ModelMissionIds> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
                    final int _cursorIndexOfSentTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sentTime");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    // A new list on every run, so observers can compare it with the previous one
                    // by reference.
                    final List<ModelMissionIds> _result = new ArrayList<ModelMissionIds>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ModelMissionIds _item;
                        final int _tmpOrderId;
                        _tmpOrderId = _cursor.getInt(_cursorIndexOfOrderId);
                        final String _tmpSentTime;
                        if (_cursor.isNull(_cursorIndexOfSentTime)) {
                            _tmpSentTime = null;
                        } else {
                            _tmpSentTime = _cursor.getString(_cursorIndexOfSentTime);
                        }
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        // orderId comes back as int, and the three strings keep stored NULLs as
                        // null.
                        _item = new ModelMissionIds(_tmpOrderId,_tmpSentTime,_tmpStatus,_tmpDescription);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed here. The statement must survive until finalize,
                    // because later table changes run this callable again.
                    _cursor.close();
                }
            }

            // Returns the pooled statement once this callable, and so the LiveData around it, has
            // been garbage collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns an empty list: this DAO needs no converter instances from the database, because
     * every conversion calls static MyAppConverter methods.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
