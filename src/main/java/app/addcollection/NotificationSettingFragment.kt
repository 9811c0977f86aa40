/*
 * Shows four notification switches for one favorite setting and saves each toggle to the server.
 * onCreateView reads the setting passed in the arguments, hides the container and calls fetch.
 * When fetch succeeds, the server's copy replaces the setting field, renderSwitch sets the
 * switches, and render subscribes the toggle handlers and shows the container. Each handler
 * changes its flag in that shared field before update sends it; update's second callback restores
 * the flag and redraws the switches. The close button finishes the host activity.
 */
package app.addcollection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.SwitchListBinding
import app.ui2.RoundOutlineProvider
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import com.taltebex.entity.UserFavoriteSetting
import com.taltebex.net.RetrofitFactory
import com.taltebex.net.on
import com.taltebex.net.with
import com.taltebex.net.service.FavoriteService
import app.rx.mapping.NoopConsumer
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxCompoundButton

class NotificationSettingFragment : BaseFragment() {

    lateinit var binding: SwitchListBinding

    /**
     * The one copy of the flags that the handlers, update and renderSwitch read and write. fetch
     * replaces it with the server's object.
     */
    lateinit var setting: UserFavoriteSetting

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // options menu
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_notification_setting, null, false
        )

        arguments?.let {
            // Needs arguments built by newInstance, because fetch below reads this field straight
            // away.
            setting = it.getParcelable("ITEM")!!
        }

        RxView.clicks(binding.closeButton).map(NoopConsumer).subscribe(::onCloseClicked)

        // Stays hidden until fetch succeeds, so no one can toggle a switch before the server
        // values are loaded.
        binding.container.visibility = View.GONE

        fetch()

        return binding.root
    }

    fun fetch() {
        RetrofitFactory.instance()
            .create(FavoriteService::class.java)
            .favoriteSetting(setting.target_type, setting.target_id)
            .with(this)
            .on({
                // renderSwitch must run before render. RxBinding's checkedChanges emits the
                // current state when subscribed, so the switches must already match the setting.
                // Then the handlers' equality checks pass and no update is sent.
                setting = it
                renderSwitch()
                render()
            }, { })
    }

    /**
     * setChecked notifies listeners only when the state changes. A redraw after a revert does emit
     * the old value, but it now equals the flag, so the handler does nothing.
     */
    fun renderSwitch() {
        binding.beforeStartSwitch.isChecked = setting.enable_before_start_notification
        binding.todaySwitch.isChecked = setting.enable_start_day_notification
        binding.previousDaySwitch.isChecked = setting.enable_previous_day_notification
        binding.ticketSwitch.isChecked = setting.enable_ticket_sales_notification
    }

    fun render() {
        RxCompoundButton.checkedChanges(binding.beforeStartSwitch).subscribe(::onBeforeStartToggled)
        RxCompoundButton.checkedChanges(binding.todaySwitch).subscribe(::onStartDayToggled)
        RxCompoundButton.checkedChanges(binding.previousDaySwitch).subscribe(::onPreviousDayToggled)
        RxCompoundButton.checkedChanges(binding.ticketSwitch).subscribe(::onTicketSalesToggled)
        binding.container.outlineProvider = RoundOutlineProvider(12f)
        binding.container.visibility = View.VISIBLE
    }

    private fun onBeforeStartToggled(enable: Boolean) {
        // Skips emissions that already match the flag, such as the initial value and the echo of a
        // redraw, so only real user changes reach update.
        if (setting.enable_before_start_notification != enable) {
            setting.enable_before_start_notification = enable
            // The lambda captures enable. For example, turning the switch on sets the flag to
            // true, and a failed request sets it back to false.
            update { setting.enable_before_start_notification = !enable }
        }
    }

    private fun onStartDayToggled(enable: Boolean) {
        if (setting.enable_start_day_notification != enable) {
            setting.enable_start_day_notification = enable
            update { setting.enable_start_day_notification = !enable }
        }
    }

    private fun onPreviousDayToggled(enable: Boolean) {
        if (setting.enable_previous_day_notification != enable) {
            setting.enable_previous_day_notification = enable
            update { setting.enable_previous_day_notification = !enable }
        }
    }

    private fun onTicketSalesToggled(enable: Boolean) {
        if (setting.enable_ticket_sales_notification != enable) {
            setting.enable_ticket_sales_notification = enable
            update { setting.enable_ticket_sales_notification = !enable }
        }
    }


    /**
     * Sends all four flags together, so a single toggle also sends the other three current values.
     * On failure the changed flag goes back, and the switches show what the server kept.
     */
    fun update(revert: () -> Unit) {
        // The four flags are read when this call is built, so they already include the value the
        // handler just changed.
        RetrofitFactory.instance()
            .create(FavoriteService::class.java)
            .updateFavoriteSetting(
                setting.id,
                setting.enable_before_start_notification,
                setting.enable_start_day_notification,
                setting.enable_previous_day_notification,
                setting.enable_ticket_sales_notification
            )
            .with(this)
            .on({ renderSwitch() }, {
                // The flag is restored first so that the following redraw puts the switch back to
                // it.
                revert()
                renderSwitch()
            })
    }


    private fun onCloseClicked(u: Unit) {
        // Does nothing when the fragment is not attached to an activity.
        activity?.finish()
    }

    companion object {
        fun newInstance(userFavortiteSetting: UserFavoriteSetting): NotificationSettingFragment {
            val fragment = NotificationSettingFragment()
            val args = Bundle()
            // Uses the "ITEM" key that onCreateView reads.
            args.putParcelable("ITEM", userFavortiteSetting)
            fragment.arguments = args

            return fragment
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
