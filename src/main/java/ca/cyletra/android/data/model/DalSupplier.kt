package ca.cyletra.android.data.model

import android.os.Bundle

/**
 * Builds one section of a DAL request from the event bundle; null leaves the section out.
 */
interface DalSupplier<T> {
    fun supply(values: Bundle): T?
}
