/*
 * Wraps an AdView so a layout builder can size the banner to the screen width, set its ad unit id
 * and start loading an ad.
 */
package com.solleza.framework.view.builders

import android.util.DisplayMetrics
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.solleza.framework.events.ReceiverList
import com.solleza.framework.utils.Logger

class AdViewBuilder(override val view: AdView, receivers: ReceiverList) : ViewBuilder(view, receivers) {

    fun setBannerAutoSize(metrics: DisplayMetrics) {
        // Converts pixels to dp, truncating: 1080 px at density 2.75 gives 392 dp.
        val widthDp = (metrics.widthPixels /metrics.density).toInt()
        Logger.debug(this, "banner-autosize-width: $widthDp")
        view.adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(view.context, widthDp)
    }

    fun setBannerId(value: Int) {
        // value is a string resource id, resolved through the view's context.
        view.adUnitId = view.context.getString(value)
    }

    fun loadAd() {
        val adRequest = AdRequest.Builder().build()
        view.loadAd(adRequest)
    }

}
