/*
 * Draws random numbers from one time-seeded Random, with an inclusive upper bound (max + 1) and an
 * optional gaussian mode.
 */
package ca.cyletra.android.utils

import java.util.Random
import kotlin.math.abs

class Randomizer {
	private val random = Random(System.currentTimeMillis())

	fun randomDouble(max: Int): Double = random.nextDouble() * (max + 1)
	fun randomInt(min: Int, max: Int, gaussian: Boolean = false): Int = randomInt(max - min, gaussian) + min

	fun randomInt(max: Int, gaussian: Boolean = false): Int {
		return if (gaussian) {
			(abs(randomGaussian()) * (max + 1)).toInt()
		} else {
			random.nextInt(max + 1)
		}
	}

	fun randomGaussian(): Double {
		val r = random.nextGaussian() / 3
		// Redrawing values outside (-1, 1) keeps the gaussian randomInt result within 0..max.
		return if (r > -1 && r < 1) r else randomGaussian() // ignoring values not in (-1,+1)
	}

	fun randomSignum(): Int = if (random.nextBoolean()) 1 else -1
}
