/*
 * Base fragment on RxFragment; onDestroyView only defers to the superclass.
 */
package com.taltebex.common

open class BaseFragment : com.trello.rxlifecycle3.components.support.RxFragment() {

    @Override
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
