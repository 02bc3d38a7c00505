package com.velrelia.emojieditor.room;

import a.a.b.a.b_2;
import android.arch.persistence.room.b.a_2;
import android.arch.persistence.room.i;

import java.util.HashMap;
import java.util.HashSet;

class FeatureDatabaseOpenHelperCallback extends i.a_2 {
  final FeatureDatabase_Impl database;

  FeatureDatabaseOpenHelperCallback(FeatureDatabase_Impl _db, int version) {
    super(version);
    this.database = _db;
  }

  @Override
  public void a(b_2 _db) {
    // `featureName` is the only nullable column; the others are NOT NULL, so the entity uses ints
    // for them.
    _db.d("CREATE TABLE IF NOT EXISTS `Feature` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featureId` INTEGER NOT NULL, `featureName` TEXT, `locked` INTEGER NOT NULL)");
    _db.d("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // Stores the schema identity hash that the framework compares against on later opens; it must
    // change whenever the schema does.
    _db.d("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"640fb19ef3ce33c94899ab30d694a172\")");
  }

  @Override
  public void b(b_2 _db) {
    // Drops the table only, not the master table.
    _db.d("DROP TABLE IF EXISTS `Feature`");
  }

  @Override
  protected void c(b_2 _db) {
    // Open callbacks may be absent, hence the null check before each loop.
    if (database.f != null) {
      int _size = database.f.size();
      for (int _i = 0; _i < _size; _i++) {
        database.f.get(_i).a(_db);
      }
    }
  }

  @Override
  public void d(b_2 _db) {
    // The database handle is stored before the callbacks run, so they can use it.
    database.a_4 = _db;
    database.a(_db);
    if (database.f != null) {
      int _size = database.f.size();
      for (int _i = 0; _i < _size; _i++) {
        database.f.get(_i).b(_db);
      }
    }
  }

  @Override
  protected void e(b_2 _db) {
    final HashMap<String, a_2.a_3> _columnsFeature = new HashMap<String, a_2.a_3>(4);
    _columnsFeature.put("id", new a_2.a_3("id", "INTEGER", true, 1));
    _columnsFeature.put("featureId", new a_2.a_3("featureId", "INTEGER", true, 0));
    _columnsFeature.put("featureName", new a_2.a_3("featureName", "TEXT", false, 0));
    _columnsFeature.put("locked", new a_2.a_3("locked", "INTEGER", true, 0));
    final HashSet<a_2.b_2> _foreignKeysFeature = new HashSet<a_2.b_2>(0);
    final HashSet<a_2.d_2> _indicesFeature = new HashSet<a_2.d_2>(0);
    final a_2 _infoFeature = new a_2("Feature", _columnsFeature, _foreignKeysFeature, _indicesFeature);
    final a_2 _existingFeature = a_2.a(_db, "Feature");
    // Fails fast when the table on disk differs from the expected columns, types, nullability or
    // key.
    if (! _infoFeature.equals(_existingFeature)) {
      throw new IllegalStateException("Migration didn't properly handle Feature(com.velrelia.emojieditor.room.Feature).\n"
              + " Expected:\n" + _infoFeature + "\n"
              + " Found:\n" + _existingFeature);
    }
  }
}
