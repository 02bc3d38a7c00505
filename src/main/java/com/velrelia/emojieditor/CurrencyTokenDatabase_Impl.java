package com.velrelia.emojieditor;

import androidx.room.i0_2;
import androidx.room.j0_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class CurrencyTokenDatabase_Impl extends CurrencyTokenDatabase {
    private volatile CurrencyTokenDao _currencyTokenDao;

    @Override
    protected e1.c_2 h(androidx.room.j_2 configuration) {
        // Schema version 1; the identity hash passed below must match the one written into
        // room_master_table on create.
        j0_2 _openCallback = new j0_2(configuration, new j0_2.a_2(1) {
            @Override
            public void a(e1.b_2 _db) {
                // Column names and types here must stay identical to the expectations in g, or
                // validation fails on every open.
                _db.h("CREATE TABLE IF NOT EXISTS `CurrencyToken` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `currencyAmount` INTEGER NOT NULL, `currencyName` TEXT)");
                _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity hash that Room compares on later opens to
                // detect a changed schema.
                _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '27a08a7f66f60fbc99352eb1e5aa8508')");
            }

            @Override
            public void b(e1.b_2 _db) {
                // Destructive path: all currency rows are lost, then registered callbacks are told
                // the table was dropped.
                _db.h("DROP TABLE IF EXISTS `CurrencyToken`");
                // The callback list may be null when the builder added none, so it is checked
                // before iterating.
                if (CurrencyTokenDatabase_Impl.this.h != null) {
        int size = CurrencyTokenDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) CurrencyTokenDatabase_Impl.this.h.get(i)).b(_db);
                    }
        }
            }

            @Override
            protected void c(e1.b_2 _db) {
        if (CurrencyTokenDatabase_Impl.this.h != null) {
        int size = CurrencyTokenDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) CurrencyTokenDatabase_Impl.this.h.get(i)).a(_db);
                    }
        }
            }

            @Override
            public void d(e1.b_2 _db) {
                // The open handle is stored before t runs so that code reached from t and from the
                // callbacks sees an open database.
                CurrencyTokenDatabase_Impl.this.a = _db;
                CurrencyTokenDatabase_Impl.this.t(_db);
        if (CurrencyTokenDatabase_Impl.this.h != null) {
        int size = CurrencyTokenDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) CurrencyTokenDatabase_Impl.this.h.get(i)).c(_db);
                    }
        }
            }

            @Override
            public void e(e1.b_2 _db) {
            }

            @Override
            public void f(e1.b_2 _db) {
                d1.c_2.b(_db);
            }

            @Override
            protected j0_2.b_2 g(e1.b_2 _db) {
                HashMap<String, d1.g_2.a_2> _columnsCurrencyToken = new HashMap<>(3);
                _columnsCurrencyToken.put("id", new d1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsCurrencyToken.put("currencyAmount", new d1.g_2.a_2("currencyAmount", "INTEGER", true, 0, null, 1));
                _columnsCurrencyToken.put("currencyName", new d1.g_2.a_2("currencyName", "TEXT", false, 0, null, 1));
                d1.g_2 _infoCurrencyToken = new d1.g_2("CurrencyToken", _columnsCurrencyToken, new HashSet(0), new HashSet(0));
                d1.g_2 _existingCurrencyToken = d1.g_2.a(_db, "CurrencyToken");
                // Equality covers every column's name, type, not-null flag and primary-key
                // position, so any drift in the table reports as invalid.
                if (_infoCurrencyToken.equals(_existingCurrencyToken)) {
                    return new j0_2.b_2(true, null);
                }
                // The message shows expected and found schemas side by side for diagnosing a
                // mismatch.
                return new j0_2.b_2(false, "CurrencyToken(com.velrelia.emojieditor.CurrencyToken).\n Expected:\n" + _infoCurrencyToken + "\n Found:\n" + _existingCurrencyToken);
            }
        }, "27a08a7f66f60fbc99352eb1e5aa8508", "752bbe52f0c8b7be97da8bf095f81cb9");
        return configuration.a.a(e1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a());
    }

    @Override
    protected androidx.room.p_2 g() {
        return new androidx.room.p_2(this, new HashMap(0), new HashMap(0), "CurrencyToken");
    }

    @Override
    public CurrencyTokenDao getCurrencyTokenDao() {
        // Double-checked lazy creation; the volatile field lets the unsynchronized first read see
        // a fully built DAO.
        if (_currencyTokenDao != null) {
            return _currencyTokenDao;
        }
        synchronized (this) {
            // Re-checked under the lock so two threads racing past the first check create only one
            // DAO.
            if (_currencyTokenDao == null) {
                _currencyTokenDao = new CurrencyTokenDao_Impl(this);
            }
            return _currencyTokenDao;
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> n() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(CurrencyTokenDao.class, CurrencyTokenDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
