package com.telvinor.android

import android.app.Application
import com.telvinor.android.di.FeatureComponent
import com.telvinor.android.di.OrderFlowComponent
import dagger.hilt.android.EntryPointAccessors

/** The app. Its components inject the parts that are not Hilt entry points. */
open class TakeawayApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        application = this
    }

    companion object {
        /** The running app (a Hilt application); set when it starts. */
        @JvmStatic
        var application: Application? = null

        val featureComponent: FeatureComponent?
            get() = application?.let { EntryPointAccessors.fromApplication(it, FeatureComponent::class.java) }

        @JvmStatic
        fun getOrderFlowComponent(): OrderFlowComponent? =
            application?.let { EntryPointAccessors.fromApplication(it, OrderFlowComponent::class.java) }
    }
}
