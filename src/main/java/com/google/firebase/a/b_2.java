/*
 * Keeps experiment entries in step with the analytics connector, stored as conditional user
 * properties under one origin. replaceAllExperiments turns each map into a c_2. It then clears
 * stored properties whose names are absent from the new set and adds the names not yet stored.
 * When the cached limit would be exceeded, it evicts the front of a queue of stored properties.
 * removeAllExperiments clears every property the connector returns for the origin. Both public
 * methods check the connector first through throwAbtExceptionIfAnalyticsIsNull, and both are
 * marked for a worker thread.
 */
package com.google.firebase.a;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.VisibleForTesting;
import android.support.annotation.WorkerThread;
import android.text.TextUtils;

import com.google.android.gms.common.annotation.KeepForSdk;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@KeepForSdk
public class b_2 {
    /**
     * The constructor accepts null here; each public method checks it before use and throws a_2
     * instead.
     */
    private final com.google.firebase.analytics.a.a_2 analyticsConnector;

    /**
     * Passed to each connector read, and written into the a field of each new property.
     */
    private final String originService;

    /**
     * Read from the connector on the first replacement that has entries to add, then reused for
     * the life of this instance.
     */
    @Nullable
    private Integer maxUserProperties;

    @KeepForSdk
    public b_2(Context context, com.google.firebase.analytics.a.a_2 connector, String origin) {
        this.analyticsConnector = connector;
        this.originService = origin;
        this.maxUserProperties = null;
    }

    private final void throwAbtExceptionIfAnalyticsIsNull() throws a_2 {
        if (this.analyticsConnector == null) {
            throw new a_2("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    @WorkerThread
    private final List<com.google.firebase.analytics.a.a_2.a_3> getAllExperimentsInFirebase() {
        return this.analyticsConnector.getConditionalUserProperties(this.originService, "");
    }

    /**
     * Trace with a limit of 2, stored names A then B, and replacements A, B, C: nothing is cleared
     * and only C is new. The queue holds A and B, and its size of 2 reaches the limit, so A is
     * polled and cleared before C is written, leaving B and C stored. A null list throws
     * IllegalArgumentException; an empty list clears everything.
     */
    @WorkerThread
    @KeepForSdk
    public void replaceAllExperiments(List<Map<String, String>> replacementExperiments) throws a_2 {
        throwAbtExceptionIfAnalyticsIsNull();
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
        // Every map is converted before anything is changed, so an exception from c_2.a leaves the
        // stored properties untouched.
        List<c_2> validatedExperiments = new ArrayList<>();
        for (Map<String, String> property : replacementExperiments) {
            validatedExperiments.add(c_2.a(property));
        }
        if (validatedExperiments.isEmpty()) {
            removeAllExperiments();
            return;
        }
        int localIndex;
        c_2 experiment;
        Set<String> replacementExperimentNames = new HashSet<>();
        int validatedCount = validatedExperiments.size();
        for (localIndex = 0; localIndex < validatedCount; localIndex++) {
            replacementExperimentNames.add(validatedExperiments.get(localIndex).a());
        }
        // Names are compared through each property's b field and each c_2's a(), so the two must
        // hold the same name for the diff to match entries.
        List<com.google.firebase.analytics.a.a_2.a_3> currentConditionalProperties = getAllExperimentsInFirebase();
        Set<String> currentExperimentNames = new HashSet();
        for (com.google.firebase.analytics.a.a_2.a_3 property : currentConditionalProperties) {
            currentExperimentNames.add(property.b);
        }
        List<com.google.firebase.analytics.a.a_2.a_3> conditionalPropertiesToClear = new ArrayList();
        for (com.google.firebase.analytics.a.a_2.a_3 conditionalUserProperty : currentConditionalProperties) {
            if (!replacementExperimentNames.contains(conditionalUserProperty.b)) {
                conditionalPropertiesToClear.add(conditionalUserProperty);
            }
        }
        // Clearing runs before the refetch below, so the queue holds only the properties that
        // survived the diff.
        removeExperiments(conditionalPropertiesToClear);
        List<c_2> propertiesToSet = new ArrayList();
        int validatedCount2 = validatedExperiments.size();
        for (localIndex = 0; localIndex < validatedCount2; localIndex++) {
            experiment = validatedExperiments.get(localIndex);
            if (!currentExperimentNames.contains(experiment.a())) {
                propertiesToSet.add(experiment);
            }
        }
        // properties already set, oldest first, so the oldest is dropped when no slot is free
        Deque<com.google.firebase.analytics.a.a_2.a_3> availableSlotTimeToConditionalPropertyQueue = new ArrayDeque(getAllExperimentsInFirebase());
        // Fetched at most once per instance; a later change in the connector's limit is not picked
        // up.
        if (this.maxUserProperties == null) {
            this.maxUserProperties = this.analyticsConnector.getMaxUserProperties(this.originService);
        }
        int availableSlots = this.maxUserProperties;
        int propertiesToSetCount = propertiesToSet.size();
        for (int index = 0; index < propertiesToSetCount; index++) {
            experiment = propertiesToSet.get(index);
            // Evicts from the queue front until a slot is free; as in the trace above, an evicted
            // entry can be one of the kept replacements.
            while (availableSlotTimeToConditionalPropertyQueue.size() >= availableSlots) {
                removeExperimentFromAnalytics(availableSlotTimeToConditionalPropertyQueue.pollFirst().b);
            }
            com.google.firebase.analytics.a.a_2.a_3 newConditionalProperty = new com.google.firebase.analytics.a.a_2.a_3();
            newConditionalProperty.a = this.originService;
            newConditionalProperty.m = experiment.d();
            newConditionalProperty.b = experiment.a();
            newConditionalProperty.c = experiment.b();
            // A null or empty c() is stored as null.
            newConditionalProperty.d = TextUtils.isEmpty(experiment.c()) ? null : experiment.c();
            newConditionalProperty.e = experiment.e();
            newConditionalProperty.j = experiment.f();
            // Written through the connector's a method, then appended to the queue so later
            // iterations count it against the limit.
            this.analyticsConnector.a(newConditionalProperty);
            availableSlotTimeToConditionalPropertyQueue.offer(newConditionalProperty);
        }
    }

    /**
     * Clears every property the connector reports for the origin; replaceAllExperiments also takes
     * this path when its list is empty.
     */
    @WorkerThread
    @KeepForSdk
    public void removeAllExperiments() throws a_2 {
        throwAbtExceptionIfAnalyticsIsNull();
        removeExperiments(getAllExperimentsInFirebase());
    }

    /**
     * Clears by name only, with one connector call per property; an empty collection makes no
     * calls.
     */
    private final void removeExperiments(Collection<com.google.firebase.analytics.a.a_2.a_3> runningConditionalProperties) {
        for (com.google.firebase.analytics.a.a_2.a_3 conditionalUserProperty : runningConditionalProperties) {
            removeExperimentFromAnalytics(conditionalUserProperty.b);
        }
    }

    /**
     * Passes only the name, with the other two arguments null.
     */
    @VisibleForTesting
    private final void removeExperimentFromAnalytics(String conditionalUserPropertyName) {
        this.analyticsConnector.clearConditionalUserProperty(conditionalUserPropertyName, null, null);
    }
}
