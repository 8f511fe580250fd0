/*
 * Extension properties give any Fragment the views of the debug layout by id, so fragment code can
 * write reloadBtn instead of calling findViewById. Each getter searches the fragment's current
 * view tree, so nothing is cached and views from a recreated tree are found without extra work.
 */
package kotlinx.android.synthetic.main.fragment_debug

import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.diy.watcher.R
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// The views of layout/fragment_debug (and the cards it includes), looked up in the fragment's view
// on each read; reading one before onCreateView has returned a view throws IllegalStateException.

val Fragment.config: TextInputEditText get() = requireView().findViewById(R.id.config)
/**
 * The widget type comes only from the declared property type; a different widget under the same id
 * fails with ClassCastException when the property is read.
 */
val Fragment.configLayout: TextInputLayout get() = requireView().findViewById(R.id.configLayout)
val Fragment.realm: TextInputEditText get() = requireView().findViewById(R.id.realm)
val Fragment.realmLayout: TextInputLayout get() = requireView().findViewById(R.id.realmLayout)
val Fragment.site: TextInputEditText get() = requireView().findViewById(R.id.site)
val Fragment.serverUrl: AutoCompleteTextView get() = requireView().findViewById(R.id.serverUrl)
val Fragment.serverLayout: TextInputLayout get() = requireView().findViewById(R.id.serverLayout)
val Fragment.reloadBtn: MaterialButton get() = requireView().findViewById(R.id.reloadBtn)
val Fragment.loading: ProgressBar get() = requireView().findViewById(R.id.loading)
val Fragment.forceArkose: SwitchCompat get() = requireView().findViewById(R.id.forceArkose)
val Fragment.pagePath: TextInputEditText get() = requireView().findViewById(R.id.pagePath)
val Fragment.openPageBtn: MaterialButton get() = requireView().findViewById(R.id.openPageBtn)
/**
 * Typed as plain View, so callers can use only View members on the card, such as visibility,
 * unless they cast.
 */
val Fragment.card_pages_list: View get() = requireView().findViewById(R.id.card_pages_list)
val Fragment.pagesList: RecyclerView get() = requireView().findViewById(R.id.pagesList)
