/*
 * Holds one Feature row: the constructor sets featureId, featureName and locked, while id stays 0
 * until setId is called, and the insert statements turn 0 into a new key.
 */
package com.velrelia.emojieditor.room;

import androidx.annotation.NonNull;

public class Feature {
    private int featureId;
    private String featureName;
    private int locked;

    @NonNull
    private int id;

    public Feature(int featureId, String featureName, int locked)
    {
        this.featureId=featureId;
        this.featureName=featureName;
        this.locked=locked;
    }

    /**
     * Builds a new one-entry array on each call; its id stays 0.
     */
    public static Feature [] defaultFeatures()
    {
         return new Feature[]{
          new Feature(1,"Brush",1),
          };
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFeatureName() {
        return featureName;
    }

    public int getId() {
        return id;
    }

    public int getLocked() {
        return locked;
    }

    public int getFeatureId() {
        return featureId;
    }

    public void setLocked(int locked) {
        this.locked = locked;
    }
}
