/*
 * Implements CurrencyTokenDatabase on Room's runtime for one CurrencyToken table at schema version
 * 1. createOpenHelper gives RoomOpenHelper a delegate that creates the table and the identity row
 * in a new file. The delegate also forwards drop, create and open events to the registered
 * callbacks, and checks the live table against the expected columns. getCurrencyTokenDao builds
 * one CurrencyTokenDao_Impl on first use and reuses it.
 */
package com.velrelia.emojieditor;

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

public final class CurrencyTokenDatabase_Impl extends CurrencyTokenDatabase {
    /**
     * Set at most once, inside the lock in getCurrencyTokenDao. Volatile lets threads that read it
     * without the lock see a fully built DAO.
     */
    private volatile CurrencyTokenDao _currencyTokenDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // When an existing file opens, RoomOpenHelper compares the first hash passed after the
        // delegate with the one stored in room_master_table. It must equal the value
        // createAllTables inserts, or the open fails.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Column names and types here must stay identical to the expectations in
                // onValidateSchema, or validation fails on every open.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CurrencyToken` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currencyAmount` INTEGER NOT NULL, `currencyName` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on the fixed id keeps one identity row even if this runs
                // twice.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27a08a7f66f60fbc99352eb1e5aa8508')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Room calls this when it rebuilds the file instead of migrating. The table and
                // its rows go first, then callbacks see the emptied database.
                _db.execSQL("DROP TABLE IF EXISTS `CurrencyToken`");
                if (CurrencyTokenDatabase_Impl.this.mCallbacks != null) {
        // mCallbacks is null when no callback was registered, and then the loop is skipped. With
        // only the callback from CurrencyTokenDatabase.build, size is 1 and one call is made.
        int size = CurrencyTokenDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CurrencyTokenDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
        }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
        if (CurrencyTokenDatabase_Impl.this.mCallbacks != null) {
        int size = CurrencyTokenDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CurrencyTokenDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
        }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open handle is stored before internalInitInvalidationTracker runs so that code
                // reached from it and from the callbacks sees an open database.
                CurrencyTokenDatabase_Impl.this.mDatabase = _db;
                CurrencyTokenDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (CurrencyTokenDatabase_Impl.this.mCallbacks != null) {
        int size = CurrencyTokenDatabase_Impl.this.mCallbacks.size();
        for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) CurrencyTokenDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
        }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column arguments are name, declared type, NOT NULL flag, primary-key position,
                // default and created-from flag. id is the only key column (position 1) and
                // currencyName the only nullable one, as in the CREATE statement.
                HashMap<String, TableInfo.Column> _columnsCurrencyToken = new HashMap<>(3);
                _columnsCurrencyToken.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCurrencyToken.put("currencyAmount", new TableInfo.Column("currencyAmount", "INTEGER", true, 0, null, 1));
                _columnsCurrencyToken.put("currencyName", new TableInfo.Column("currencyName", "TEXT", false, 0, null, 1));
                // The empty sets expect no foreign keys and no indices, so an extra index in the
                // file makes equals fail.
                TableInfo _infoCurrencyToken = new TableInfo("CurrencyToken", _columnsCurrencyToken, new HashSet(0), new HashSet(0));
                TableInfo _existingCurrencyToken = TableInfo.read(_db, "CurrencyToken");
                if (_infoCurrencyToken.equals(_existingCurrencyToken)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                // A false result makes RoomOpenHelper throw IllegalStateException carrying this
                // expected-versus-found text.
                return new RoomOpenHelper.ValidationResult(false, "CurrencyToken(com.velrelia.emojieditor.CurrencyToken).\n Expected:\n" + _infoCurrencyToken + "\n Found:\n" + _existingCurrencyToken);
            }
        }, "27a08a7f66f60fbc99352eb1e5aa8508", "752bbe52f0c8b7be97da8bf095f81cb9");
        // Opens the file named in the configuration, the name given in build, and routes every
        // lifecycle event through _openCallback.
        return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build());
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "CurrencyToken");
    }

    @Override
    public CurrencyTokenDao getCurrencyTokenDao() {
        // This is a lock-free read once the DAO exists. The second check inside the block stops
        // two racing first calls from each building a DAO.
        if (_currencyTokenDao != null) {
            return _currencyTokenDao;
        }
        synchronized (this) {
            if (_currencyTokenDao == null) {
                _currencyTokenDao = new CurrencyTokenDao_Impl(this);
            }
            return _currencyTokenDao;
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(CurrencyTokenDao.class, CurrencyTokenDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
