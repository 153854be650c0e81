/*
 * Handles the about screen's buttons: index chooses the action, and owner is cast to the About
 * activity. For index 0, a checked switch schedules a broadcast to MyBroadCastReceiver about a
 * second later and saves mode 1 and state true, while an unchecked switch saves mode 3 and state
 * false. Index 1 shares the store listing link as plain text. Index 2 opens that listing, but only
 * when some activity can handle it.
 */
package com.meldatro.dictionary.main

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import kotlinx.android.synthetic.main.activity_about.*

class ClickListener(private val index: Int, private val owner: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (index) {
            0 -> {
                val about = owner as About
                if (owner.switch_btn.isChecked) {
                    val intent = Intent(about.applicationContext, MyBroadCastReceiver::class.java)
                    intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
                    // Request code 111 identifies this PendingIntent; the alarm set with it fires
                    // once at the current time plus 1000 ms and wakes the device.
                    val pi = PendingIntent.getBroadcast(about.applicationContext, 111, intent, 0)
                    val manager = about.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    manager.set(
                        AlarmManager.RTC_WAKEUP,
                        System.currentTimeMillis() + 1000,
                        pi
                    )

                    about.mode = 1

                    val editor = about.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                    editor.putInt("MODE_VAL", about.mode)
                    editor.putBoolean("state", true)
                    editor.apply()
                    Toast.makeText(
                        about, "تم تفعيل خاصية إشعار كلمة اليوم", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    Toast.makeText(about, "تم إلغاء خاصية إشعار كلمة اليوم", Toast.LENGTH_SHORT).show()
                    about.mode = 3

                    val editor = about.getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                    editor.putInt("MODE_VAL", about.mode)
                    editor.putBoolean("state", false)
                    editor.apply()
                }
            }
            1 -> (owner as About).startActivity(
                Intent(Intent.ACTION_SEND).putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=${owner.packageName}"
                ).setType("text/plain")
            )
            2 -> {
                val intent = Intent(Intent.ACTION_VIEW).setData(
                    Uri.parse("https://play.google.com/store/apps/details?id=${(owner as About).packageName}")
                )
                // Checks resolveActivity first, so startActivity is skipped when nothing on the
                // device can open the link.
                if (owner.packageManager.resolveActivity(intent, 0) != null)
                    owner.startActivity(intent)
            }
        }
    }


}
