/*
 * Supplies the permission dialog's close callback as a shared object that does nothing.
 */
package ir.eldaria.client.view.activity

import ir.eldaria.client.view.fragment.home.DialogPermission

object PermissionDialogClose : DialogPermission.Interaction {
    override fun onClose() {

    }
}
