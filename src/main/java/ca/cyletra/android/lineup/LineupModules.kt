package ca.cyletra.android.lineup

import org.koin.dsl.module

/**
 * Global Koin module instances.
 */
object LineupModules {

    /**
     * Koin module definition for the user interface layers.
     */
    val ui = module(override = false, createdAtStart = false, moduleDeclaration = uiModuleDefinition)

    /**
     * Koin module definition for the data layer.
     */
    val data = module(
        override = false,
        createdAtStart = false,
        moduleDeclaration = dataModuleDefinition
    )
}
