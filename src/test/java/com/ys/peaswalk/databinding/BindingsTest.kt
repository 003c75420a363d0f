/*
 * Inflates each generated view binding and checks that its fields are the very views the layout
 * holds. It also checks that bind reports a required view it can't find.
 */
package com.ys.peaswalk.databinding

import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.ys.peaswalk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachBindingInflatesAndBindsItsLayout() {
        val parent = FrameLayout(context)
        // Passing true attaches the root to parent, which is why it must be the parent's first
        // child.
        val home = QesFragmentHomeBinding.inflate(inflater, parent, true)
        assertSame(home.root, parent.getChildAt(0))
        assertSame(home.wifiList, home.root.findViewById(R.id.wifi_list))
        assertSame(home.wifiState, home.root.findViewById(R.id.wifi_state))
        assertSame(home.netName, home.root.findViewById(R.id.net_name))

        // Each of these five layouts exposes its tv_text view as text, and all five pairs are
        // checked alike.
        listOf(
            QynyComZmRainbownuoUiAeuvgcb28ActivityAgnrdgb32Binding.inflate(inflater).run { root to text },
            QynyComZmRainbownuoUiAeuvgcb28ActivityAgxnjab26Binding.inflate(inflater).run { root to text },
            QynyComZmRainbownuoUiAeuvgcb28ActivityAjbouh7Binding.inflate(inflater).run { root to text },
            QynyComZmRainbownuoUiAeuvgcb28ActivityAsqwtpb41Binding.inflate(inflater).run { root to text },
            QynyComZmRainbownuoUiAeuvgcb28ActivityCfatzdb29Binding.inflate(inflater).run { root to text }
        ).forEach { (root, text) -> assertSame(text, root.findViewById(R.id.tv_text)) }
    }

    @Test
    fun bindNamesTheMissingView() {
        val home = assertThrows(NullPointerException::class.java) {
            // An empty ConstraintLayout lacks every id the home binding needs; the message names
            // container, in the package:id/name form of the resource name.
            QesFragmentHomeBinding.bind(ConstraintLayout(context))
        }
        assertEquals("Missing required view with ID: com.ys.peaswalk:id/container", home.message)
        val text = assertThrows(NullPointerException::class.java) {
            // An empty LinearLayout has no tv_text, so the message names that id.
            QynyComZmRainbownuoUiAeuvgcb28ActivityAjbouh7Binding.bind(LinearLayout(context))
        }
        assertEquals("Missing required view with ID: com.ys.peaswalk:id/tv_text", text.message)
    }
}
