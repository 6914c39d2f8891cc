package com.solleza.framework

import android.app.Application

/**
 * The application; the manifest names it, and the framework reaches resources, assets and
 * preferences through its instance.
 */
class App : Application() {
    companion object {
        lateinit var instance: App
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }
}
