/*
 * Carries the outcome of parsing a Secure Channel message: a return code kept by
 * UtilitiesSDKResponse, with an optional cause or the parsed message.
 */
package com.cyvevex.digipass.sdk.utils.utilities.responses;

import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;

/**
 * The result of parsing a Secure Channel message: its fields, or an error code.
 */
public class UtilitiesSDKSecureChannelParseResponse extends UtilitiesSDKResponse {
    private UtilitiesSDKSecureChannelMessage message;

    public UtilitiesSDKSecureChannelParseResponse(int returnCode) {
        super(returnCode);
    }

    public UtilitiesSDKSecureChannelParseResponse(int returnCode, Throwable cause) {
        super(returnCode, cause);
    }

    /**
     * Only this constructor sets the message, so after the other two getMessage returns null.
     */
    public UtilitiesSDKSecureChannelParseResponse(int returnCode, UtilitiesSDKSecureChannelMessage message) {
        super(returnCode);
        this.message = message;
    }

    public UtilitiesSDKSecureChannelMessage getMessage() {
        return message;
    }
}
