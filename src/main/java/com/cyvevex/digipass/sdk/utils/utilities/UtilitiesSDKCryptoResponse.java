/*
 * Immutable pair of an int return code and output bytes. In the shown callers, success is code 0
 * with data and failures are negative codes with no data.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

public class UtilitiesSDKCryptoResponse {

    private final byte[] outputData;
    private final int returnCode;

    /**
     * Leaves the output null, the form used for every error response.
     */
    public UtilitiesSDKCryptoResponse(int returnCode)
    {
        this(returnCode, null);
    }

    public byte[] getOutputData()
    {
        return outputData;
    }

    public int getReturnCode()
    {
        return this.returnCode;
    }

    public UtilitiesSDKCryptoResponse(int returnCode, byte[] outputData)
    {
        this.returnCode = returnCode;
        this.outputData = outputData;
    }
}
