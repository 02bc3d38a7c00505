/*
 * Deletes the Feature row whose id equals the entity's id, binding that id to the only
 * placeholder; the other fields are ignored.
 */
package com.velrelia.emojieditor.room;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FeatureDeleteAdapter extends EntityDeletionOrUpdateAdapter<Feature>
{
    final FeatureDao_Impl dao;

    @Override
    public String createQuery()
    {
        return "DELETE FROM `Feature` WHERE `id` = ?";
    }

    FeatureDeleteAdapter(FeatureDao_Impl dao, RoomDatabase db)
    {
        super(db);
        this.dao=dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Feature entity)
    {
        statement.bindLong(1, entity.getId());
    }

}
