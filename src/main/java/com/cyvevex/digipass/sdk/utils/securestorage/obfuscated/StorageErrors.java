package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated;

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

/**
 * Raises a storage error that carries the given code in its message.
 */
public final class StorageErrors {

  /**
   * Never returns normally; it always throws a SecureStorageSDKException with code -4300.
   */
  public static void throwStorageError(int error) {
    StringBuilder builder = new StringBuilder();
    byte[] message = new byte[19];
    int[] codes = {68, 106, 113, 97, 113, 102, 98, 102, 35, 85, 73, 59, 39, 99, 119, 120, 122, 94, 35};
    for (int index = 0; index < 19; index++) {
      message[index] = (byte) (codes[index] + 5 ^ index);
    }
    // The given error code is appended after the built message text.
    String text = builder.append(new String(message)).append(error).toString();
    Throwable cause = new Throwable(text);
    // The sneakyThrow call lets a checked exception leave a method that declares none.
    throw StorageErrors.<RuntimeException>sneakyThrow(new SecureStorageSDKException(-4300, cause));
  }

  // Throws the given exception without the compiler requiring it to be declared.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
