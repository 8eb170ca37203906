package com.telvinor.android.di.assistant;

import android.content.Context;
import com.telvinor.android.bff.di.BffComponent;
import com.telvinor.android.bff.di.DaggerBffComponent;
import com.telvinor.android.commonkotlin.configuration.TakeawayConfiguration;
import com.telvinor.android.commonkotlin.preferences.UserInfoPreferences;

/** Builds the BFF graph for the app's Kotlin code, which cannot see the type DaggerBffComponent.factory() returns from its source. */
final class AppBffComponent {
    private AppBffComponent() {
    }

    static BffComponent create(Context context, TakeawayConfiguration configuration, UserInfoPreferences userInfoPreferences) {
        return DaggerBffComponent.factory().create(context, configuration, userInfoPreferences);
    }
}
