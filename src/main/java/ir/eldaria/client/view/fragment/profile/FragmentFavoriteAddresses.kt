/*
 * Loads the saved-places JSON from shared preferences into addresses and shows it. On btnAdd it
 * appends the last known location and writes the whole list back, so each save replaces the stored
 * JSON with every entry so far. addresses is both the adapter's data and the source of the saved
 * JSON, so any change to it must be followed by a save and an adapter notify.
 */
package ir.eldaria.client.view.fragment.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.gson.Gson

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.dao.db.SharedPreferencesHelper
import ir.eldaria.client.dao.model.ModelListWithArrow
import ir.eldaria.client.databinding.FrgFavoriteAddressesBinding
import ir.eldaria.client.helper.HelperPrice
import ir.eldaria.client.view.dialog.AdapterListWithArrow
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

/**
 * Saved places, kept as JSON under "favorite_addresses"; the id of each is "lat,lng". Add saves the
 * last known location.
 */
class FragmentFavoriteAddresses : DialogFragmentBase() {
    private lateinit var binding: FrgFavoriteAddressesBinding
    /**
     * Cleared in each onCreateView, so rebuilding the view does not double the entries.
     */
    private val addresses = ArrayList<ModelListWithArrow>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.frg_favorite_addresses, container, false)
        binding = FrgFavoriteAddressesBinding.bind(view)

        val saved = SharedPreferencesHelper(App.getAppContext()).sharedPreferencesLoad("favorite_addresses", "")
        addresses.clear()
        // An empty string means nothing has been saved yet; Gson returns null for it, and addAll
        // could not take null.
        if (saved.isNotEmpty()) {
            addresses.addAll(Gson().fromJson(saved, Array<ModelListWithArrow>::class.java))
        }
        binding.imgBack.setOnClickListener { dismiss() }
        binding.recyclerAddresses.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerAddresses.adapter = AdapterListWithArrow(requireContext(), addresses,
            object : AdapterListWithArrow.Interaction {
                // Rows are listed only; taps do nothing.
                override fun onClick(item: ModelListWithArrow, position: Int) {
                }
            })
        binding.btnAdd.setOnClickListener { addLastLocation() }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fills the screen in both directions, unlike the wrap-height dialogs.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun addLastLocation() {
        // Read once into a local, so the null check and the reads below see the same value.
        val location = App.myLastKnownLocation
        if (location == null) {
            showToast("موقعیت مکانی شما هنوز دریافت نشده است.", this)
            return
        }
        // The id keeps the raw doubles, e.g. "1.5,2.25", while the title goes through
        // getDecimalFormat. Adding the same spot twice gives two entries with equal ids.
        addresses.add(ModelListWithArrow("${location.latitude},${location.longitude}",
            HelperPrice.getDecimalFormat(location.latitude) + ", " + HelperPrice.getDecimalFormat(location.longitude), true))
        // The full list is serialized on every add, so the stored JSON always holds every entry.
        SharedPreferencesHelper(App.getAppContext()).sharedPreferencesSave("favorite_addresses", Gson().toJson(addresses))
        // The new row is the last index; with three entries that is 2.
        binding.recyclerAddresses.adapter?.notifyItemInserted(addresses.size - 1)
    }
}
