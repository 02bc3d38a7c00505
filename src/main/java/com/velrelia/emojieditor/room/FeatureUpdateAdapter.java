/*
 * Binds a Feature to an UPDATE OR ABORT that rewrites all four columns of the row selected by id.
 */
package com.velrelia.emojieditor.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FeatureUpdateAdapter extends EntityDeletionOrUpdateAdapter<Feature>
{
    final FeatureDao_Impl dao;

    @Override
    public String createQuery()
    {
        return  "UPDATE OR ABORT `Feature` SET `id` = ?,`featureId` = ?,`featureName` = ?,`locked` = ? WHERE `id` = ?";
    }

    FeatureUpdateAdapter(FeatureDao_Impl dao, RoomDatabase db)
    {
        super(db);
        this.dao=dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Feature entity)
    {
        // The id is bound twice, as placeholder 1 for SET and placeholder 5 for WHERE, so the row
        // keeps its key and an id with no row updates nothing.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFeatureId());
        // A null name writes SQL NULL into the nullable column.
        if (entity.getFeatureName() == null)
        {
            statement.bindNull(3);
        }
        else
        {
            statement.bindString(3, entity.getFeatureName());
        }
        statement.bindLong(4, entity.getLocked());
        statement.bindLong(5, entity.getId());
    }

}
