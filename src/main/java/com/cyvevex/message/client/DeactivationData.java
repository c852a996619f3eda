package com.cyvevex.message.client;

/**
 * The content of a deactivation request body: its body type and sequence number.
 */
public class DeactivationData {
    private int bodyType;
    private int sequenceNumber;

    public int getBodyType() {
        return bodyType;
    }

    void setBodyType(int bodyType) {
        this.bodyType = bodyType;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }
}
