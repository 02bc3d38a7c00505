/*
 * Concrete Room database behind CurrencyTokenDatabase, holding one CurrencyToken table at schema
 * version 1. createOpenHelper gives Room the table DDL, the identity hash kept in
 * room_master_table and a schema check. It also passes create, open and destructive-migration
 * events to the callbacks registered on the builder. tokenDao lazily builds one DAO that all
 * callers share, and clearAllTables and the invalidation tracker both cover only CurrencyToken.
 */
package com.velrelia.stickereditor.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CurrencyTokenDatabase_Impl extends CurrencyTokenDatabase {
    // volatile so that a DAO published by one thread is seen fully built by others on the unlocked
    // fast path of tokenDao.
    private volatile dao.CurrencyTokenDao tokenDao;

    // Double-checked locking: once the DAO exists the lock is skipped, and the second check inside
    // the lock stops two threads that both saw null from each creating a DAO.
    public dao.CurrencyTokenDao tokenDao() {
        if (this.tokenDao != null) {
            return this.tokenDao;
        } else {
            synchronized (this) {
                if (this.tokenDao == null) {
                    this.tokenDao = new dao.CurrencyTokenDao_Impl(this);
                }

                return this.tokenDao;
            }
        }
    }

    // Deletes every row in one transaction but keeps the table.
    public void clearAllTables() {
        runInTransaction(() -> getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `CurrencyToken`"));
    }

    // Tracks only CurrencyToken, with no shadow tables or views, so its observers are told when
    // that table changes.
    protected InvalidationTracker createInvalidationTracker() {
        HashMap _shadowTablesMap = new HashMap(0);
        HashMap _viewTables = new HashMap(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,"CurrencyToken");
    }

    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration _configuration) {
        // Delegate(1) declares schema version 1. The first hash string after the delegate is the
        // same literal that createAllTables writes into room_master_table, and Room checks the
        // stored value against it on open, so the two must stay identical.
        RoomOpenHelper _openCallback = new RoomOpenHelper(_configuration, new RoomOpenHelper.Delegate(1) {
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is an autoincrementing primary key, currencyAmount is required and
                // currencyName may be null, which is the same shape onValidateSchema expects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyToken` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currencyAmount` INTEGER NOT NULL, `currencyName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash, and INSERT OR REPLACE keeps it a single row if
                // this runs again.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27a08a7f66f60fbc99352eb1e5aa8508')");
            }

            // Used when Room rebuilds destructively: the table is dropped first, then each
            // registered callback gets onDestructiveMigration.
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `CurrencyToken`");
                if(CurrencyTokenDatabase_Impl.this.mCallbacks != null)
                    for(int _i = 0; _i < CurrencyTokenDatabase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback)CurrencyTokenDatabase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
            }

            // Passes first-time creation on to each registered callback, such as the one added in
            // getDatabase.
            protected void onCreate(SupportSQLiteDatabase _db) {
                if(CurrencyTokenDatabase_Impl.this.mCallbacks != null)
                    for(int _i = 0; _i < CurrencyTokenDatabase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback)CurrencyTokenDatabase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
            }

            // The database reference and invalidation tracker are set before the callbacks run, so
            // a callback's onOpen can already query and trigger change notifications.
            public void onOpen(SupportSQLiteDatabase _db) {
                CurrencyTokenDatabase_Impl.this.mDatabase = _db;
                CurrencyTokenDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if(CurrencyTokenDatabase_Impl.this.mCallbacks != null)
                    for(int _i = 0; _i < CurrencyTokenDatabase_Impl.this.mCallbacks.size(); ++_i) {
                        ((RoomDatabase.Callback)CurrencyTokenDatabase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
            }

            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // Drops Room's FTS content-sync triggers after a migration; this schema defines no FTS
            // tables.
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Builds the expected table description and compares it with what the file holds. Any
            // difference in column type, nullability or primary-key position fails, and both
            // descriptions go into the message. For example, a stored currencyName declared NOT
            // NULL would not match the expected notNull=false.
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap _columnsCurrencyToken = new HashMap(3);
                // The Column arguments are name, type, not-null flag, primary-key position (1 for
                // id, 0 otherwise), default value and the source of the definition.
                _columnsCurrencyToken.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCurrencyToken.put("currencyAmount", new TableInfo.Column("currencyAmount", "INTEGER", true, 0, null, 1));
                _columnsCurrencyToken.put("currencyName", new TableInfo.Column("currencyName", "TEXT", false, 0, null, 1));
                HashSet _foreignKeysCurrencyToken = new HashSet(0);
                HashSet _indicesCurrencyToken = new HashSet(0);
                TableInfo _infoCurrencyToken = new TableInfo("CurrencyToken", _columnsCurrencyToken, _foreignKeysCurrencyToken, _indicesCurrencyToken);
                TableInfo _existingCurrencyToken = TableInfo.read(_db, "CurrencyToken");
                if(!_infoCurrencyToken.equals(_existingCurrencyToken)) {
                    return new RoomOpenHelper.ValidationResult(false, "CurrencyToken(com.velrelia.stickereditor.room.CurrencyToken).\n Expected:\n" + _infoCurrencyToken + "\n" + " Found:\n" + _existingCurrencyToken);
                } else {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
            }
        }, "27a08a7f66f60fbc99352eb1e5aa8508", "752bbe52f0c8b7be97da8bf095f81cb9");
        // Names the SQLite file from the builder's configuration and routes open events through
        // the RoomOpenHelper above.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_configuration.context).name(_configuration.name).callback(_openCallback).build();
        return _configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    // Lists, for each DAO, the type converter classes it needs, so Room can check that they were
    // supplied.
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(dao.CurrencyTokenDao.class, dao.CurrencyTokenDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
