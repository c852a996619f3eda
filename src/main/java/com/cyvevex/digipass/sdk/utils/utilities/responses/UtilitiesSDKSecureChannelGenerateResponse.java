package com.cyvevex.digipass.sdk.utils.utilities.responses;

/**
 * The result of generating a Secure Channel message: the message as a hex string, or an error code.
 */
public class UtilitiesSDKSecureChannelGenerateResponse extends UtilitiesSDKResponse {
    private String message;

    public UtilitiesSDKSecureChannelGenerateResponse(int returnCode) {
        super(returnCode);
    }

    public UtilitiesSDKSecureChannelGenerateResponse(int returnCode, Throwable cause) {
        super(returnCode, cause);
    }

    public UtilitiesSDKSecureChannelGenerateResponse(int returnCode, String message) {
        super(returnCode);
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
