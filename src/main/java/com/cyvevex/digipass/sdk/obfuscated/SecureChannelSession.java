package com.cyvevex.digipass.sdk.obfuscated;

/**
 * The state of a Secure Channel session that is kept between messages: its seed and the data
 * stored encrypted under the session key.
 */
public class SecureChannelSession {
    public final Storage storage = new Storage();

    public static class Storage {
        public String seed;
        public byte[] encryptedData;
        public byte[] encryptedAlternateData;
    }
}
