/*
 * Groups the context, controller, graph-selection callback, details and optional extras that
 * handlers need for one navigation step.
 */
package ca.cyletra.android.navigation

import android.content.Context
import android.os.Bundle
import androidx.navigation.NavController

data class NavAction(
  val context: Context,
  val navController: NavController,
  val selectGraph: (navGraphId: Int) -> Unit,
  val navDetails: NavDetails,
  val bundle: Bundle? = null
)
