package ca.cyletra.android.data.service

import ca.cyletra.android.data.model.ScheduleResponse

import retrofit2.http.GET

/**
 * The schedule rows, on the base URL RetrofitHelper.getScheduleService gives it.
 */
interface ScheduleService {
    @GET("schedule")
    suspend fun getSchedule(): ScheduleResponse
}
