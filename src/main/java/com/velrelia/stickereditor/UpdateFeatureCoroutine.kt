/*
 * Sets the feature's status to 0 and saves it through the DAO, throwing if the feature or the
 * database is null.
 */
package com.velrelia.stickereditor

import model.Feature

class UpdateFeatureCoroutine(
    private val feature: Feature?,
    private val activity: EditImageActivity
) {
    fun run() {
        feature!!.setStatus(0)
        val featureDao = activity.getFeatureDatabase()!!.getFeatureDao()
        featureDao.update(feature)
    }

}
