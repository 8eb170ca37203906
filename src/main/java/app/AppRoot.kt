package app

import android.content.Intent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.privomex.singleactivity.ui.MainViewModel
import com.privomex.singleactivity.ui.StartDestination
import com.privomex.singleactivity.ui.resolveStartDestination
import com.telvinor.android.R
import com.telvinor.android.activity.RestaurantListActivity
import theme.AppTheme

/**
 * The single activity's content: the start destination, then the one each new intent resolves to.
 * Home opens the restaurant list (RestaurantListActivity); the deep-link screens are not in the build
 * yet, so that branch shows only its link.
 */
@Composable
fun AppRoot(startDestination: StartDestination, viewModel: MainViewModel) {
    val entryPoint by viewModel.entryPointAction.collectAsState()
    val destination = entryPoint?.let(::resolveStartDestination) ?: startDestination
    AppTheme(true) {
        Surface(modifier = Modifier.fillMaxSize()) {
            Box(contentAlignment = Alignment.Center) {
                when (destination) {
                    StartDestination.Home -> {
                        // the home screen is the restaurant list
                        val context = LocalContext.current
                        LaunchedEffect(entryPoint) { context.startActivity(Intent(context, RestaurantListActivity::class.java)) }
                        Text(stringResource(R.string.start_home), style = MaterialTheme.typography.headlineSmall)
                    }
                    is StartDestination.DeepLink -> Text(stringResource(R.string.start_deep_link, destination.uri.toString()))
                }
            }
        }
    }
}
