package com.velrelia.emojieditor.room;

import android.arch.persistence.room.c_2;
import android.arch.persistence.room.g;

class FeatureInsertAdapter extends c_2<Feature>
{
    final FeatureDao_Impl database;

    @Override
    public String c()
    {
        // nullif(?, 0) turns an id of 0 into NULL so AUTOINCREMENT picks the key; ABORT fails the
        // statement on a key clash.
        return "INSERT OR ABORT INTO `Feature`(`id`,`featureId`,`featureName`,`locked`) VALUES (nullif(?, 0),?,?,?)";
    }

    FeatureInsertAdapter(FeatureDao_Impl database, g db)
    {
        super(db);
        this.database=database;
    }

    @Override
    public void a(a.a.b.a.f_2 statement, Feature entity)
    {
        statement.c(1, entity.getId());
        statement.c(2, entity.getFeatureId());
        // A null name is bound as SQL NULL, which the nullable `featureName` column accepts.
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
