// Stand-in for the androidx.databinding runtime, which is not served here: ViewDataBindingKtx,
// written from its caller (DeleteItemBinding, which observes a StateFlow as local field 0).
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {

    /** Observes [observable] as local field [localFieldId] while the binding's owner is started. */
    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean {
        val old = viewDataBinding.mLocalFieldObservers[localFieldId]
        if (old?.target === observable) {
            return false
        }
        old?.unregister()
        viewDataBinding.mLocalFieldObservers[localFieldId] = observable?.let {
            StateFlowListener(viewDataBinding, localFieldId, it).apply { setLifecycleOwner(viewDataBinding.lifecycleOwner) }
        }
        return true
    }

    /**
     * The real runtime reaches the binding through a weak reference; this listener holds it
     * strongly, so a running collection keeps the binding reachable until its job is cancelled.
     */
    private class StateFlowListener(
        private val binding: ViewDataBinding,
        private val localFieldId: Int,
        private val flow: Flow<*>
    ) : ViewDataBinding.LocalFieldObserver {
        private var owner: LifecycleOwner? = null
        private var job: Job? = null

        override fun getTarget(): Any = flow

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            if (owner === lifecycleOwner) return
            job?.cancel()
            owner = lifecycleOwner
            job = lifecycleOwner?.lifecycleScope?.launch {
                lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { binding.handleFieldChange(localFieldId, flow, 0) }
                }
            }
        }

        override fun unregister() {
            job?.cancel()
            job = null
            owner = null
        }
    }
}
