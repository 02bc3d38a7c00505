package com.velrelia.emojieditor;

import androidx.room.i0_2;
import androidx.room.j0_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class FeatureDatabase_Impl extends FeatureDatabase {
    private volatile FeatureDao _featureDao;

    @Override
    protected e1.c_2 h(androidx.room.j_2 configuration) {
        // Version 1 paired with the identity hash passed below; both must agree with the values
        // written in a.
        j0_2 _openCallback = new j0_2(configuration, new j0_2.a_2(1) {
            @Override
            public void a(e1.b_2 _db) {
                // The featureId, featureName and locked columns must match the entries in g
                // exactly.
                _db.h("CREATE TABLE IF NOT EXISTS `Feature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featureId` INTEGER NOT NULL, `featureName` TEXT, `locked` INTEGER NOT NULL)");
                _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '640fb19ef3ce33c94899ab30d694a172')");
            }

            @Override
            public void b(e1.b_2 _db) {
                // Recreating the table clears every stored locked flag for features.
                _db.h("DROP TABLE IF EXISTS `Feature`");
                if (FeatureDatabase_Impl.this.h != null) {
        int size = FeatureDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) FeatureDatabase_Impl.this.h.get(i)).b(_db);
                    }
        }
            }

            @Override
            protected void c(e1.b_2 _db) {
        if (FeatureDatabase_Impl.this.h != null) {
        int size = FeatureDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) FeatureDatabase_Impl.this.h.get(i)).a(_db);
                    }
        }
            }

            @Override
            public void d(e1.b_2 _db) {
                // The handle is assigned before t and the open callbacks, which rely on it.
                FeatureDatabase_Impl.this.a = _db;
                FeatureDatabase_Impl.this.t(_db);
        if (FeatureDatabase_Impl.this.h != null) {
        int size = FeatureDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) FeatureDatabase_Impl.this.h.get(i)).c(_db);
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
                HashMap<String, d1.g_2.a_2> _columnsFeature = new HashMap<>(4);
                _columnsFeature.put("id", new d1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsFeature.put("featureId", new d1.g_2.a_2("featureId", "INTEGER", true, 0, null, 1));
                _columnsFeature.put("featureName", new d1.g_2.a_2("featureName", "TEXT", false, 0, null, 1));
                _columnsFeature.put("locked", new d1.g_2.a_2("locked", "INTEGER", true, 0, null, 1));
                // Expected schema with no foreign keys or indices; adding either to the table
                // without updating this set fails validation.
                d1.g_2 _infoFeature = new d1.g_2("Feature", _columnsFeature, new HashSet(0), new HashSet(0));
                d1.g_2 _existingFeature = d1.g_2.a(_db, "Feature");
                if (_infoFeature.equals(_existingFeature)) {
                    return new j0_2.b_2(true, null);
                }
                return new j0_2.b_2(false, "Feature(com.velrelia.emojieditor.Feature).\n Expected:\n" + _infoFeature + "\n Found:\n" + _existingFeature);
            }
        }, "640fb19ef3ce33c94899ab30d694a172", "1dd6952be6bb664d6486f177804b2e49");
        return configuration.a.a(e1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a());
    }

    @Override
    protected androidx.room.p_2 g() {
        return new androidx.room.p_2(this, new HashMap(0), new HashMap(0), "Feature");
    }

    @Override
    public FeatureDao getFeatureDao() {
        // Fast path without locking once the DAO exists; volatile publication keeps it safe to
        // read.
        if (_featureDao != null) {
            return _featureDao;
        }
        synchronized (this) {
            if (_featureDao == null) {
                _featureDao = new FeatureDao_Impl(this);
            }
            return _featureDao;
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> n() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(FeatureDao.class, FeatureDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
