package com.velrelia.emojieditor.room;

import android.arch.persistence.room.g;

class FeatureDeleteAdapter extends android.arch.persistence.room.b_2<Feature>
{
    final FeatureDao_Impl database;

    @Override
    public String c()
    {
        // Matches only on `id`; the other fields of the entity are ignored.
        return "DELETE FROM `Feature` WHERE `id` = ?";
    }

    FeatureDeleteAdapter(FeatureDao_Impl database, g db)
    {
        super(db);
        this.database=database;
    }

    @Override
    public void a(a.a.b.a.f_2 statement, Feature entity)
    {
        statement.c(1, entity.getId());
    }

}
