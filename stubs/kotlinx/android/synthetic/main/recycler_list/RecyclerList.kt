// Stand-in for kotlin-android-extensions' synthetic properties of layout recycler_list: the three
// Activity view properties FltListActivity reads, each a plain findViewById (no view cache).
package kotlinx.android.synthetic.main.recycler_list

import android.app.Activity
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nortazo.R
import com.wang.avi.AVLoadingIndicatorView

val Activity.recycler_view: RecyclerView
    get() = findViewById<RecyclerView>(R.id.recycler_view)!!

val Activity.avi: AVLoadingIndicatorView?
    get() = findViewById<AVLoadingIndicatorView>(R.id.avi)

val Activity.center_text2: TextView
    get() = findViewById<TextView>(R.id.center_text2)!!
