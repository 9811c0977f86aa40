/*
 * Shows the second walkthrough page. onCreateView inflates fragment_walkthrough_second through
 * data binding, keeps the binding and returns its root. create returns a new instance with no
 * arguments.
 */
package app.walkthrough

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.taltebex.android.R
import com.taltebex.common.BaseFragment
import app.databinding.EmptyBaseBinding

class SecondWalkthroughFragment : BaseFragment() {
    lateinit var binding:EmptyBaseBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attach set to false, because the fragment manager attaches
        // the returned root.
        binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_walkthrough_second,
            null,
            false
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(): SecondWalkthroughFragment = SecondWalkthroughFragment()
    }
}
