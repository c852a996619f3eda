package sdk.ca.internal.di

import android.content.Context
import c.a.CAContext

/**
 * The Android context and the CAContext that the service or receiver was started with.
 */
class ServiceContext(val context: Context, val caContext: CAContext)
