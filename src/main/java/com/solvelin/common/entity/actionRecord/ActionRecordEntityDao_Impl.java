package com.solvelin.common.entity.actionRecord;

import android.database.Cursor;

import androidx.room.g;
import androidx.room.j;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.do_;
import unnamed.es;
import unnamed.m30;
import unnamed.n30;
import unnamed.nc2;
import unnamed.t72;
import unnamed.us;
import unnamed.v12;
import unnamed.v62;

/**
 * Maps ActionRecordEntity to the ActionRecordEntity table. Three things must stay in step: the
 * column order in each SQL string, the bind indexes and the cursor reads. Adding a field means
 * changing all three.
 */
public final class ActionRecordEntityDao_Impl implements ActionRecordEntityDao {
    private final g db;

    private final n30<ActionRecordEntity> insertionAdapter;

    private final m30<ActionRecordEntity> deletionAdapter;

    private final m30<ActionRecordEntity> updateAdapter;

    /**
     * This single statement object is taken with acquire and given back with release on each
     * deleteAllClockInData call.
     */
    private final v62 deleteAllClockInDataStatement;

    public ActionRecordEntityDao_Impl(g db) {
        this.db = db;
        this.insertionAdapter = new n30<ActionRecordEntity>(db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that clashes on a unique or primary key constraint
                // is removed and replaced instead of failing the insert.
                return "INSERT OR REPLACE INTO `ActionRecordEntity` (`id`,`name`,`type`,`startTime`,`endTime`,`userId`,`eventType`,`eventDetail`,`eventConsume`,`uploadService`,`oneHoursRepeatClockIn`,`wearClockIn`,`batchActionData`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(nc2 statement, ActionRecordEntity value) {
                // Slots 1 to 13 follow the column list of the query above, in order. Nullable
                // fields are checked, and a null one goes through l0 instead of the typed setter.
                if (value.getId() == null) {
                    statement.l0(1);
                } else {
                    statement.H(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.l0(2);
                } else {
                    statement.n(2, value.getName());
                }
                statement.H(3, value.getType());
                statement.H(4, value.getStartTime());
                statement.H(5, value.getEndTime());
                if (value.getUserId() == null) {
                    statement.l0(6);
                } else {
                    statement.n(6, value.getUserId());
                }
                if (value.getEventType() == null) {
                    statement.l0(7);
                } else {
                    statement.n(7, value.getEventType());
                }
                if (value.getEventDetail() == null) {
                    statement.l0(8);
                } else {
                    statement.n(8, value.getEventDetail());
                }
                if (value.getEventConsume() == null) {
                    statement.l0(9);
                } else {
                    statement.n(9, value.getEventConsume());
                }
                // These three flags, like type and the two times, are bound with no null check.
                // getActionRecordListByUs selects rows on uploadService = -1.
                statement.H(10, value.getUploadService());
                statement.H(11, value.getOneHoursRepeatClockIn());
                statement.H(12, value.getWearClockIn());
                if (value.getBatchActionData() == null) {
                    statement.l0(13);
                } else {
                    statement.n(13, value.getBatchActionData());
                }
            }
        };
        this.deletionAdapter = new m30<ActionRecordEntity>(db) {
            @Override
            public String createQuery() {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so such an entity
                // deletes nothing.
                return "DELETE FROM `ActionRecordEntity` WHERE `id` = ?";
            }

            @Override
            public void bind(nc2 statement, ActionRecordEntity value) {
                if (value.getId() == null) {
                    statement.l0(1);
                } else {
                    statement.H(1, value.getId());
                }
            }
        };
        this.updateAdapter = new m30<ActionRecordEntity>(db) {
            @Override
            public String createQuery() {
                // With UPDATE OR ABORT, a constraint clash cancels this statement and leaves the
                // row as it was. Slot 14 feeds the WHERE clause. Slot 1 writes the same id back
                // into column id.
                return "UPDATE OR ABORT `ActionRecordEntity` SET `id` = ?,`name` = ?,`type` = ?,`startTime` = ?,`endTime` = ?,`userId` = ?,`eventType` = ?,`eventDetail` = ?,`eventConsume` = ?,`uploadService` = ?,`oneHoursRepeatClockIn` = ?,`wearClockIn` = ?,`batchActionData` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(nc2 statement, ActionRecordEntity value) {
                if (value.getId() == null) {
                    statement.l0(1);
                } else {
                    statement.H(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.l0(2);
                } else {
                    statement.n(2, value.getName());
                }
                statement.H(3, value.getType());
                statement.H(4, value.getStartTime());
                statement.H(5, value.getEndTime());
                if (value.getUserId() == null) {
                    statement.l0(6);
                } else {
                    statement.n(6, value.getUserId());
                }
                if (value.getEventType() == null) {
                    statement.l0(7);
                } else {
                    statement.n(7, value.getEventType());
                }
                if (value.getEventDetail() == null) {
                    statement.l0(8);
                } else {
                    statement.n(8, value.getEventDetail());
                }
                if (value.getEventConsume() == null) {
                    statement.l0(9);
                } else {
                    statement.n(9, value.getEventConsume());
                }
                statement.H(10, value.getUploadService());
                statement.H(11, value.getOneHoursRepeatClockIn());
                statement.H(12, value.getWearClockIn());
                if (value.getBatchActionData() == null) {
                    statement.l0(13);
                } else {
                    statement.n(13, value.getBatchActionData());
                }
                // The id is bound twice, so the row key never changes. A null id makes the WHERE
                // match nothing, and no row is updated.
                if (value.getId() == null) {
                    statement.l0(14);
                } else {
                    statement.H(14, value.getId());
                }
            }
        };
        this.deleteAllClockInDataStatement = new v62(db) {
            @Override
            public String createQuery() {
                // This uses =, not LIKE as the read queries do, so '%' in userId is taken
                // literally. It ignores type, so every row of the user is removed. A null userId
                // deletes nothing.
                return "delete from ActionRecordEntity where userId = ?";
            }
        };
    }

    @Override
    public do_ delete(final ActionRecordEntity item) {
        // The delete sits in a Callable handed to do_.c and is not run in this method. db.u() is
        // reached only if the delete did not throw, and db.g() runs on every path.
        return do_.c(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.c();
                try {
                    deletionAdapter.handle(item);
                    db.u();
                    return null;
                } finally {
                    db.g();
                }
            }
        });
    }

    @Override
    public void deleteAllClockInData(String userId) {
        // Unlike insert, update and delete, this write executes inside the method itself, on the
        // calling thread.
        db.b();
        // The acquired statement goes back through release in the finally block, after db.g(),
        // even when the delete throws.
        nc2 stmt = deleteAllClockInDataStatement.acquire();
        if (userId == null) {
            stmt.l0(1);
        } else {
            stmt.n(1, userId);
        }
        db.c();
        try {
            stmt.r();
            db.u();
        } finally {
            db.g();
            deleteAllClockInDataStatement.release(stmt);
        }
    }

    @Override
    public t72<List<ActionRecordEntity>> getActionRecord(String userId,
                                                                       final long startTime,
                                                                       final long endTime) {
        // userId is a LIKE pattern. '%' and '_' in it act as wildcards, and ASCII letters match
        // without regard to case. BETWEEN includes both ends and tests only startTime, so a record
        // starting exactly at endTime is returned even if it ends later. If startTime is above
        // endTime, nothing is returned.
        final String _sql = "select * from ActionRecordEntity where userId like ? and startTime between ? and ?";
        final v12 _statement = v12.c(_sql, 3);
        int _argIndex = 1;
        // Arguments are bound here, when the method is called, not when the query later runs. A
        // null userId makes LIKE yield NULL, so no row matches.
        if (userId == null) {
            _statement.l0(_argIndex);
        } else {
            _statement.n(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.H(_argIndex, startTime);
        _argIndex = 3;
        _statement.H(_argIndex, endTime);
        final Callable<List<ActionRecordEntity>> _callable = new Callable<List<ActionRecordEntity>>() {
            @Override
            public List<ActionRecordEntity> call() throws Exception {
                final Cursor _cursor = us.b(db, _statement, false, null);
                try {
                    // Each column index is looked up by name once, before the row loop, so the
                    // column order that select * returns does not matter.
                    final int _cursorIndexOfId = es.b(_cursor, "id");
                    final int _cursorIndexOfName = es.b(_cursor, "name");
                    final int _cursorIndexOfType = es.b(_cursor, "type");
                    final int _cursorIndexOfStartTime = es.b(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = es.b(_cursor, "endTime");
                    final int _cursorIndexOfUserId = es.b(_cursor, "userId");
                    final int _cursorIndexOfEventType = es.b(_cursor, "eventType");
                    final int _cursorIndexOfEventDetail = es.b(_cursor, "eventDetail");
                    final int _cursorIndexOfEventConsume = es.b(_cursor, "eventConsume");
                    final int _cursorIndexOfUploadService = es.b(_cursor, "uploadService");
                    final int _cursorIndexOfOneHoursRepeatClockIn = es.b(_cursor, "oneHoursRepeatClockIn");
                    final int _cursorIndexOfWearClockIn = es.b(_cursor, "wearClockIn");
                    final int _cursorIndexOfBatchActionData = es.b(_cursor, "batchActionData");
                    // An empty result gives an empty list, never null.
                    final List<ActionRecordEntity> _result = new ArrayList<ActionRecordEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        ActionRecordEntity _item;
                        _item = new ActionRecordEntity();
                        final Long _tmpId;
                        // id is checked with isNull so that a NULL id stays null instead of
                        // becoming 0. The other numeric columns have no such check.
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

            // _statement is kept after call() returns, and only q() in finalize touches it, so
            // every run of the callable reuses the same bound arguments.
            @Override
            public void finalize() {
                _statement.q();
            }
        };

        return j.a(_callable);
    }

    @Override
    public t72<List<ActionRecordEntity>> getActionRecordListByUs(String userId) {
        // Only rows whose uploadService equals -1 are returned. userId is again a LIKE pattern,
        // and a null userId matches nothing. Arguments, row mapping and cleanup follow the same
        // rules as the three-argument getActionRecord.
        final String _sql = "select * from ActionRecordEntity where userId like ? and uploadService = -1";
        final v12 _statement = v12.c(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.l0(_argIndex);
        } else {
            _statement.n(_argIndex, userId);
        }
        final Callable<List<ActionRecordEntity>> _callable = new Callable<List<ActionRecordEntity>>() {
            @Override
            public List<ActionRecordEntity> call() throws Exception {
                // This row mapping must stay identical to the one in both getActionRecord methods.
                final Cursor _cursor = us.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = es.b(_cursor, "id");
                    final int _cursorIndexOfName = es.b(_cursor, "name");
                    final int _cursorIndexOfType = es.b(_cursor, "type");
                    final int _cursorIndexOfStartTime = es.b(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = es.b(_cursor, "endTime");
                    final int _cursorIndexOfUserId = es.b(_cursor, "userId");
                    final int _cursorIndexOfEventType = es.b(_cursor, "eventType");
                    final int _cursorIndexOfEventDetail = es.b(_cursor, "eventDetail");
                    final int _cursorIndexOfEventConsume = es.b(_cursor, "eventConsume");
                    final int _cursorIndexOfUploadService = es.b(_cursor, "uploadService");
                    final int _cursorIndexOfOneHoursRepeatClockIn = es.b(_cursor, "oneHoursRepeatClockIn");
                    final int _cursorIndexOfWearClockIn = es.b(_cursor, "wearClockIn");
                    final int _cursorIndexOfBatchActionData = es.b(_cursor, "batchActionData");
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
                _statement.q();
            }
        };

        return j.a(_callable);
    }

    @Override
    public do_ insert(final ActionRecordEntity info) {
        // The insert sits in a Callable handed to do_.c and is not run in this method. db.u() is
        // reached only if the insert did not throw, and db.g() runs on every path.
        return do_.c(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.c();
                try {
                    insertionAdapter.insert(info);
                    db.u();
                    return null;
                } finally {
                    db.g();
                }
            }
        });
    }

    @Override
    public do_ update(final ActionRecordEntity item) {
        // The update sits in a Callable handed to do_.c and is not run in this method. db.u() is
        // reached only if the update did not throw, and db.g() runs on every path.
        return do_.c(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                db.c();
                try {
                    updateAdapter.handle(item);
                    db.u();
                    return null;
                } finally {
                    db.g();
                }
            }
        });
    }

    @Override
    public t72<List<ActionRecordEntity>> getActionRecord(String userId,
                                                                       final long startTime, final long endTime,
                                                                       final int type) {
        // `type like ?` compares the text forms. A bound type of 3 matches rows whose type is 3
        // but not 13 or 30, so with no wildcard possible this acts as equality. The userId and
        // time-window rules are the same as in the three-argument getActionRecord.
        final String _sql = "select * from ActionRecordEntity where userId like ? and startTime between ? and ? and type like ?";
        final v12 _statement = v12.c(_sql, 4);
        int _argIndex = 1;
        if (userId == null) {
            _statement.l0(_argIndex);
        } else {
            _statement.n(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.H(_argIndex, startTime);
        _argIndex = 3;
        _statement.H(_argIndex, endTime);
        _argIndex = 4;
        // type is bound as a number with H, so no value passed here can add a LIKE wildcard.
        _statement.H(_argIndex, type);
        final Callable<List<ActionRecordEntity>> _callable = new Callable<List<ActionRecordEntity>>() {
            @Override
            public List<ActionRecordEntity> call() throws Exception {
                // Row mapping and cleanup below match the other two queries, and changes must be
                // made in all three.
                final Cursor _cursor = us.b(db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = es.b(_cursor, "id");
                    final int _cursorIndexOfName = es.b(_cursor, "name");
                    final int _cursorIndexOfType = es.b(_cursor, "type");
                    final int _cursorIndexOfStartTime = es.b(_cursor, "startTime");
                    final int _cursorIndexOfEndTime = es.b(_cursor, "endTime");
                    final int _cursorIndexOfUserId = es.b(_cursor, "userId");
                    final int _cursorIndexOfEventType = es.b(_cursor, "eventType");
                    final int _cursorIndexOfEventDetail = es.b(_cursor, "eventDetail");
                    final int _cursorIndexOfEventConsume = es.b(_cursor, "eventConsume");
                    final int _cursorIndexOfUploadService = es.b(_cursor, "uploadService");
                    final int _cursorIndexOfOneHoursRepeatClockIn = es.b(_cursor, "oneHoursRepeatClockIn");
                    final int _cursorIndexOfWearClockIn = es.b(_cursor, "wearClockIn");
                    final int _cursorIndexOfBatchActionData = es.b(_cursor, "batchActionData");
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
                _statement.q();
            }
        };

        return j.a(_callable);
    }
}
