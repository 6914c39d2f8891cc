/*
 * Runs the User Messaging Platform consent flow against MainActivity.instance. It requests a
 * consent info update, and when a form is available it loads the form and shows it while the
 * status is REQUIRED. Failures are only logged.
 */
package com.solleza.voltage.game

import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.solleza.framework.utils.Logger
import com.solleza.voltage.MainActivity

object Consent {
    fun check() {
        check(false)
    }

    fun check(reset: Boolean) {
        val info = UserMessagingPlatform.getConsentInformation(MainActivity.instance)
        // Passing reset as true clears the stored consent state before the request, so the flow
        // runs as if for a new user.
        if (reset) info.reset()
        info.requestConsentInfoUpdate(
            MainActivity.instance,
            getParams(),
            {
                if (info.isConsentFormAvailable) {
                    Logger.info(this, "consent needed")
                    loadForm(info)
                } else {
                    Logger.info(this, "consent not needed")
                }
            }, {
                Logger.info(this, "consent request error")
            }
        )
    }

    /**
     * Every request is tagged as coming from a user under the age of consent.
     */
    private fun getParams(): ConsentRequestParameters {
        return ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(true)
            .build()
    }

    private fun loadForm(consent: ConsentInformation) {
        UserMessagingPlatform.loadConsentForm(
            MainActivity.instance,
            { form ->
                if (consent.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    // When the form is dismissed, loadForm runs again. It shows the form again
                    // only if the status is still REQUIRED, so the loop ends once consent is
                    // settled.
                    form.show(MainActivity.instance) {
                        loadForm(consent)
                    }
                }
            }, {
                Logger.info(this, "form error")
            }
        )
    }
}
