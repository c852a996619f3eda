/*
 * A final class that declares no fields, constructors or methods.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated;

public final class StorageUtils {
}
