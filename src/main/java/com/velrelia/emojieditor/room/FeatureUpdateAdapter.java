package com.velrelia.emojieditor.room;

import android.arch.persistence.room.g;

class FeatureUpdateAdapter extends android.arch.persistence.room.b_2<Feature>
{
    final FeatureDao_Impl database;

    @Override
    public String c()
    {
        return  "UPDATE OR ABORT `Feature` SET `id` = ?,`featureId` = ?,`featureName` = ?,`locked` = ? WHERE `id` = ?";
    }

    FeatureUpdateAdapter(FeatureDao_Impl database, g db)
    {
        super(db);
        this.database=database;
    }

    @Override
    public void a(a.a.b.a.f_2 statement, Feature entity)
    {
        // Parameter 1 rewrites `id` and parameter 5 selects the row, both from getId, so the key
        // never changes.
        statement.c(1, entity.getId());
        statement.c(2, entity.getFeatureId());
        if (entity.getFeatureName() == null)
        {
            statement.e(3);
        }
        else
        {
            statement.a(3, entity.getFeatureName());
        }
        statement.c(4, entity.getLocked());
        statement.c(5, entity.getId());
    }

}
