/*
 * Callback that receives one record's list count and label, tag, version, validity flag and two
 * byte arrays.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated;

public interface RecordCallback {
  void onRecordReceived(int recordIdListCount, String recordIdListLabel, String tag, String version, boolean isValid, byte[] transient1, byte[] transient2);
}
