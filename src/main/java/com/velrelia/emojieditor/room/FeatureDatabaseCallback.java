package com.velrelia.emojieditor.room;

import a.a.b.a.b_2;
import android.arch.persistence.room.g;
import android.support.annotation.NonNull;

 /**
  * Passes open events straight to the base callback with no extra setup.
  */
 final class FeatureDatabaseCallback extends g.b_2
 {
        @Override
        public void a(@NonNull final b_2 db)
        {
            super.a(db);
        }
    }
