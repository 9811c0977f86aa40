/*
 * Exposes whether recommendation push is enabled as a StateFlow and passes changes to that setting
 * to RecommendPushRepository.
 */
package app.addcollection

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import push.recommend.RecommendPushRepository
import kotlinx.coroutines.GlobalScope

class CollectionSettingListViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = RecommendPushRepository(
        app,
        GlobalScope
    )

    /**
     * Reads true until the repository emits. WhileSubscribed stops collecting upstream once no
     * collector remains.
     */
    private val isPushEnabled: StateFlow<Boolean?> = repository
        .observeRecommendPushEnabled()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = true
        )

    val pushEnabled: StateFlow<Boolean?> get() = isPushEnabled

    /**
     * Only writes the setting. pushEnabled changes when the repository's observed flow emits the
     * new value.
     */
    fun setPushEnabled(enabled: Boolean) {
        viewModelScope.launch { repository.setRecommendPushEnabled(enabled) }
    }
}
