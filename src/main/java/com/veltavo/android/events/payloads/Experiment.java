/*
 * Records an experiment's id, treatment id and reward together with a free-form context map. The
 * addToContext overloads put entries into the map and return this, and getContext exposes a
 * read-only view of it. setContext replaces the whole map with the caller's instance.
 */
package com.veltavo.android.events.payloads;

import com.veltavo.android.events.payloads.interfaces.IExperiment;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Experiment implements IExperiment, Serializable {

    private final String experimentId;
    private final String treatmentId;
    private final int reward;
    /**
     * Starts empty and mutable; putting an existing key through any overload replaces the earlier
     * value.
     */
    private Map<String, Object> context = new HashMap<>();

    public Experiment(String experimentId, String treatmentId, int reward) {
        this.experimentId = experimentId;
        this.treatmentId = treatmentId;
        this.reward = reward;
    }

    /**
     * Accepts a raw List; like every overload, it stores the value unchanged under the key.
     */
    public Experiment addToContext(String key, List list) {
        context.put(key, list);
        return this;
    }

    public Experiment addToContext(String key, Number value) {
        context.put(key, value);
        return this;
    }

    public Experiment addToContext(String key, Object value) {
        context.put(key, value);
        return this;
    }

    /**
     * The boolean is autoboxed to Boolean before it is stored.
     */
    public Experiment addToContext(String key, boolean value) {
        context.put(key, value);
        return this;
    }

    @Override
    public Map<String, Object> getContext() {
        // A live view: later additions show through it, and writes through it throw
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(context);
    }

    @Override
    public String getExperimentId() {
        return experimentId;
    }

    @Override
    public int getReward() {
        return reward;
    }

    @Override
    public String getTreatmentId() {
        return treatmentId;
    }

    public Experiment setContext(Map<String, Object> context) {
        // Stores the caller's reference, not a copy, so the caller's later changes appear in the
        // context. A null map makes later addToContext and getContext calls throw
        // NullPointerException.
        this.context = context;
        return this;
    }
}
