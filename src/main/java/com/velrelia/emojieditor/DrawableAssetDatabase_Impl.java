package com.velrelia.emojieditor;

import androidx.room.i0_2;
import androidx.room.j0_2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class DrawableAssetDatabase_Impl extends DrawableAssetDatabase {
    private volatile DrawableAssetDao _drawableAssetDao;

    @Override
    protected e1.c_2 h(androidx.room.j_2 configuration) {
        // Version 4 must equal the end version of the last migration, MIGRATION_3_4, or Room finds
        // no path to it.
        j0_2 _openCallback = new j0_2(configuration, new j0_2.a_2(4) {
            @Override
            public void a(e1.b_2 _db) {
                // The remote column is NOT NULL without a default here, whereas MIGRATION_2_3 adds
                // it with DEFAULT 0. Both states must pass the check in g, which compares type,
                // nullability and key but no default.
                _db.h("CREATE TABLE IF NOT EXISTS `DrawableAsset` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `stickerId` INTEGER NOT NULL, `drawableAssetId` TEXT, `category` TEXT, `locked` INTEGER NOT NULL, `remote` INTEGER NOT NULL)");
                _db.h("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.h("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b00b3d7b6ee6ab2347d03bd24dec070f')");
            }

            @Override
            public void b(e1.b_2 _db) {
                // Drops the table on destructive recreation, losing locked and remote flags for
                // every asset.
                _db.h("DROP TABLE IF EXISTS `DrawableAsset`");
                if (DrawableAssetDatabase_Impl.this.h != null) {
        int size = DrawableAssetDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) DrawableAssetDatabase_Impl.this.h.get(i)).b(_db);
                    }
        }
            }

            @Override
            protected void c(e1.b_2 _db) {
        if (DrawableAssetDatabase_Impl.this.h != null) {
        int size = DrawableAssetDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) DrawableAssetDatabase_Impl.this.h.get(i)).a(_db);
                    }
        }
            }

            @Override
            public void d(e1.b_2 _db) {
                // Set before the callbacks run, so they can use the database through this
                // instance.
                DrawableAssetDatabase_Impl.this.a = _db;
                DrawableAssetDatabase_Impl.this.t(_db);
        if (DrawableAssetDatabase_Impl.this.h != null) {
        int size = DrawableAssetDatabase_Impl.this.h.size();
        for (int i = 0; i < size; i++) {
                        ((i0_2.b_2) DrawableAssetDatabase_Impl.this.h.get(i)).c(_db);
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
                // Six entries, one for each column in the CREATE statement; a column added in a
                // future migration needs an entry here too.
                HashMap<String, d1.g_2.a_2> _columnsDrawableAsset = new HashMap<>(6);
                _columnsDrawableAsset.put("id", new d1.g_2.a_2("id", "INTEGER", true, 1, null, 1));
                _columnsDrawableAsset.put("stickerId", new d1.g_2.a_2("stickerId", "INTEGER", true, 0, null, 1));
                _columnsDrawableAsset.put("drawableAssetId", new d1.g_2.a_2("drawableAssetId", "TEXT", false, 0, null, 1));
                _columnsDrawableAsset.put("category", new d1.g_2.a_2("category", "TEXT", false, 0, null, 1));
                _columnsDrawableAsset.put("locked", new d1.g_2.a_2("locked", "INTEGER", true, 0, null, 1));
                _columnsDrawableAsset.put("remote", new d1.g_2.a_2("remote", "INTEGER", true, 0, null, 1));
                d1.g_2 _infoDrawableAsset = new d1.g_2("DrawableAsset", _columnsDrawableAsset, new HashSet(0), new HashSet(0));
                d1.g_2 _existingDrawableAsset = d1.g_2.a(_db, "DrawableAsset");
                // Upgraded and freshly created databases must both match this description exactly.
                if (_infoDrawableAsset.equals(_existingDrawableAsset)) {
                    return new j0_2.b_2(true, null);
                }
                return new j0_2.b_2(false, "DrawableAsset(com.velrelia.emojieditor.DrawableAsset).\n Expected:\n" + _infoDrawableAsset + "\n Found:\n" + _existingDrawableAsset);
            }
        }, "b00b3d7b6ee6ab2347d03bd24dec070f", "1072d64b45a34739510f378ace512304");
        return configuration.a.a(e1.c_2.b_2.a(configuration.b).c(configuration.c).b(_openCallback).a());
    }

    @Override
    protected androidx.room.p_2 g() {
        return new androidx.room.p_2(this, new HashMap(0), new HashMap(0), "DrawableAsset");
    }

    @Override
    public DrawableAssetDao getDrawableAssetDao() {
        // Lazy singleton per database instance; the volatile read avoids locking after the first
        // call.
        if (_drawableAssetDao != null) {
            return _drawableAssetDao;
        }
        synchronized (this) {
            if (_drawableAssetDao == null) {
                _drawableAssetDao = new DrawableAssetDao_Impl(this);
            }
            return _drawableAssetDao;
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> n() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap();
        _typeConvertersMap.put(DrawableAssetDao.class, DrawableAssetDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }
}
