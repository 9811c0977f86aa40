/*
 * Shows the walkthrough's first page. onCreateView inflates fragment_walkthrough_start through
 * data binding, stores it in the binding field and returns its root. create builds a fresh
 * instance with no arguments.
 */
package app.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import app.databinding.EmptyBaseBinding3

class WalkthroughStartFragment : BaseFragment() {
    /**
     * Set in onCreateView. Because it is lateinit, reading it before then throws.
     */
    lateinit var binding: EmptyBaseBinding3

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<EmptyBaseBinding3>(
            layoutInflater,
            R.layout.fragment_walkthrough_start,
            null,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create():WalkthroughStartFragment{
            return WalkthroughStartFragment()
        }
    }
}
