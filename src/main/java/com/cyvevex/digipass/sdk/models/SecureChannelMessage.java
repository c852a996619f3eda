package com.cyvevex.digipass.sdk.models;

import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;

/**
 * A Secure Channel message as the SDK hands it to an application: the same fields as the
 * utilities' message.
 */
public class SecureChannelMessage extends UtilitiesSDKSecureChannelMessage {
}
