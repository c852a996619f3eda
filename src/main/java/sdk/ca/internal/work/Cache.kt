package sdk.ca.internal.work

import sdk.ca.internal.core.RecordStore

/**
 * The stored records, read once for a run.
 */
class Cache(private val storage: RecordStore) {
    private val records: List<RecordStore.Record> by lazy { storage.records() }

    fun records(): List<RecordStore.Record> = records

    fun clear() = storage.clear(records.size)
}
