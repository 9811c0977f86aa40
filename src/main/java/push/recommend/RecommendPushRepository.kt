/*
 * Keeps the user's opt-in for recommended push notifications in a Preferences DataStore and
 * mirrors it into a Repro string user profile. setup() launches on the application scope to copy
 * the stored value to Repro. setRecommendPushEnabled() writes the new value first and then mirrors
 * it. An absent value counts as enabled everywhere.
 */
package push.recommend

import android.app.Application
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.preferencesDataStore
import io.repro.android.Repro
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class RecommendPushRepository(
    private val application: Application,
    private val applicationCoroutineScope: CoroutineScope,
) {

    fun setup() {
        // 保存済みの設定を Repro のユーザープロフィールに反映する
        applicationCoroutineScope.launch {
            val pushEnabled = getRecommendPushEnabled()
            applyRecommendPushEnabled(pushEnabled)
        }
    }

    /**
     * An absent key maps to true, so a fresh install reads as enabled.
     */
    fun observeRecommendPushEnabled(): Flow<Boolean> = application.dataStore.data.map { preferences ->
        preferences[pushEnabledKey] ?: true
    }

    suspend fun setRecommendPushEnabled(pushEnabled: Boolean) {
        // edit suspends until the write is persisted; Repro is updated only afterwards, and not at
        // all if edit throws.
        application.dataStore.edit { preferences ->
            preferences[pushEnabledKey] = pushEnabled
        }
        applyRecommendPushEnabled(pushEnabled)
    }

    private suspend fun getRecommendPushEnabled(): Boolean {
        // first() waits for the DataStore's current value and then stops collecting.
        return observeRecommendPushEnabled().first() ?: true
    }

    private fun applyRecommendPushEnabled(pushEnabled: Boolean) {
        // The profile value is "あり" when enabled and "なし" when disabled.
        Repro.setStringUserProfile("おすすめPUSH通知受取", if (pushEnabled) "あり" else "なし")
    }

    companion object {

        /**
         * The preferencesDataStore delegate sits in the companion so the process keeps a single
         * DataStore for the "recommend_push" file.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            name = "recommend_push",
        )

        /**
         * おすすめPush通知がオンかどうか
         */
        private val pushEnabledKey = booleanPreferencesKey("push_enabled")
    }
}
