/*
 * Public entry point that clients use to start PSService. One of the static init methods builds a
 * ServiceHelper that holds a CAContext made from the base URL, truststore details and payload.
 * startPSService then records the caller's stack trace in that context, attaches it to an intent
 * and enqueues it as JobIntentService work.
 */
package c.a

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import java.util.HashMap
import java.util.Locale
import jsdk.ObfuscatedStrings
import sdk.ca.internal.di.ByteArrayHolder
import sdk.ca.internal.log.LogTag
import sdk.ca.internal.log.ServiceLog
import sdk.ca.internal.state.TruststoreOverride

/**
 * Helper class that allows clients to start the service
 */
open class ServiceHelper private constructor(
    private val context: Context,
    baseUrl: String,
    truststoreResId: Int,
    truststorePassword: String,
    payload: Map<String, String>
) {
    /**
     * Built once in init and reused by every startPSService call, so stack traces from successive
     * calls are written into the same object.
     */
    private val caContext: CAContext

    public fun startPSService() {
        if (!areDPCLoaded()) {
            return
        }
        // Record the call site that started the service
        caContext.setStackTraceElements(Exception().stackTrace)
        val intent = Intent(context, PSService::class.java)
        intent.putExtra(ObfuscatedStrings.get(5058), caContext)
        // Uses this class's JOB_ID; JobIntentService expects the same ID each time work is
        // enqueued for a given service class.
        JobIntentService.enqueueWork(context, PSService::class.java, JOB_ID, intent)
        ServiceLog.debug(ObfuscatedStrings.get(5060), ObfuscatedStrings.get(5059))
    }

    private fun areDPCLoaded(): Boolean {
        return true
    }

    /**
     * The init block runs after the constructor parameters are bound, which is what lets caContext
     * be assigned from them here.
     */
    init {
        val initMessage = String.format(Locale.US, ObfuscatedStrings.get(5055), ObfuscatedStrings.get(5054))
        ServiceLog.info(initMessage, TAG)

        // new HashMap copies the payload, so later changes to the caller's map do not reach the
        // context, and HashMap is serializable, which suits carrying it as an intent extra.
        caContext = CAContext(baseUrl, truststoreResId, truststorePassword, HashMap(payload))
    }

    companion object {
        private val TAG = LogTag.SERVICE
        private const val JOB_ID = 12

        @JvmStatic
        fun init(
            context: Context,
            baseUrl: String,
            truststoreResId: Int,
            truststorePassword: String,
            logLevel: LogLevel,
            payload: Map<String, String>
        ): ServiceHelper {
            // The log level is applied before construction so that the info line logged in init
            // obeys it.
            ServiceLog.init(logLevel)
            return ServiceHelper(context, baseUrl, truststoreResId, truststorePassword, payload)
        }

        @JvmStatic
        fun init(
            context: Context,
            baseUrl: String,
            truststoreResId: Int,
            truststorePassword: String,
            payload: Map<String, String>
        ): ServiceHelper {
            // This overload leaves the ServiceLog level unchanged.
            return ServiceHelper(context, baseUrl, truststoreResId, truststorePassword, payload)
        }

        @JvmStatic
        fun overrideInit(
            context: Context,
            baseUrl: String,
            truststoreResId: Int,
            truststorePassword: String,
            logLevel: LogLevel,
            bytes: ByteArray?,
            payload: Map<String, String>
        ): ServiceHelper {
            ServiceLog.init(logLevel)
            val result =
                ServiceHelper(context, baseUrl, truststoreResId, truststorePassword, payload)
            // Writes a process-wide value after construction; a null array is still wrapped, and
            // only this entry point changes the override.
            TruststoreOverride.value = ByteArrayHolder(bytes)
            return result
        }
    }
}
