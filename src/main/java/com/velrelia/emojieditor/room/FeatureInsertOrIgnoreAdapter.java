package com.velrelia.emojieditor.room;

import android.arch.persistence.room.c_2;
import android.arch.persistence.room.g;

class FeatureInsertOrIgnoreAdapter extends c_2<Feature>
{
    final FeatureDao_Impl database;

    @Override
    public String c()
    {
        // Same as the plain insert, but a row whose id already exists is skipped silently instead
        // of failing.
        return "INSERT OR IGNORE INTO `Feature`(`id`,`featureId`,`featureName`,`locked`) VALUES (nullif(?, 0),?,?,?)";
    }

    FeatureInsertOrIgnoreAdapter(FeatureDao_Impl database, g db)
    {
        super(db);
        this.database=database;
    }

    @Override
    public void a(a.a.b.a.f_2 statement, Feature entity)
    {
        statement.c(1, entity.getId());
        statement.c(2, entity.getFeatureId());
        // A null name is bound as SQL NULL rather than as a string.
        if (entity.getFeatureName() == null)
        {
            statement.e(3);
        }
        else
        {
            statement.a(3, entity.getFeatureName());
        }
        statement.c(4, entity.getLocked());
    }

}
