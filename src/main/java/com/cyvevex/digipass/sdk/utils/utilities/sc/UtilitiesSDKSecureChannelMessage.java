package com.cyvevex.digipass.sdk.utils.utilities.sc;

/**
 * The fields of a Secure Channel message; hex strings for the serial number's digits, nonce, body
 * and authentication tag.
 */
public class UtilitiesSDKSecureChannelMessage {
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
