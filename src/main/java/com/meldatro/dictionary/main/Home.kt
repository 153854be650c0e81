/*
 * Home shows a two-column grid of eight feature entries and hands each tap to HomeMenuListener
 * along with the adapter and the tapped position. On create it reads three counters from the
 * "pref" shared preferences to decide whether to show a rating prompt. On the first run, guarded
 * by MODE_VAL, it schedules a one-shot alarm broadcast. It then loads a banner ad whose pause,
 * resume and destroy calls follow the activity lifecycle. The exit and rate dialogs from the back
 * key and the menu use small listener classes that pick their action from an int choice.
 */
package com.meldatro.dictionary.main

import android.annotation.TargetApi
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.LayoutDirection
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.LayoutAnimationController

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.database.Entry
import app.favorite.HomeMenuListener
import com.meldatro.dictionary.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

import kotlinx.android.synthetic.main.activity_home.*
import kotlinx.android.synthetic.main.word.view.*

class Home : AppCompatActivity() {

    // 0 on the first launch, 1 on later launches while the rating prompt can still appear, and 5
    // once the user has tapped rate, because 5 matches no branch in onCreate.
    private var firstCounter: Int = 0
    private var secondCounter: Int = 0
    private var thirdCounter: Int = 0
    // Filled in onCreate, and the order of the entries is the position that each cell passes to
    // HomeMenuListener.
    private var wordItems = ArrayList<Entry>()
    // 1 once the word-of-the-day alarm has been set, as in About
    internal var mode = 0


    // The positive button finishes the activity through choice 0, the neutral button opens the
    // store page through choice 1, and the negative button only dismisses the dialog.
    override fun onBackPressed() {
        val builder = AlertDialog.Builder(this)
            .setTitle("خروج                      ")
            .setMessage("هل أنت متأكد من الخروج؟")
            .setPositiveButton("خروج", ExitOrRateListener(0, this))
            .setNegativeButton("لا", DismissListener)
            .setNeutralButton("تقييم التطبيق", ExitOrRateListener(1, this))
            .show()
        // show() returns the AlertDialog, so its background is replaced with the cell drawable
        // after it appears.
        builder.window!!.setBackgroundDrawableResource((R.drawable.cell))
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)

        // Counters that decide whether the rating prompt is shown
        val prefCount = getSharedPreferences("pref", Context.MODE_PRIVATE)
        firstCounter = prefCount.getInt("one", 0)
        secondCounter = prefCount.getInt("two", 0)
        thirdCounter = prefCount.getInt("three", 0)

