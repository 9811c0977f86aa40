/*
 * Hosts SearchBySportsFragment in the container under a toolbar whose second image closes the
 * screen, with the footer tab set to search.
 */
package com.taltebex.feature.search

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.FooterTabBinding
import app.fragments.SearchBySportsFragment
import com.jakewharton.rxbinding2.view.RxView
import com.taltebex.android.R
import com.taltebex.common.BaseActivity
import com.taltebex.widget.FooterTabView

class SearchBySportsActivity : BaseActivity() {
    lateinit var binding: FooterTabBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_search_by_sports, null, false)
        setContentView(binding.root)
        setSupportActionBar(findViewById(R.id.toolbar))

        binding.toolbarBinding?.let {
            RxView.clicks(it.secondImage).map { Unit }.subscribe(::onCloseClicked)
        }
        binding.footerTab.selectTab(FooterTabView.Tab.SEARCH)

        val f = supportFragmentManager.beginTransaction()
        // Not added to the back stack, so back leaves the activity. onCreate replaces the fragment
        // each time it runs, including after recreation.
        f.replace(R.id.container, SearchBySportsFragment.newInstance())
        f.commit()
    }

    override fun onResume() {
        super.onResume()

    }

    private fun onCloseClicked(any: Unit?) {
        finish()
    }
}
