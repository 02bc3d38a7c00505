/*
 * Declares Feature writes, a batch insert and a single update, plus a lookup by name.
 */
package com.velrelia.emojieditor.room;

public interface FeatureDao
{
    void insert(Feature ...features);

    void update(Feature feature);

    Feature findByName (String name);
}
