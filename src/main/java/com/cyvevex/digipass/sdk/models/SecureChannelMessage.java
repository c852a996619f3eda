package com.cyvevex.digipass.sdk.models;

/**
 * A Secure Channel message as the SDK hands it to an application: the header fields, and hex
 * strings for the nonce, body and authentication tag.
 */
public class SecureChannelMessage {
    public String rawData;
    public byte protocolVersion;
    public byte messageType;
    public byte protectionType;
    public boolean encrypted;
    public String serialNumber;
    public String nonce;
    public String body;
    public String authenticationTag;
}