        // Any stored value other than 0 or 1, such as 5 after rating, skips both branches, so no
        // prompt appears and nothing is written.
        when (firstCounter) {
            0 -> {
                // Stores 1, 2 and 3 so that later launches reach branch 1 and can draw the value
                // 3.
                firstCounter = 1
                secondCounter = 2
                thirdCounter = 3
                val pref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                pref.apply {
                    edit().putInt("one", firstCounter)
                        .putInt("two", secondCounter)
                        .putInt("three", thirdCounter).apply()
                }
            }
            1 -> {
                val arrList: MutableList<Int> =
                    mutableListOf(firstCounter, secondCounter, thirdCounter)
                arrList.shuffle()
                // After shuffling, the first element is a random pick from the three values, for
                // example [2, 3, 1] gives 2 and no dialog, so roughly one launch in three shows
                // the prompt.
                val num: Int = (arrList.removeAt(0))

                if (num == 3) {
                    val builder = AlertDialog.Builder(this)
                        .setTitle("تقييم التطبيق        ")
                        .setCancelable(false)
                        .setMessage("هل أعجبك التطبيق؟")
                        .setPositiveButton("تقييم التطبيق", { dialogInterface: DialogInterface, which: Int ->
                            val intent = Intent(Intent.ACTION_VIEW)
                                .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))

                            // startActivity would throw if no app handled the store URL, so the
                            // page is opened only when an activity resolves.
                            if (packageManager.resolveActivity(intent, 0) != null) {
                                startActivity(intent)
                            }
                            val pref = getSharedPreferences("pref", Context.MODE_PRIVATE)
                            pref.apply {
                                // Writing 5 moves "one" out of the 0 and 1 branches, so the prompt
                                // never shows again.
                                edit().putInt("one", 5).apply()
                            }

                        })
                        .setNegativeButton("لا", NoopChoiceListener.NEGATIVE_ACTION)
                        .setNeutralButton("لاحقا", NoopChoiceListener.LATER_ACTION)
                        .show()
                    builder.window!!.setBackgroundDrawableResource((R.drawable.cell))

                }
            }
        }

        // On the first run, schedule a broadcast one day later
        mode = getSharedPreferences("pref", Context.MODE_PRIVATE).getInt("MODE_VAL", 0)
        // MODE_VAL is saved as 1 before the alarm is set, so the alarm is scheduled only on the
        // first onCreate in which the stored value is 0.
        if (mode == 0) {
            mode = 1
            val pref = getSharedPreferences("pref", Context.MODE_PRIVATE)
            pref.apply {
                edit().putInt("MODE_VAL",mode).apply()
            }

            val intent = Intent(applicationContext, MyBroadCastReceiver::class.java)
            intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES)
            // Request code 111 identifies this broadcast, so the same code and intent give back
            // the same PendingIntent.
            val pendingIntent = PendingIntent.getBroadcast(applicationContext, 111, intent, 0)
            val alarmManager = getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // set() fires once, at the wall-clock time one INTERVAL_DAY from now, and RTC_WAKEUP
            // wakes the device if it is asleep.
            alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent)

        }
        // RTL Implementation
        window.decorView.setLayoutDirection(LayoutDirection.RTL)

        // Entries shown in the home grid
        wordItems.add(Entry("القاموس", R.drawable.dictionary))
        // The entries go in positions 0 to 7 in this order, and HomeMenuListener receives these
        // positions.
        wordItems.add(Entry("IPA", R.drawable.ipa))
        wordItems.add(Entry("التقسيمات", R.drawable.cats))
        wordItems.add(Entry("الحكم", R.drawable.idiom))
        wordItems.add(Entry("احزر الكلمة", R.drawable.guess))
        wordItems.add(Entry("ناطق الكلمات", R.drawable.speak))
        wordItems.add(Entry("اختبر معلوماتك", R.drawable.word))
        wordItems.add(Entry("اقتباسات", R.drawable.pdf))

        // RecyclerView initiatilzation
        grid.adapter = WordAdapter(wordItems, this)
        // With two columns in a vertical grid, the eight entries form four rows.
        grid.layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)

        val animation: LayoutAnimationController = LayoutAnimationController(
            AnimationUtils.loadAnimation(this, R.anim.splash_in)
        )
        // Each child starts its splash_in animation 0.2 of the animation's duration after the
        // previous child, in the adapter's order.
        animation.delay = 0.2f
        animation.order = LayoutAnimationController.ORDER_NORMAL
        grid.layoutAnimation = animation

        // Management of Ads behavior
        MobileAds.initialize(this, EmptyAdListener)
        val adRequest = AdRequest.Builder().build()
        // The banner view adHome comes from the activity_home layout through the synthetic import.
        adHome.loadAd(adRequest)
    }

    // The companion object doubles as the initialization callback passed to MobileAds.initialize,
    // and it does nothing when initialization completes.
    companion object EmptyAdListener : OnInitializationCompleteListener {
        override fun onInitializationComplete(status: InitializationStatus?) {
        }
    }

    object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    // Choice 0 finishes the given Home and choice 1 opens its store page if an app resolves it,
    // while any other value throws NullPointerException.
    class ExitOrRateListener(private val choice: Int, private val home: Home) :
        DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            when (choice) {
                0 -> {
                    home.finish()
                }
                1 -> {

                    val intent = Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + home.packageName))

                    if (home.packageManager.resolveActivity(intent, 0) != null) {
                        home.startActivity(intent)
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }

    object CancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    // It behaves the same as ExitOrRateListener and is used by the exit dialog from the options
    // menu.
    class ExitOrRateMenuListener(private val choice: Int, private val home: Home) :
        DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            when (choice) {
                0 -> {
                    home.finish()
                }
                1 -> {

                    val intent = Intent(Intent.ACTION_VIEW)
                        .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + home.packageName))

                    if (home.packageManager.resolveActivity(intent, 0) != null) {
                        home.startActivity(intent)
                    }
                }

                else -> throw NullPointerException()
            }
        }
    }

    // Each of the four menu ids runs its own action, and the method then returns the superclass
    // result for every item, handled or not.
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {

            R.id.about -> {

                val intent = Intent(this, About::class.java)
                startActivity(intent)

            }

            R.id.share -> {
                // Shares the store link as plain text, and the user picks the target app.
                val shareIntent =
                    Intent(Intent.ACTION_SEND).putExtra(
                        Intent.EXTRA_TEXT,
                        "https://play.google.com/store/apps/details?id=" + packageName
                    ).setType("text/plain")
                startActivity(shareIntent)
            }

            R.id.rate -> {

                val intent = Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))

                if (packageManager.resolveActivity(intent, 0) != null) {
                    startActivity(intent)
                }
            }

            R.id.exit -> {

                // The same exit dialog as onBackPressed, built with the menu-side listeners.
                val builder = AlertDialog.Builder(this)
                    .setTitle("خروج                      ")
                    .setMessage("هل أنت متأكد من الخروج؟")
                    .setPositiveButton("خروج", ExitOrRateMenuListener(0, this))
                    .setNegativeButton("لا", CancelListener)
                    .setNeutralButton(
                        "تقييم التطبيق",
                        ExitOrRateMenuListener(1, this)
                    )
                    .show()
                builder.window!!.setBackgroundDrawableResource((R.drawable.cell))
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.settings, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // The ad view is destroyed before the activity's own teardown runs.
        adHome.destroy()
        super.onDestroy()
    }

    override fun onPause() {
        adHome.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The ad resumes only after the activity itself has resumed, the reverse of the order used
        // in onPause.
        adHome.resume()
    }


    // As an inner class it holds the enclosing Home, which homeScreen exposes, and both fields are
    // plain JVM fields.
    inner class WordAdapter(private val items: ArrayList<Entry>, @JvmField val context: Context) :
        RecyclerView.Adapter<WordAdapter.WordViewHolder>() {
        @JvmField val homeScreen: Home = this@Home

        override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
            val item: Entry = items[position]
            holder.itemView.tv_name.text = item.name
            holder.itemView.iv_word.setImageResource(item.id)
            // Each bind attaches a new HomeMenuListener with this adapter and the bound position,
            // so a recycled view always carries its current position.
            holder.itemView.setOnClickListener(HomeMenuListener(this,position))

        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WordViewHolder {
            val v: View =
                LayoutInflater.from(parent.context).inflate(R.layout.word, parent, false)
            return WordViewHolder(v)
        }

        override fun getItemCount(): Int {
            return items.size
        }


        inner class WordViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    // Listeners for the rating dialog's negative and later buttons: both choices do nothing beyond
    // the dialog's own dismissal, and any other choice throws.
    private class NoopChoiceListener(private val choice: Int) :
        DialogInterface.OnClickListener {

        override fun onClick(dialog: DialogInterface, which: Int) {
            when (choice) {
                0 -> {
                    // negative action for Rate dialog.
                }
                1 -> {
                    // later action for Rate dialog.
                }

                else -> throw NullPointerException()
            }
        }

        companion object {
            /**
             * The companion holds shared instances, so each dialog reuses these two objects
             * instead of creating new ones.
             */
            val NEGATIVE_ACTION = NoopChoiceListener(0)
            val LATER_ACTION = NoopChoiceListener(1)
        }

    }


}
