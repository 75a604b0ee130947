package ir.eldaria.client.view.fragment.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import ir.eldaria.client.App
import ir.eldaria.client.dao.api.WebServiceFactory
import ir.eldaria.client.view.activity.ActivityBase

/**
 * Dialog analogue of FragmentBase. The loading dialog is the host activity's, so a dialog and the
 * screen under it share one.
 */
open class DialogFragmentBase : DialogFragment() {

    fun getRetrofitService(): WebServiceFactory = WebServiceFactory.create(requireActivity(), true)

    fun showLoading() {
        (activity as? ActivityBase)?.showLoading()
    }

    fun hideLoading() {
        (activity as? ActivityBase)?.hideLoading()
    }

    fun showToast(txt: String, fragment: Fragment) {
        if (fragment.isAdded) {
            App.getApp(requireActivity()).toaster(txt, requireActivity())
        }
    }

    fun logOut() {
        App.getApp(requireActivity()).logout(requireActivity())
    }
}
