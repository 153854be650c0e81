/*
 * Shows a grid of fifteen vocabulary categories, each with an English label, an Arabic label and
 * an icon, and opens the Category screen for the one tapped. The categories list filled in
 * onCreate backs GridAdapter, which binds each cell through a ViewHolder kept in the view's tag.
 * The click listener maps the cell position to a "type" string and passes it as an extra to
 * Category. The activity also loads a banner ad and forwards pause, resume and destroy to it.
 */
package com.meldatro.dictionary.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView
import app.database.IndexedPair
import androidx.appcompat.app.AppCompatActivity
import com.meldatro.dictionary.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import kotlinx.android.synthetic.main.activity_cat.*

class Cat : AppCompatActivity() {
    // Backing list for GridAdapter; its order must match the position-to-type mapping in the click
    // listener, because both are keyed by grid position alone.
    internal val categories = ArrayList<IndexedPair>()

    override fun onBackPressed() {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cat)

        // Forces right-to-left layout for the whole window, so the grid's columns run from the
        // right.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL

        // Each entry holds English text, Arabic text and a drawable resource id; getView reads
        // them back as en, ar and id.
        categories.add(IndexedPair("Greetings", "التحية", R.drawable.ic_greeting))
        categories.add(IndexedPair("Family", "العائلة", R.drawable.ic_family))
        categories.add(IndexedPair("Time/Date", "التاريخ/الوقت", R.drawable.ic_time))
        categories.add(IndexedPair("Colors", "الألوان", R.drawable.ic_colours))
        categories.add(IndexedPair("House", "المنزل", R.drawable.ic_house))
        categories.add(IndexedPair("Restaurant", "المطعم", R.drawable.ic_eating_out))
        categories.add(IndexedPair("School", "المدرسة", R.drawable.school))
        categories.add(IndexedPair("Hospital", "المستشفى", R.drawable.ic_emergency))
        categories.add(IndexedPair("Body Parts", "أعضاءالجسم", R.drawable.ic_body_part))
        categories.add(IndexedPair("Numbers", "أرقام", R.drawable.ic_number))
        categories.add(IndexedPair("Conversation", "المحادثة", R.drawable.ic_conversation))
        categories.add(IndexedPair("Countries", "الدول", R.drawable.flag))
        categories.add(IndexedPair("Animal", "الحيوانات", R.drawable.animal))
        categories.add(IndexedPair("occupation", "المهن", R.drawable.job))
        categories.add(IndexedPair("clothes", "الملابس", R.drawable.clothes))

        val gridView = findViewById<View>(R.id.cat_grid) as GridView

        gridView.adapter = GridAdapter(this)

        val gridview1 = findViewById<View>(R.id.cat_grid) as GridView
        // Position i selects the category. Each branch builds an Intent for Category with a Bundle
        // holding the "type" key. For example, tapping the sixth cell (i == 5, Restaurant) sends
        // "kitchen", so the type strings differ from the labels shown. A position outside 0..14
        // starts nothing.
        gridview1.onItemClickListener = object : android.widget.AdapterView.OnItemClickListener {
            override fun onItemClick(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
            ) {
                if (i == 0) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "greetings")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 1) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "family")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 2) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "time")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 3) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "color")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 4) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "house")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 5) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "kitchen")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 6) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "education")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                // The Hospital cell sends "medicine".
                if (i == 7) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "medicine")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                // The Body Parts cell sends "anatomy".
                if (i == 8) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "anatomy")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 9) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "number")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 10) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "conversation")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 11) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "country")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                if (i == 12) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "animal")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                // The occupation cell sends "profession", not its label.
                if (i == 13) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "profession")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }
                // Index 14 is the last entry added to categories, clothes.
                if (i == 14) {
                    val cnt = Intent(
                        this@Cat,
                        Category::class.java
                    )
                    val data = Bundle()
                    data.putString("type", "clothes")
                    cnt.putExtras(data)
                    startActivity(cnt)
                }

            }
        }

        // Starts Mobile Ads initialization with a listener that ignores completion. The banner
        // request for adCat is built and loaded right away, without waiting for initialization to
        // finish.
        MobileAds.initialize(this, NoOpInitListener)
        val adRequest2 = AdRequest.Builder().build()
        adCat.loadAd(adRequest2)

    }

    // Destroys the banner before the activity's own teardown.
    override fun onDestroy() {
        adCat.destroy()
        super.onDestroy()
    }

    // Pauses the banner before the superclass pause runs.
    override fun onPause() {
        adCat.pause()
        super.onPause()
    }

    // Resumes the banner after the activity resumes, the reverse of the order in onPause.
    override fun onResume() {
        super.onResume()
        adCat.resume()
    }


    // Declared inner so it can read the activity's categories list and layoutInflater.
    inner class GridAdapter(context: Context) : BaseAdapter() {

        override fun getCount(): Int {
            return categories.size
        }

        /**
         * Returns the position itself rather than the category, so code that needs the data
         * indexes categories directly.
         */
        override fun getItem(i: Int): Any {
            return i
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        /**
         * Inflates the cat layout only when no view is supplied, caching its three child views in
         * a ViewHolder set as the tag. Text and image are bound on every call, whether the view is
         * new or recycled.
         */
        override fun getView(
                i: Int,
                view: View?,
                viewGroup: ViewGroup?
        ): View? {
            var convertView = view
            val viewHolder: ViewHolder?
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.cat, null)
                viewHolder = ViewHolder()

                viewHolder.enText = convertView.findViewById(R.id.cat_en)
                viewHolder.arText = convertView.findViewById(R.id.cat_ar)
                viewHolder.wordImage = convertView.findViewById(R.id.iv_word)
                convertView.tag = viewHolder
            } else {
                // a recycled cell still has to show the item at this position
                viewHolder = convertView.tag as? ViewHolder
            }
            // The as? cast leaves viewHolder null when a recycled view carries some other tag, and
            // then the cell is returned without new data.
            if (viewHolder != null) {
                viewHolder.enText.text = categories[i].en
                viewHolder.arText.text = categories[i].ar
                // The drawable id is applied as the view's background, not as its image source.
                viewHolder.wordImage.setBackgroundResource(categories[i].id)
            }
            return convertView
        }
    }

    // Holds the child views of one cell; getView assigns all three lateinit fields right after
    // inflation, before the holder is stored as the tag.
    class ViewHolder {
        lateinit var enText: TextView
        lateinit var arText: TextView
        lateinit var wordImage: ImageView
    }
}
