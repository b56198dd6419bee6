/*
 * Builds a Device from a Bundle: identifiers from the cbcuserid and gaid keys, OS name fixed to
 * android with osversion as version, and no geo.
 */
package ca.cyletra.android.data.model

import android.os.Bundle

internal class DeviceSupplier : DalSupplier<Device> {

    override fun supply(values: Bundle): Device {
        return Device(
            id = Device.Id(
                uuid = values.getNonEmptyStringOrNull("cbcuserid"),
                gaid = values.getNonEmptyStringOrNull("gaid")
            ),
            os = Device.Os(
                name = "android",
                version = values.getNonEmptyStringOrNull("osversion")
            )
        )
    }

}
