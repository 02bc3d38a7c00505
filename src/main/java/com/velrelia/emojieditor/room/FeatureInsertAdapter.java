/*
 * Binds a Feature to an INSERT OR ABORT statement, so a clashing id fails the statement instead of
 * replacing the row.
 */
package com.velrelia.emojieditor.room;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class FeatureInsertAdapter extends EntityInsertionAdapter<Feature>
{
    final FeatureDao_Impl dao;

    /**
     * nullif(?, 0) turns an unset id of 0 into NULL, so SQLite assigns the next autoincrement
     * value; a Feature built only by its constructor is inserted this way.
     */
    @Override
    public String createQuery()
    {
        return "INSERT OR ABORT INTO `Feature`(`id`,`featureId`,`featureName`,`locked`) VALUES (nullif(?, 0),?,?,?)";
    }

    FeatureInsertAdapter(FeatureDao_Impl dao, RoomDatabase db)
    {
        super(db);
        this.dao=dao;
    }

    @Override
    public void bind(SupportSQLiteStatement statement, Feature entity)
    {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getFeatureId());
        // A null name is bound as SQL NULL, which the nullable featureName column accepts.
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
