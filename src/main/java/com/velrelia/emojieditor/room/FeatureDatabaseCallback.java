/*
 * On first creation of the database, writes one row for each entry of Feature.defaultFeatures
 * through a single compiled INSERT.
 */
package com.velrelia.emojieditor.room;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.annotation.NonNull;

 /**
  * Seeds the default features when the database is created.
  */
 final class FeatureDatabaseCallback extends RoomDatabase.Callback
 {
        @Override
        public void onCreate(@NonNull final SupportSQLiteDatabase db)
        {
            super.onCreate(db);
            // The id column is left out so SQLite assigns it. The statement is compiled once and
            // rebound for each feature, with int values widened by bindLong.
            SupportSQLiteStatement insert = db.compileStatement(
                    "INSERT INTO `Feature`(`featureId`,`featureName`,`locked`) VALUES (?,?,?)");
            for (Feature feature : Feature.defaultFeatures())
            {
                insert.bindLong(1, feature.getFeatureId());
                insert.bindString(2, feature.getFeatureName());
                insert.bindLong(3, feature.getLocked());
                insert.executeInsert();
            }
        }
    }
