/*
 * Holds an endpoint, a truststore resource id and password, a correlation key/value map and a
 * settable stack trace. The constructor checks the first three before it assigns any field, so
 * arguments that are rejected throw IllegalArgumentException and no instance is built. The getters
 * return the stored values, and the correlation lookup and the stack trace getter fall back when
 * nothing is stored.
 */
package c.a;

import java.io.Serializable;
import java.util.Map;

import jsdk.ObfuscatedStrings;

/**
 * This class is responsible for capturing and passing contextual information.
 */
public class CAContext implements Serializable {
    public final String endpoint;
    public final int truststoreResourceId;
    public final String truststorePassword;
    /**
     * Unlike the other fields this one is not final; it starts null and is filled later through
     * setStackTraceElements.
     */
    public StackTraceElement[] stackTraceElements;
    public final Map<String, String> correlationData;

    /**
     * The endpoint is mandatory, and the truststore as well for endpoints with a specific prefix.
     */
    public final void validate(String endpoint, int truststoreResourceId, String truststorePassword) {
        // A null endpoint, or one equal to the rejected value looked up by numeric key, falls
        // through to the throw at the bottom; only endpoints that pass both checks reach the early
        // return.
        if (endpoint != null) {
            String rejectedValue = ObfuscatedStrings.get(15412);
            if (!rejectedValue.equals(endpoint)) {
                // Endpoints with this prefix also need a non-zero truststore resource id and a
                // password that is neither null nor the rejected value; other endpoints skip both
                // checks.
                if (endpoint.startsWith(ObfuscatedStrings.get(15413))) {
                    if (truststoreResourceId == 0) {
                        throw new IllegalArgumentException(ObfuscatedStrings.get(15415));
                    }
                    if (truststorePassword == null || rejectedValue.equals(truststorePassword)) {
                        throw new IllegalArgumentException(ObfuscatedStrings.get(15414));
                    }
                }
                return;
            }
        }
        throw new IllegalArgumentException(ObfuscatedStrings.get(15416));
    }

    public CAContext(String endpoint, int truststoreResourceId, String truststorePassword, Map<String, String> correlationData) {
        // Validation runs before any assignment, so the final fields are set only for accepted
        // arguments.
        validate(endpoint, truststoreResourceId, truststorePassword);
        this.endpoint = endpoint;
        this.truststoreResourceId = truststoreResourceId;
        this.truststorePassword = truststorePassword;
        // The map reference is stored as given, so changes the caller makes to it later show
        // through the getters.
        this.correlationData = correlationData;
    }

    public Map<String, String> getCorrelationData() {
        return correlationData;
    }

    public String getCorrelationDataByKey(String key) {
        // With no map stored, every key yields null instead of a NullPointerException.
        return correlationData != null ? correlationData.get(key) : null;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public StackTraceElement[] getStackTraceElements() {
        // While the field is unset, a new empty array is returned, so callers can iterate without
        // checking for null.
        return stackTraceElements != null ? stackTraceElements : new StackTraceElement[0];
    }

    public String getTruststorePassword() {
        return truststorePassword;
    }

    public int getTruststoreResourceId() {
        return truststoreResourceId;
    }

    /**
     * Sets the stack trace elements.
     * @param elements - the stack trace elements.
     */
    public void setStackTraceElements(StackTraceElement[] elements) {
        stackTraceElements = elements;
    }
}
