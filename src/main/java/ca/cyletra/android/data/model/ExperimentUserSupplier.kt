package ca.cyletra.android.data.model

import android.os.Bundle

/**
 * The user section plus the experiments the user is in, for IDENTIFY events.
 */
class ExperimentUserSupplier : DalSupplier<User> {

    override fun supply(values: Bundle): User =
        UserSupplier().supply(values).copy(
            experiment = User.Experiment(
                id = values.getStringArrayList("experimentids"),
                variant = values.getStringArrayList("experimentvariants")
            )
        )
}
