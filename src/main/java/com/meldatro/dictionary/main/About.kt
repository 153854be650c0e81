/*
 * Shows the about screen in right-to-left layout and sets its notification switch from the "state"
 * flag in the "pref" preferences. It then hands the switch, share and rate buttons to
 * ClickListener with indices 0, 1 and 2, and index 0 writes that flag back.
 */
package com.meldatro.dictionary.main

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.meldatro.dictionary.R
import kotlinx.android.synthetic.main.activity_about.*

class About : AppCompatActivity() {
    // 1 while the word-of-the-day notification is on, 3 once it is turned off
    internal var mode = 0

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)

        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL

        val sharedPreferences =
            getSharedPreferences("pref", Context.MODE_PRIVATE)

        // A missing key reads as true, so on a first visit the switch starts checked.
        val value = sharedPreferences.getBoolean("state", true)
        if (value) {
            switch_btn.isChecked = true
        } else if (!value) {
            switch_btn.isChecked = false
        }
        switch_btn.setOnClickListener(ClickListener(0, this))
        share.setOnClickListener(ClickListener(1, this))
        rate.setOnClickListener(ClickListener(2, this))
    }

}
