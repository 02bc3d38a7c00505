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

/**
 * Replaces the experiments stored as conditional user properties under one origin, keeping them
 * within the maximum count.
 */
@KeepForSdk
public class b_2 {
    private final com.google.firebase.analytics.a.a_2 a;

    private final String b;

    @Nullable
    private Integer c;

    @KeepForSdk
    public b_2(Context context, com.google.firebase.analytics.a.a_2 connector, String origin) {
        this.a = connector;
        this.b = origin;
        this.c = null;
    }

    private final void b() throws a_2 {
        // A null connector means analytics is unavailable; every public entry point checks this
        // first.
        if (this.a == null) {
            throw new a_2("The Analytics SDK is not available. Please check that the Analytics SDK is included in your app dependencies.");
        }
    }

    @WorkerThread
    private final List<com.google.firebase.analytics.a.a_2.a_3> c() {
        // An empty prefix lists every conditional property for this origin.
        return this.a.getConditionalUserProperties(this.b, "");
    }

    @WorkerThread
    @KeepForSdk
    public void a(List<Map<String, String>> replacementExperiments) throws a_2 {
        b();
        // A null list is an error, but an empty list clears every experiment.
        if (replacementExperiments == null) {
            throw new IllegalArgumentException("The replacementExperiments list is null.");
        }
        List<c_2> validatedExperiments = new ArrayList<>();
        for (Map<String, String> property : replacementExperiments) {
            validatedExperiments.add(c_2.a(property));
        }
        // Empty input takes the clear-all path, so the slot logic below never runs with nothing to
        // set.
        if (validatedExperiments.isEmpty()) {
            a();
            return;
        }
        int localIndex;
        c_2 anotherLocalIndex;
        Set<String> replacementExperimentNames = new HashSet<>();
        int validatedCount = validatedExperiments.size();
        for (localIndex = 0; localIndex < validatedCount; localIndex++) {
            replacementExperimentNames.add(((c_2) validatedExperiments.get(localIndex)).a());
        }
        List<com.google.firebase.analytics.a.a_2.a_3> currentConditionalProperties = c();
        Set<String> currentExperimentNames = new HashSet();
        for (com.google.firebase.analytics.a.a_2.a_3 localIndex2 : currentConditionalProperties) {
            currentExperimentNames.add(localIndex2.b);
        }
        // Experiments absent from the replacement list are cleared before new ones are added,
        // freeing their slots.
        List<com.google.firebase.analytics.a.a_2.a_3> conditionalPropertiesToClear = new ArrayList();
        for (com.google.firebase.analytics.a.a_2.a_3 conditionalUserProperty : currentConditionalProperties) {
            if (!replacementExperimentNames.contains(conditionalUserProperty.b)) {
                conditionalPropertiesToClear.add(conditionalUserProperty);
            }
        }
        a((Collection<com.google.firebase.analytics.a.a_2.a_3>) conditionalPropertiesToClear);
        // Only experiments not yet present are set; existing ones with the same name keep their
        // stored values.
        List<c_2> propertiesToSet = new ArrayList();
        int validatedCount2 = validatedExperiments.size();
        for (localIndex = 0; localIndex < validatedCount2; localIndex++) {
            anotherLocalIndex = (c_2) validatedExperiments.get(localIndex);
            if (!currentExperimentNames.contains(anotherLocalIndex.a())) {
                propertiesToSet.add(anotherLocalIndex);
            }
        }
        // properties already set, oldest first, so the oldest is dropped when no slot is free
        Deque<com.google.firebase.analytics.a.a_2.a_3> availableSlotTimeToConditionalPropertyQueue = new ArrayDeque(c());
        // The maximum is fetched once and cached for the life of this object.
        if (this.c == null) {
            this.c = this.a.getMaxUserProperties(this.b);
        }
        int availableSlots = this.c;
        int propertiesToSetCount = propertiesToSet.size();
        for (int index = 0; index < propertiesToSetCount; index++) {
            anotherLocalIndex = (c_2) propertiesToSet.get(index);
            // Evicts the oldest until there is room, e.g. with a maximum of 3 and 3 held, one is
            // cleared before adding.
            while (availableSlotTimeToConditionalPropertyQueue.size() >= availableSlots) {
                a(((com.google.firebase.analytics.a.a_2.a_3) availableSlotTimeToConditionalPropertyQueue.pollFirst()).b);
            }
            com.google.firebase.analytics.a.a_2.a_3 newConditionalProperty = new com.google.firebase.analytics.a.a_2.a_3();
            newConditionalProperty.a = this.b;
            newConditionalProperty.m = anotherLocalIndex.d();
            newConditionalProperty.b = anotherLocalIndex.a();
            newConditionalProperty.c = anotherLocalIndex.b();
            // An empty value becomes null rather than an empty string.
            newConditionalProperty.d = TextUtils.isEmpty(anotherLocalIndex.c()) ? null : anotherLocalIndex.c();
            newConditionalProperty.e = anotherLocalIndex.e();
            newConditionalProperty.j = anotherLocalIndex.f();
            this.a.a(newConditionalProperty);
            // The new property joins the back of the queue, so it is the last to be evicted.
            availableSlotTimeToConditionalPropertyQueue.offer(newConditionalProperty);
        }
    }

    @WorkerThread
    @KeepForSdk
    public void a() throws a_2 {
        b();
        a((Collection<com.google.firebase.analytics.a.a_2.a_3>) c());
    }

    /**
     * Clears each property by name only.
     */
    private final void a(Collection<com.google.firebase.analytics.a.a_2.a_3> runningConditionalProperties) {
        for (com.google.firebase.analytics.a.a_2.a_3 conditionalUserProperty : runningConditionalProperties) {
            a(conditionalUserProperty.b);
        }
    }

    @VisibleForTesting
    private final void a(String conditionalUserPropertyName) {
        this.a.clearConditionalUserProperty(conditionalUserPropertyName, null, null);
    }
}
