package ca.cyletra.android.cardcarousel.data

/**
 * Retrofit service of the election card carousels (RetrofitHelper.getCardCarouselService). No
 * screen reads a carousel through it yet, so it declares no request.
 */
interface CardCarouselService
