/*
 * Reads calendar themes from Realm, shares them as one state flow, and decides which theme to show
 * for the user's theme id. Realm results pass through RealmThemesFlow, which sorts them by
 * listOrder; every lookup reads that shared list, and RootThemesFlow narrows it to top-level
 * themes. requirePreview reports its result through the Rx subjects, while the fetch functions
 * suspend and return theirs.
 */
package app.calendar

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.taltebex.realm.entity.LocalCalendarTheme
import prefs.AppVersionProvider
import io.reactivex.subjects.PublishSubject as EventSubject
import io.realm.Realm
import io.realm.kotlin.toFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class CalendarThemeViewModel(application: Application) : AndroidViewModel(application) {

    private val realm: Realm = Realm.getDefaultInstance()

    /**
     * The null start value is dropped, so first() and firstOrNull() suspend until Realm delivers a
     * real list. WhileSubscribed runs the query only while something collects.
     */
    private val themesFlow: Flow<List<LocalCalendarTheme>> =
        RealmThemesFlow(
            realm.where(LocalCalendarTheme::class.java).findAll().toFlow()
        )
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
            .filterNotNull()

    val sharedThemesFlow: Flow<List<LocalCalendarTheme>> =
        RootThemesFlow(themesFlow)

    var selectedTheme: LocalCalendarTheme? = null
        private set
    val previewSubject: EventSubject<Boolean> = EventSubject.create()
    val themeSubject: EventSubject<LocalCalendarTheme> = EventSubject.create()
    val bitmapSubject: EventSubject<Bitmap> = EventSubject.create()
    val userIdSubject: EventSubject<Int> = EventSubject.create()

    /**
     * The initial value is set without running the setter, so userIdSubject emits only on later
     * assignments.
     */
    var userId: Int = AppVersionProvider(getApplication<Application>()).loadThemeId()
        set(value) {
            field = value
            userIdSubject.onNext(value)
        }

    suspend fun fetchCurrentRootTheme(context: Context): LocalCalendarTheme? {
        // The check uses the stored id, but matching uses userId, which may have been reassigned
        // since.
        if (AppVersionProvider(context).loadThemeId() <= 0) return null
        return themesFlow.firstOrNull()?.find { theme -> theme.id == userId }
    }

    suspend fun fetchCurrentTheme(context: Context): LocalCalendarTheme? {
        if (AppVersionProvider(context).loadThemeId() <= 0) return null
        val upstream = themesFlow.firstOrNull()?.find { theme -> theme.id == userId } ?: return null
        return fetchThemeByParentItem(upstream)
    }

    suspend fun fetchRootTheme(item: LocalCalendarTheme): LocalCalendarTheme {
        if (item.parentId == 0) return item
        // Throws NoSuchElementException when no loaded theme has the parent's id.
        return themesFlow.first().first() { upstream -> upstream.id == item.parentId }
    }

    suspend fun fetchThemeByParentItem(item: LocalCalendarTheme): LocalCalendarTheme {
        // The item comes first, then its children in listOrder, so the list is never empty and the
        // modulo below never divides by zero.
        val mutableList = themesFlow.first()
            .filter { it.parentId == item.id }
            .sortedWith(ListOrderSorter())
            .toMutableList()
            .apply { add(0, item) }
        // Picks the item or one of its children depending on the current date
        val wd = (org.joda.time.DateTime.now().dayOfWeek().get() - 1)
        val hr = org.joda.time.DateTime.now().weekOfWeekyear().get() * 7
        // Joda weeks start on Monday, so wd is 0–6 and wd + hr grows by one per day. For example,
        // Wednesday of week 10 with three candidates gives (2 + 70) % 3 = 0, the item itself.
        // Thursday gives 73 % 3 = 1, the first child.
        val index = (wd + hr) % mutableList.size
        return mutableList[index]
    }

    fun requirePreview() {
        // Zero means no theme has been chosen, so a preview is requested instead.
        if (userId == 0) {
            previewSubject.onNext(true)
            return
        }
        viewModelScope.launch {
            // Nothing is emitted if no theme matches userId.
            themesFlow.firstOrNull()?.forEach { item ->
                if (item.id == userId) {
                    themeSubject.onNext(fetchThemeByParentItem(item))
                }
            }
        }
    }

    fun selectTheme(theme: LocalCalendarTheme) {
        selectedTheme = theme
    }

    override fun onCleared() {
        super.onCleared()
        realm.close()
    }
}
