/*
 * Implements FeatureDao over a RoomDatabase. Writes go through adapter objects that hold prebuilt
 * SQL and bind a Feature's fields, each write inside its own transaction. findByName builds a
 * one-parameter query and maps the first row back into a Feature. The constructor builds all four
 * adapters on the same database before any method can run.
 */
package com.velrelia.emojieditor.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import android.database.Cursor;

public class FeatureDao_Impl implements FeatureDao
{
    private final RoomDatabase db;

    private final EntityInsertionAdapter insertAdapter;

    private final EntityInsertionAdapter insertOrIgnoreAdapter;

    private final EntityDeletionOrUpdateAdapter deleteAdapter;

    private final EntityDeletionOrUpdateAdapter updateAdapter;

    /**
     * Inserts all given features in one transaction. A row whose id already exists is skipped, and
     * an id of 0 gets a new key. If insert throws, setTransactionSuccessful is skipped and
     * endTransaction rolls back the whole batch.
     */
    @Override
    public void insert(Feature ...features)
    {
        db.beginTransaction();
        try
        {
            insertOrIgnoreAdapter.insert(features);
            db.setTransactionSuccessful();
        } finally
        {
            db.endTransaction();
        }
    }

    /**
     * Rewrites the row whose id matches feature.getId(); if no row matches, nothing changes.
     */
    @Override
    public void update(Feature feature)
    {
        db.beginTransaction();
        try
        {
            updateAdapter.handle(feature);
            db.setTransactionSuccessful();
        } finally
        {
            db.endTransaction();
        }
    }

    /**
     * SQLite LIKE matches ASCII letters without regard to case and treats % and _ as wildcards, so
     * "brush" finds "Brush". Only the first row is read. No rows, or a null name (NULL never
     * matches LIKE), returns null. The cursor and the pooled query are released in finally even
     * when a column lookup throws.
     */
    @Override
    public Feature findByName(String name)
    {
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM Feature WHERE featureName LIKE ?", 1);
        int _argIndex = 1;
        if (name == null)
        {
            statement.bindNull(_argIndex);
        }
        else
        {
            statement.bindString(_argIndex, name);
        }
        final Cursor _cursor = db.query(statement);
        try
        {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfFeatureId = _cursor.getColumnIndexOrThrow("featureId");
            final int _cursorIndexOfFeatureName = _cursor.getColumnIndexOrThrow("featureName");
            final int _cursorIndexOfLocked = _cursor.getColumnIndexOrThrow("locked");
            final Feature _result;
            if(_cursor.moveToFirst())
            {
                final int _tmpFeatureId;
                _tmpFeatureId = _cursor.getInt(_cursorIndexOfFeatureId);
                final String _tmpFeatureName;
                _tmpFeatureName = _cursor.getString(_cursorIndexOfFeatureName);
                final int _tmpLocked;
                _tmpLocked = _cursor.getInt(_cursorIndexOfLocked);
                _result = new Feature(_tmpFeatureId,_tmpFeatureName,_tmpLocked);
                // id is not a constructor argument, so it is set afterwards from its own column.
                _result.setId(_cursor.getInt(_cursorIndexOfId));
            }
            else
            {
                _result = null;
            }
            return _result;
        } finally
        {
            _cursor.close();
            statement.release();
        }
    }

    public FeatureDao_Impl(final RoomDatabase db)
    {
        super();
        this.db = db;
        this.insertAdapter = new FeatureInsertAdapter(this, db);
        this.insertOrIgnoreAdapter = new FeatureInsertOrIgnoreAdapter(this, db);
        this.deleteAdapter = new FeatureDeleteAdapter(this, db);
        this.updateAdapter = new FeatureUpdateAdapter(this, db);
    }
}
