// Stand-in for what the retired kotlin-android-extensions plugin generated from
// res/layout/fragment_local_app.xml: one View extension property per android:id that the code
// uses, so that `import kotlinx.android.synthetic.main.fragment_local_app.view.*` compiles unchanged.
package kotlinx.android.synthetic.main.fragment_local_app.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.syteza.ugame.R
import com.syteza.ugame.widget.SlideActionView

val View.local_apps_list: RecyclerView
    get() = findViewById<RecyclerView>(R.id.local_apps_list)!!

val View.local_app_search_edit: EditText
    get() = findViewById<EditText>(R.id.local_app_search_edit)!!

val View.local_clean_btn: ImageView
    get() = findViewById<ImageView>(R.id.local_clean_btn)!!

val View.local_touch_view: SlideActionView
    get() = findViewById<SlideActionView>(R.id.local_touch_view)!!
