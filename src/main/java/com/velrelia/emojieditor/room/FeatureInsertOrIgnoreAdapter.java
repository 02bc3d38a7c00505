/*
 * Uses the same bindings as the ABORT insert, but with OR IGNORE a row whose id already exists is
 * skipped, leaving the stored row unchanged. FeatureDao_Impl.insert uses this adapter.
 */
package com.velrelia.emojieditor.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FeatureInsertOrIgnoreAdapter extends EntityInsertionAdapter<Feature>
{
    final FeatureDao_Impl dao;

    /**
     * When id 0 is bound, nullif yields NULL and a new id is assigned, so such rows never clash on
     * id.
     */
    @Override
    public String createQuery()
    {
        return "INSERT OR IGNORE INTO `Feature`(`id`,`featureId`,`featureName`,`locked`) VALUES (nullif(?, 0),?,?,?)";
    }

    FeatureInsertOrIgnoreAdapter(FeatureDao_Impl dao, RoomDatabase db)
    {
        super(db);
        this.dao=dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Feature entity)
    {
        // Placeholders 1 to 4 follow the column list: id, featureId, featureName, locked.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFeatureId());
        if (entity.getFeatureName() == null)
        {
            statement.bindNull(3);
        }
        else
        {
            statement.bindString(3, entity.getFeatureName());
        }
        statement.bindLong(4, entity.getLocked());
    }

}
