/*
 * Lets the walkthrough user either change the calendar theme or keep it. Clicks on the two buttons
 * are observed with RxView and mapped through NoopConsumer to Unit for the handlers. Changing the
 * theme replaces what is in filterContainer with a CalendarThemeListFragment and adds that step to
 * the back stack. Keeping the theme asks the host WalkthroughActivity to move to the favorite
 * page.
 */
package app.walkthrough

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.calendar.CalendarThemeListFragment
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.feature.walkthrough.WalkthroughActivity
import app.databinding.DeleteDialogBaseBinding
import app.databinding.MainLayoutBinding2
import app.rx.mapping.NoopConsumer
import com.jakewharton.rxbinding2.view.RxView

class ThemeSettingFragment : BaseFragment() {
    lateinit var binding: DeleteDialogBaseBinding

    @SuppressLint("CheckResult")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<DeleteDialogBaseBinding>(
            layoutInflater,
            R.layout.fragment_theme_setting,
            null,
            false
        )

        RxView.clicks(binding.changeThemeBtn).map(NoopConsumer).subscribe {
            onChangeThemeClicked(
                it
            )
        }

        RxView.clicks(binding.notChangeThemeBtn).map(NoopConsumer).subscribe {
            onNotChangeThemeClicked(
                it
            )
        }

        return binding.root
    }

    private fun onChangeThemeClicked(unit: Unit) {
        val f = fragmentManager
        val ft = f?.beginTransaction()
        // The back stack entry lets Back return to this page. Each step is skipped when
        // fragmentManager is null.
        ft?.replace(R.id.filterContainer, CalendarThemeListFragment.create())
        ft?.addToBackStack(null)
        ft?.commit()
    }

    /**
     * Requires the host to be a WalkthroughActivity; the cast throws otherwise.
     */
    private fun onNotChangeThemeClicked(unit: Unit) {
        (activity as WalkthroughActivity).goToFavoritePage()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(wtBinding: MainLayoutBinding2):ThemeSettingFragment{
           return ThemeSettingFragment()
        }
    }
}
