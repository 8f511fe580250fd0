package com.veltavo.android.events.payloads.interfaces;

import java.util.Map;

/**
 * Getters only; implementations decide how the experiment, treatment, reward and context are held.
 */
public interface IExperiment {

    Map<String, Object> getContext();

    String getExperimentId();

    int getReward();

    String getTreatmentId();
}
