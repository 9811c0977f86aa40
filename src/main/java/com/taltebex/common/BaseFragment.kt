package com.taltebex.common

open class BaseFragment : com.trello.rxlifecycle2.components.support.c_2() {

    /**
     * Calls only super, so destroy-view behaviour is the parent's.
     */
    @Override
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
