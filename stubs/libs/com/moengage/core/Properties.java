// Stand-in for the MoEngage SDK (core), which no registry serves.
// A plain ordered map of event attributes; it is only kept in memory, never sent anywhere.
package com.moengage.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Properties {

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    /** Adds (or replaces) one attribute; returns this for chaining. */
    public Properties addAttribute(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    /** Read-only view of the attributes added so far, in insertion order. */
    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    @Override
    public String toString() {
        return "Properties" + attributes;
    }
}
