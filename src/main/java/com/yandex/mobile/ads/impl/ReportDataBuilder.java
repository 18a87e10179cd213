package com.yandex.mobile.ads.impl;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects the parameters of an SDK analytics report, value first and key second; a null value
 * is left out. In Java, so that callers may read both {@code getParameters()} and the property
 * {@code parameters}.
 */
public final class ReportDataBuilder {

    private final Map<String, Object> parameters;

    public ReportDataBuilder() {
        this(new LinkedHashMap<>());
    }

    public ReportDataBuilder(Map<String, Object> parameters) {
        this.parameters = parameters;
    }

    public void put(Object value, String key) {
        if (value != null) {
            parameters.put(key, value);
        }
    }

    public void add(Object value, String key) {
        put(value, key);
    }

    public void addValue(Object value, String key) {
        put(value, key);
    }

    /** Adds an ad loader's feed session data, under "feed_session_data"; null adds nothing. */
    public void addAll(FeedSessionData feedSessionData) {
        if (feedSessionData != null) {
            put(feedSessionData.getData(), "feed_session_data");
        }
    }

    public void addData(FeedSessionData feedSessionData) {
        addAll(feedSessionData);
    }

    public Map<String, Object> getParameters() {
        return parameters;
    }

    public Map<String, Object> build() {
        return new LinkedHashMap<>(parameters);
    }
}
