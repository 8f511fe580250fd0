/*
 * Debug screen where a user edits a config name, realm, site and server URL, reloads the SDK
 * configuration, opens a page by path or from a quick-links list, and toggles a forced Arkose
 * challenge flag. Field text, error labels, the progress indicator, button enablement and keyboard
 * hiding are driven by DebugViewModel LiveData observed against the view lifecycle, while clicks
 * and the switch call back into the view model or its data store. The view model is created
 * lazily, on first access, through ViewModelLazyInitializer.
 */
package com.veltavo.luna.presentation.debug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.presentation.LunaBaseFragment
import com.google.android.material.textfield.TextInputLayout
import app.debug.pages.DebugPageLinkListener
import app.debug.pages.DebugViewModel
import app.debug.pages.PageListAdapter
import app.luna.LayoutResourceIds
import app.luna.PlayerResourceIds
import app.luna.UiStrings
import kotlinx.android.synthetic.main.fragment_debug.*

class DebugFragment : LunaBaseFragment() {

    // Resolved through Koin with this fragment as the owner only when first read, which here
    // happens in onViewCreated.
    internal val viewModel: DebugViewModel by lazy(ViewModelLazyInitializer(this))

    // Strips surrounding whitespace from the field's text, so "  dev  " is passed on as "dev".
    private fun EditText.getTrimmedText() = text.toString().trim()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(LayoutResourceIds.fragment_debug, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        serverUrl.setAdapter(
            ArrayAdapter.createFromResource(
                requireContext(), PlayerResourceIds.servers, LayoutResourceIds.debug_spinner_item
            )
        )
        // Opens the server list as soon as the auto-complete field gains focus, so the predefined
        // servers show without typing.
        serverUrl.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                serverUrl.showDropDown()
            }
        }

        // Each bind call below pairs one view model stream with one view; these mappings follow
        // the code as written.
        viewModel.lunaConfigName.bindText(config)
        viewModel.emptyFieldMessage.bindErrorLayout(configLayout)
        viewModel.lunaConfigRealm.bindText(realm)
        viewModel.statusMessage.bindErrorLayout(realmLayout)
        viewModel.lunaConfigSite.bindText(site)
        viewModel.lunaConfigEnvironment.bindText(serverUrl)
        viewModel.sdkStatusMessage.bindErrorLayout(serverLayout)

        // The view model emits a ready-made View visibility constant here, applied unchanged to
        // the loading indicator.
        viewModel.progressVisibility.observe(viewLifecycleOwner) { visibility ->
            loading.visibility = visibility
        }
        // A false value hides the soft keyboard; a true value does nothing.
        viewModel.isFormEnabled.observe(viewLifecycleOwner) { isVisible ->
            updateKeyboardVisibility(isVisible)
        }
        viewModel.contentVisibility.observe(viewLifecycleOwner) { enabled ->
            setButtonsEnabled(enabled)
        }
        viewModel.errorMessage.observe(viewLifecycleOwner) {
            showServerError(it)
        }

        reloadBtn.setOnClickListener(::onReloadClicked)
        openPageBtn.setOnClickListener(::onOpenPageClicked)

        /* initialize quick links list */
        val arr = context?.resources?.getStringArray(PlayerResourceIds.quick_links) ?: arrayOf()
        // isSaveEnabled is true only when at least one quick link is defined.
        viewModel.isSaveEnabled.value = arr.isNotEmpty()
        val adapter = PageListAdapter(arr)
        // The quick-links card is hidden entirely when the adapter holds no pages.
        card_pages_list.visibility = if (adapter.pages.isEmpty()) View.GONE else View.VISIBLE

        pagesList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        pagesList.adapter = adapter
        adapter.clickListener = DebugPageLinkListener(this)

        // The stored value is applied before the listener is attached, so this initial assignment
        // does not trigger a write back to the store.
        forceArkose.isChecked = viewModel.lunaConfigurationDataStore.isForceArkoseChallenge()
        forceArkose.setOnCheckedChangeListener(::onForceArkoseChanged)

    }

    private fun onOpenPageClicked(view: View) {
        viewModel.navigateToPage(pagePath.getTrimmedText())
    }

    private fun onForceArkoseChanged(button: CompoundButton, isChecked: Boolean) {
        // Persists the switch state under the "forceArkoseChallenge" key on every toggle.
        viewModel.lunaConfigurationDataStore.getPersistentStore().putBoolean("forceArkoseChallenge", isChecked)
    }

    private fun setButtonsEnabled(enabled: Boolean) {
        reloadBtn.isEnabled = enabled
        openPageBtn.isEnabled = enabled
    }

    private fun showServerError(text: String?) {
        Toast.makeText(requireContext(), getString(UiStrings.debug_server_error, text), Toast.LENGTH_LONG).show()
    }

    private fun updateKeyboardVisibility(visible: Boolean) {
        if (!visible) {
            val inputManager = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the keyboard only if an input method is currently accepting text and some view
            // has focus, using that view's window token.
            if (inputManager.isAcceptingText) {
                activity?.currentFocus?.let { inputManager.hideSoftInputFromWindow(it.windowToken, 0) }
            }
        }
    }

    private fun onReloadClicked(view: View) {
        // Sends the trimmed field values in the order config, realm, site, server URL.
        viewModel.fetchSdkConfig(
            context,
            config.getTrimmedText(),
            realm.getTrimmedText(),
            site.getTrimmedText(),
            serverUrl.getTrimmedText()
        )
    }

    private fun MutableLiveData<Int>.bindErrorLayout(layout: TextInputLayout) {
        observe(viewLifecycleOwner) {
            // The emitted Int is treated as a string resource id and resolved before being shown
            // as the layout's error.
            layout.error = getString(it)
        }
    }

    private fun MutableLiveData<String>.bindText(editText: EditText) {
        observe(viewLifecycleOwner) { text ->
            editText.setText(text)
        }
    }
}
