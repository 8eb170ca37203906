package upgrade

import androidx.lifecycle.ViewModel
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel

/** The upgrade prompt: a forced update leaves no way past it but updating or closing the app. */
@HiltViewModel(assistedFactory = UpgradeViewModel.Factory::class)
class UpgradeViewModel @AssistedInject constructor(@Assisted val isForced: Boolean) : ViewModel() {
    @AssistedFactory
    interface Factory {
        fun create(isForced: Boolean): UpgradeViewModel
    }
}
