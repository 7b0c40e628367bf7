/*
 * Stores and reads ActionRecordEntity rows in one SQLite table through Room, and implements
 * ActionRecordEntityDao. The constructor prepares an insert adapter, a delete adapter, an update
 * adapter and a shared delete-by-user statement, all on the same database, and the write methods
 * wrap them in transactions. Insert, update and delete return a Completable whose work runs only
 * when it is subscribed. deleteAllClockInData runs at once on the caller's thread. Each query
 * method binds its arguments into a pooled RoomSQLiteQuery, and a Callable turns the cursor rows
 * into new entities column by column, which RxRoom.createSingle runs for each subscription.
 */
package com.solvelin.common.entity.actionRecord;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

/**
 * Every method reaches SQLite through db and no rows are cached here, so each call or subscription
 * sees the table as it is at that moment.
 */
public final class ActionRecordEntityDao_Impl implements ActionRecordEntityDao {
    /**
     * Every adapter, statement, query and transaction in this class uses this one database;
     * beginTransaction and endTransaction are always called on it in pairs.
     */
    private final RoomDatabase db;

    /**
     * Used only by insert; it runs the INSERT OR REPLACE built in the constructor.
     */
    private final EntityInsertionAdapter<ActionRecordEntity> insertionAdapter;

    /**
     * Used only by delete; it removes a row by id alone.
     */
    private final EntityDeletionOrUpdateAdapter<ActionRecordEntity> deletionAdapter;

    /**
     * Used only by update; it rewrites all columns of the row chosen by id.
     */
    private final EntityDeletionOrUpdateAdapter<ActionRecordEntity> updateAdapter;

    /**
     * Holds one compiled delete-by-user statement that deleteAllClockInData acquires and releases
     * around each call; no other method binds it.
     */
    private final SharedSQLiteStatement deleteAllClockInDataStatement;

