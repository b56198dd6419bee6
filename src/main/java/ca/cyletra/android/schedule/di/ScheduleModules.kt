/*
 * Exposes the schedule feature's Koin module, built from scheduleDefinition.
 */
package ca.cyletra.android.schedule.di

import org.koin.core.module.Module
import org.koin.dsl.module

object ScheduleModules {

    val schedule: Module = module(moduleDeclaration = scheduleDefinition)

}