    /**
     * Only builds the adapters and the statement; no SQL runs until a method uses them, and db
     * must be the database that holds the ActionRecordEntity table.
     */
    public ActionRecordEntityDao_Impl(RoomDatabase db) {
        this.db = db;
        // With OR REPLACE, when the new row clashes with an existing row on a PRIMARY KEY or
        // UNIQUE constraint, SQLite deletes the old row and writes the new one instead of failing.
        this.insertionAdapter = new EntityInsertionAdapter<ActionRecordEntity>(db) {
            @Override
            public String createQuery() {
                // This column order fixes the slot numbers in bind below, so adding or moving a
                // column means changing the query, the bind slots and the matching update adapter
                // together.
                return "INSERT OR REPLACE INTO `ActionRecordEntity` (`id`,`name`,`type`,`startTime`,`endTime`,`userId`,`eventType`,`eventDetail`,`eventConsume`,`uploadService`,`oneHoursRepeatClockIn`,`wearClockIn`,`batchActionData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActionRecordEntity value) {
                // Slots 1 to 13 follow the column list of the query above, in order. Nullable
                // fields are checked, and a null one goes through bindNull instead of the typed setter.
                if (value.getId() == null) {
                    // A null id is written as SQL NULL; insert then copies whatever row id
                    // insertAndReturnId reports back into the entity.
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // type, startTime, endTime and the int fields in slots 10 to 12 are primitives, so
                // they are bound directly and never as NULL.
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getStartTime());
                statement.bindLong(5, value.getEndTime());
                if (value.getUserId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getUserId());
                }
                if (value.getEventType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getEventType());
                }
                if (value.getEventDetail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEventDetail());
                }
                if (value.getEventConsume() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getEventConsume());
                }
                statement.bindLong(10, value.getUploadService());
                statement.bindLong(11, value.getOneHoursRepeatClockIn());
                statement.bindLong(12, value.getWearClockIn());
                if (value.getBatchActionData() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getBatchActionData());
                }
            }
        };
        // Only the id of the passed entity is used; its other fields are ignored.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<ActionRecordEntity>(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `ActionRecordEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActionRecordEntity value) {
                // With a null id the WHERE clause becomes id = NULL, which is never true in SQL,
                // so no row is deleted and no error is raised.
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
            }
        };
        // Slots 1 to 13 repeat the insert adapter's binding exactly; slot 14 is the WHERE id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<ActionRecordEntity>(db) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation undoes this statement and throws, so
                // update never reaches setTransactionSuccessful and its transaction rolls back.
                return "UPDATE OR ABORT `ActionRecordEntity` SET `id` = ?,`name` = ?,`type` = ?,`startTime` = ?,`endTime` = ?,`userId` = ?,`eventType` = ?,`eventDetail` = ?,`eventConsume` = ?,`uploadService` = ?,`oneHoursRepeatClockIn` = ?,`wearClockIn` = ?,`batchActionData` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ActionRecordEntity value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                statement.bindLong(3, value.getType());
                statement.bindLong(4, value.getStartTime());
                statement.bindLong(5, value.getEndTime());
                if (value.getUserId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getUserId());
                }
                if (value.getEventType() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value.getEventType());
                }
                if (value.getEventDetail() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getEventDetail());
                }
                if (value.getEventConsume() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getEventConsume());
                }
                statement.bindLong(10, value.getUploadService());
                statement.bindLong(11, value.getOneHoursRepeatClockIn());
                statement.bindLong(12, value.getWearClockIn());
                if (value.getBatchActionData() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getBatchActionData());
                }
                // The same id fills the WHERE slot, so the row is found by its current id and id
                // is set to the same value; a null id matches no row and nothing changes.
                if (value.getId() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.getId());
                }
            }
        };
        // SharedSQLiteStatement keeps one compiled statement and hands it out through acquire, so
        // each use has to release it again.
        this.deleteAllClockInDataStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                // Uses = rather than LIKE, so userId must match exactly, and it removes every row
                // of that user whatever its type, startTime or uploadService.
                return "delete from ActionRecordEntity where userId = ?";
            }
        };
    }

    /**
     * Each subscription runs the delete again on the thread chosen by the subscriber's scheduler.
     * handle's count of removed rows is dropped, so deleting a row that is not stored still
     * completes normally.
     */
    @Override
    public Completable delete(final ActionRecordEntity item) {
        // The delete sits in a Callable handed to fromCallable and is not run in this method. The
        // transaction is marked successful only if the delete did not throw, and ends on every path.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    deletionAdapter.handle(item);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * Unlike the other writes, this runs synchronously on the calling thread. The next line throws
     * when the thread is inside a suspending Room transaction, where a blocking call like this is
     * not allowed.
     */
    @Override
    public void deleteAllClockInData(String userId) {
        db.assertNotSuspendingTransaction();
        // The acquired statement goes back through release in the finally block, after endTransaction,
        // even when the delete throws.
        SupportSQLiteStatement stmt = deleteAllClockInDataStatement.acquire();
        // A null userId binds NULL, and userId = NULL is never true, so nothing is deleted.
        if (userId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, userId);
        }
        db.beginTransaction();
        try {
            // The number of deleted rows returned here is discarded, so the caller cannot tell
            // whether any rows existed.
            stmt.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            deleteAllClockInDataStatement.release(stmt);
        }
    }

    /**
     * Builds and binds the query now, but reads only when the Single is subscribed. Only the
     * startTime column is tested, and BETWEEN includes both ends: with startTime 1000 and endTime
     * 2000, rows starting at 1000 or 2000 are returned and a row starting at 2001 is not, whatever
     * its own endTime; if startTime is greater than endTime, nothing matches.
     */
    @Override
    public Single<List<ActionRecordEntity>> getActionRecord(String userId,
                                                                       final long startTime,
                                                                       final long endTime) {
        // userId is compared with LIKE, so in SQLite the match ignores ASCII case and any % or _
        // in the passed value acts as a wildcard; a null userId gives LIKE NULL, which matches no
        // row.
        final String _sql = "select * from ActionRecordEntity where userId like ? and startTime between ? and ?";
        // The count 3 must equal the number of placeholders in _sql; the query object comes from a
        // shared pool and is handed back only by release in finalize.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        final Callable<List<ActionRecordEntity>> _callable = new Callable<List<ActionRecordEntity>>() {
            @Override
            public List<ActionRecordEntity> call() throws Exception {
                // The statement runs with no cancellation signal, and the finally below closes the
                // cursor even when a column lookup or a read throws.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    // Each column is looked up by name once per run, so a missing column throws
                    // before any row is read; the loop then reads by these indexes.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
                    final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDetail");
                    final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConsume");
                    final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadService");
                    final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, "oneHoursRepeatClockIn");
                    final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, "wearClockIn");
                    final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, "batchActionData");
                    // The list is sized from the row count, and with no matching rows it stays
                    // empty, so the Single emits an empty list and not an error.
                    final List<ActionRecordEntity> _result = new ArrayList<ActionRecordEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ActionRecordEntity _item;
                        _item = new ActionRecordEntity();
                        final Long _tmpId;
                        // isNull is tested first because getLong returns a primitive and cannot
                        // express NULL, so a NULL id stays null instead of becoming a number.
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpName;
                        // On an SQLite cursor, getString gives null for a NULL column, so the
                        // string fields need no separate check.
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final int _tmpType;
                        // The int and long columns are read without an isNull check, so on an
                        // SQLite cursor a NULL stored in type, startTime, endTime or the three int
                        // columns arrives as 0.
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.setStartTime(_tmpStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpEventType;
                        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                        _item.setEventType(_tmpEventType);
                        final String _tmpEventDetail;
                        _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
                        _item.setEventDetail(_tmpEventDetail);
                        final String _tmpEventConsume;
                        _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
                        _item.setEventConsume(_tmpEventConsume);
                        final int _tmpUploadService;
                        _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
                        _item.setUploadService(_tmpUploadService);
                        final int _tmpOneHoursRepeatClockIn;
                        _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
                        _item.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
                        final int _tmpWearClockIn;
                        _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
                        _item.setWearClockIn(_tmpWearClockIn);
                        final String _tmpBatchActionData;
                        _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
                        _item.setBatchActionData(_tmpBatchActionData);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // _statement is kept after call() returns, and only release() in finalize touches it, so
            // every run of the callable reuses the same bound arguments.
            @Override
            public void finalize() {
                _statement.release();
            }
        };

        // createSingle runs _callable for each subscription on the subscriber's scheduler, and any
        // exception thrown while reading reaches the subscriber as an error.
        return RxRoom.createSingle(_callable);
    }

    /**
     * Returns one user's rows whose uploadService is exactly -1, with no time or type filter; each
     * row is mapped the same way as in getActionRecord.
     */
    @Override
    public Single<List<ActionRecordEntity>> getActionRecordListByUs(String userId) {
        // userId follows the same LIKE case and wildcard rules as getActionRecord, while
        // uploadService uses plain equality.
        final String _sql = "select * from ActionRecordEntity where userId like ? and uploadService = -1";
        // One placeholder, so the pooled query is asked for one argument slot.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        final Callable<List<ActionRecordEntity>> _callable = new Callable<List<ActionRecordEntity>>() {
            @Override
            public List<ActionRecordEntity> call() throws Exception {
                // The cursor is closed in the finally below on every path, including when a column
                // is missing.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
                    final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDetail");
                    final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConsume");
                    final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadService");
                    final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, "oneHoursRepeatClockIn");
                    final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, "wearClockIn");
                    final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, "batchActionData");
                    // An empty result gives an empty list, so the Single still succeeds.
                    final List<ActionRecordEntity> _result = new ArrayList<ActionRecordEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ActionRecordEntity _item;
                        _item = new ActionRecordEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final int _tmpType;
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.setStartTime(_tmpStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpEventType;
                        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                        _item.setEventType(_tmpEventType);
                        final String _tmpEventDetail;
                        _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
                        _item.setEventDetail(_tmpEventDetail);
                        final String _tmpEventConsume;
                        _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
                        _item.setEventConsume(_tmpEventConsume);
                        final int _tmpUploadService;
                        // uploadService is read back even though the query fixes it, so every item
                        // in this list carries -1 in that field.
                        _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
                        _item.setUploadService(_tmpUploadService);
                        final int _tmpOneHoursRepeatClockIn;
                        _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
                        _item.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
                        final int _tmpWearClockIn;
                        _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
                        _item.setWearClockIn(_tmpWearClockIn);
                        final String _tmpBatchActionData;
                        _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
                        _item.setBatchActionData(_tmpBatchActionData);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        };

        // Each subscription reruns the query with the userId bound above.
        return RxRoom.createSingle(_callable);
    }

    /**
     * Each subscription inserts again. The row id returned by insertAndReturnId is written into
     * info, so when SQLite reports row id 5, info's id becomes 5 and a later subscription binds 5
     * in slot 1.
     */
    @Override
    public Completable insert(final ActionRecordEntity info) {
        // The insert sits in a Callable handed to fromCallable and is not run in this method. The
        // transaction is marked successful only if the insert did not throw, and ends on every path.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    // setId changes the caller's object inside the transaction, before it is
                    // marked successful.
                    info.setId(insertionAdapter.insertAndReturnId(info));
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * Each subscription rewrites all 13 columns of the row whose id equals item's id, so fields
     * left null or 0 in item overwrite the stored values. handle's count of changed rows is
     * dropped, so an unknown id completes without error.
     */
    @Override
    public Completable update(final ActionRecordEntity item) {
        // The update sits in a Callable handed to fromCallable and is not run in this method. The
        // transaction is marked successful only if the update did not throw, and ends on every path.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.beginTransaction();
                try {
                    updateAdapter.handle(item);
                    db.setTransactionSuccessful();
                    return null;
                } finally {
                    db.endTransaction();
                }
            }
        });
    }

    /**
     * Narrows the three-argument getActionRecord: with the same userId, startTime and endTime it
     * returns only those rows whose type also matches type.
     */
    @Override
    public Single<List<ActionRecordEntity>> getActionRecord(String userId,
                                                                       final long startTime, final long endTime,
                                                                       final int type) {
        // type like ? compares the text forms of both numbers, so with type 3 a row of type 3
        // matches and a row of type 13 does not; the userId and BETWEEN rules are those of the
        // three-argument query.
        final String _sql = "select * from ActionRecordEntity where userId like ? and startTime between ? and ? and type like ?";
        // Four placeholders, so the pooled query is asked for four argument slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, startTime);
        _argIndex = 3;
        _statement.bindLong(_argIndex, endTime);
        _argIndex = 4;
        // type is bound as a number with bindLong, so no value passed here can add a LIKE wildcard.
        _statement.bindLong(_argIndex, type);
        final Callable<List<ActionRecordEntity>> _callable = new Callable<List<ActionRecordEntity>>() {
            @Override
            public List<ActionRecordEntity> call() throws Exception {
                // Reads and closes the cursor exactly as the other two queries do.
                final Cursor _cursor = DBUtil.query(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
                    final int _cursorIndexOfEventDetail = CursorUtil.getColumnIndexOrThrow(_cursor, "eventDetail");
                    final int _cursorIndexOfEventConsume = CursorUtil.getColumnIndexOrThrow(_cursor, "eventConsume");
                    final int _cursorIndexOfUploadService = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadService");
                    final int _cursorIndexOfOneHoursRepeatClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, "oneHoursRepeatClockIn");
                    final int _cursorIndexOfWearClockIn = CursorUtil.getColumnIndexOrThrow(_cursor, "wearClockIn");
                    final int _cursorIndexOfBatchActionData = CursorUtil.getColumnIndexOrThrow(_cursor, "batchActionData");
                    // An empty result gives an empty list, so the Single still succeeds.
                    final List<ActionRecordEntity> _result = new ArrayList<ActionRecordEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ActionRecordEntity _item;
                        _item = new ActionRecordEntity();
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final int _tmpType;
                        // type is read back as stored, so for rows that passed the filter its text
                        // form equals that of the argument.
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                        _item.setType(_tmpType);
                        final long _tmpStartTime;
                        _tmpStartTime = _cursor.getLong(_cursorIndexOfStartTime);
                        _item.setStartTime(_tmpStartTime);
                        final long _tmpEndTime;
                        _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
                        _item.setEndTime(_tmpEndTime);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        _item.setUserId(_tmpUserId);
                        final String _tmpEventType;
                        _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                        _item.setEventType(_tmpEventType);
                        final String _tmpEventDetail;
                        _tmpEventDetail = _cursor.getString(_cursorIndexOfEventDetail);
                        _item.setEventDetail(_tmpEventDetail);
                        final String _tmpEventConsume;
                        _tmpEventConsume = _cursor.getString(_cursorIndexOfEventConsume);
                        _item.setEventConsume(_tmpEventConsume);
                        final int _tmpUploadService;
                        _tmpUploadService = _cursor.getInt(_cursorIndexOfUploadService);
                        _item.setUploadService(_tmpUploadService);
                        final int _tmpOneHoursRepeatClockIn;
                        _tmpOneHoursRepeatClockIn = _cursor.getInt(_cursorIndexOfOneHoursRepeatClockIn);
                        _item.setOneHoursRepeatClockIn(_tmpOneHoursRepeatClockIn);
                        final int _tmpWearClockIn;
                        _tmpWearClockIn = _cursor.getInt(_cursorIndexOfWearClockIn);
                        _item.setWearClockIn(_tmpWearClockIn);
                        final String _tmpBatchActionData;
                        _tmpBatchActionData = _cursor.getString(_cursorIndexOfBatchActionData);
                        _item.setBatchActionData(_tmpBatchActionData);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                _statement.release();
            }
        };

        // Like the other queries, nothing is read until subscription, and each subscription
        // rereads the table with the same four bound arguments.
        return RxRoom.createSingle(_callable);
    }
}
