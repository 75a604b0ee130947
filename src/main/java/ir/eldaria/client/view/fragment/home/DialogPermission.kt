/*
 * Shows a bottom sheet that lists the app's runtime permissions and settings (fine location,
 * background location, activity recognition, battery optimization exemption, notifications), marks
 * each as granted or not, and lets the user tap a row to ask for it. Click listeners in
 * onCreateView start the requests or open system settings screens. onRequestPermissionsResult,
 * onActivityResult and onResume all call checkPermissions, which re-reads the live state and
 * repaints every row. The caller supplies an Interaction through newInstance and is told when the
 * sheet is dismissed.
 */
package ir.eldaria.client.view.fragment.home

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS
import android.provider.Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import dev.doubledot.doki.ui.DokiActivity

import ir.eldaria.client.App
import ir.eldaria.client.R
import ir.eldaria.client.databinding.DialogPermissionBinding
import ir.eldaria.client.helper.tracker.BatteryOptimizationHelper
import ir.eldaria.client.view.fragment.base.BottomSheetFragmentBase

class DialogPermission : BottomSheetFragmentBase(false) {

    /**
     * Callback for the opener; onClose is called from onDismiss whenever the sheet goes away.
     */
    interface Interaction {
        fun onClose()
    }

    /**
     * Set only by newInstance and held only in memory, not in the arguments bundle. A fragment the
     * system recreates has none, so the safe call in onDismiss then notifies nobody.
     */
    private var delegate: Interaction? = null

    /**
     * Assigned in onCreateView. checkPermissions writes to it, so it must run after the view
     * exists, which holds for onResume and the result callbacks.
     */
    private lateinit var binding: DialogPermissionBinding

    /**
     * Passed to the fragment's own requestPermissions, so the answer comes back to
     * onRequestPermissionsResult here. That method refreshes without reading the code.
     */
    private val NOTIFICATION_REQUEST_PERMISSIONS = 4

    private val NOTIFICATION_PERMISSION = arrayOf(
        Manifest.permission.POST_NOTIFICATIONS,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A DialogFragment has built its dialog by the time onCreateView runs. The show listener
        // is set here so it is in place before the dialog first appears.
        val dialog = dialog!!
        // Forces the sheet fully expanded when shown, so every row is visible without dragging it
        // up from the peek height.
        dialog.setOnShowListener { dialog1: DialogInterface ->
            val bottomSheetDialog = dialog1 as BottomSheetDialog
            val bottomSheet =
                bottomSheetDialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED

        }

        val view = inflater.inflate(R.layout.dialog_permission, container, false)
        binding = DialogPermissionBinding.bind(view)

        binding.btnHelp.setOnClickListener {
            DokiActivity.start(requireContext())
        }

        // Opens this app's system details page, the place left for granting a permission after the
        // runtime prompt has been turned down for good.
        binding.btnSetting.setOnClickListener {
            val intent = Intent(ACTION_APPLICATION_DETAILS_SETTINGS)
            val uri: Uri = Uri.fromParts("package", requireActivity().packageName, null)
            intent.setData(uri)
            startActivity(intent)
        }


        binding.imgClose.setOnClickListener {
            dismiss()
        }
        // Only asks when the permission is missing; tapping a granted row does nothing. Below
        // Android 13 the tap is a no-op, and checkPermissions hides the row there anyway.
        binding.linNotification.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (ActivityCompat.checkSelfPermission(
                        App.context.get()!!,
                        Manifest.permission.POST_NOTIFICATIONS
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    requestPermissions(NOTIFICATION_PERMISSION, NOTIFICATION_REQUEST_PERMISSIONS)
                }
            }
        }

        // The set never holds more than this one permission. The request goes through the
        // activity, so its result reaches the hosting activity rather than this fragment, and the
        // row is repainted by onResume when the system prompt closes.
        binding.linGps.setOnClickListener {
            val permissionsToRequest: HashSet<String> = HashSet()
            if (ContextCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
                != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(Manifest.permission.ACCESS_FINE_LOCATION)
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    permissionsToRequest.toTypedArray(),
                    App.PERMISSIONS_REQUEST_LOCATION
                )
            }
        }
        // Background location is asked for only after an explanation dialog, and only when the
        // user presses OK in it. The row is shown only on Android 10 and up.
        binding.linGpsBack.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (ContextCompat.checkSelfPermission(
                        requireActivity(),
                        Manifest.permission.ACCESS_BACKGROUND_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    showBackgroundLocationDialog(requireActivity()) {
                        requestPermissions(
                            arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION), App.PERMISSIONS_REQUEST_BACKGROUND_LOCATION
                        )
                    }
                }
            }
        }
        // Activity recognition is a runtime permission only from Android 10, so on older versions
        // the tap does nothing. As with fine location, the request goes through the activity.
        binding.linActivity.setOnClickListener {
            val permissionsToRequest: HashSet<String> = HashSet()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                && ActivityCompat.checkSelfPermission(
                    requireActivity(),
                    Manifest.permission.ACTIVITY_RECOGNITION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionsToRequest.add(Manifest.permission.ACTIVITY_RECOGNITION)
                ActivityCompat.requestPermissions(
                    requireActivity(),
                    permissionsToRequest.toTypedArray(),
                    App.PERMISSION_REQUEST_ACTIVITY_RECOGNITION
                )
            }

        }

        // The lambda opens the system battery optimization list with request code 1234; when that
        // screen returns, onActivityResult refreshes the rows. Whether and when the lambda runs is
        // up to BatteryOptimizationHelper.
        binding.linBattery.setOnClickListener {
            BatteryOptimizationHelper().showDialog(requireActivity()) {
                startActivityForResult(
                    Intent(ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS),
                    1234
                )
            }
        }

        return view
    }

    // The close icon and back both end here, so the caller hears of either.
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        delegate?.onClose()
    }

    /**
     * Refreshes for any request code, since checkPermissions reads the actual state rather than
     * the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        checkPermissions()
    }

    /**
     * Covers returning from the settings screens and from the activity-level permission prompts,
     * whose results never reach this fragment.
     */
    override fun onResume() {
        super.onResume()
        checkPermissions()
    }

    /**
     * The grant results are ignored; checkPermissions re-queries each permission, so all rows end
     * up consistent whatever code arrived.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        checkPermissions()
    }

    /**
     * Each row follows one pattern: not granted shows the not_granted text, the close icon tinted
     * red; granted shows the granted text, a tick tinted secondary. It also sets row visibility by
     * API level. The notification block must stay last because it can return early.
     */
    private fun checkPermissions() {

        val checkSelfPermission = ContextCompat.checkSelfPermission(
            requireActivity(),
            Manifest.permission.ACCESS_FINE_LOCATION
        )

        // Checked on every API level. Below Android 6, permissions are granted at install, so the
        // row then reads granted.
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            binding.tvStatusGps.text = getString(R.string.not_granted)
            binding.imgStatusGps.setImageResource(R.drawable.close)
            binding.imgStatusGps.setColorFilter(
                ContextCompat.getColor(App.getAppContext(), R.color.red), PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.tvStatusGps.text = getString(R.string.granted)
            binding.imgStatusGps.setImageResource(R.drawable.ic_tick)
            binding.imgStatusGps.setColorFilter(
                ContextCompat.getColor(App.getAppContext(), R.color.secondary), PorterDuff.Mode.SRC_IN
            )
        }

        //region Android >= Q
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.linGpsBack.visibility = View.VISIBLE
            binding.linActivity.visibility = View.VISIBLE
        } else {
            binding.linGpsBack.visibility = View.GONE
            binding.linActivity.visibility = View.GONE
        }
        //endregion

        //region Android >= M
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.linBattery.visibility = View.VISIBLE
        } else {
            binding.linBattery.visibility = View.GONE
        }
        //endregion

        //region Android >= T
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.linNotification.visibility = View.VISIBLE
        } else {
            binding.linNotification.visibility = View.GONE
        }
        //endregion

        //region android background access location and ActivityRecognition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            binding.tvStatusBack.text = getString(R.string.not_granted)
            binding.imgStatusGpsBack.setImageResource(R.drawable.close)
            binding.imgStatusGpsBack.setColorFilter(
                ContextCompat.getColor(App.getAppContext(), R.color.red), PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.tvStatusBack.text = getString(R.string.granted)
            binding.imgStatusGpsBack.setImageResource(R.drawable.ic_tick)
            binding.imgStatusGpsBack.setColorFilter(
                ContextCompat.getColor(App.getAppContext(), R.color.secondary), PorterDuff.Mode.SRC_IN
            )
        }
        //region ActivityRecognition
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
            && ActivityCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACTIVITY_RECOGNITION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            binding.tvStatusActivity.text = getString(R.string.not_granted)
            binding.imgStatusActivity.setImageResource(R.drawable.close)
            binding.imgStatusActivity.setColorFilter(
                ContextCompat.getColor(App.getAppContext(), R.color.red), PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.tvStatusActivity.text = getString(R.string.granted)
            binding.imgStatusActivity.setImageResource(R.drawable.ic_tick)
            binding.imgStatusActivity.setColorFilter(
                ContextCompat.getColor(App.getAppContext(), R.color.secondary), PorterDuff.Mode.SRC_IN
            )
        }
        //endregion

        //endregion
        Handler(Looper.getMainLooper()).postDelayed({

            // Skips the update if the sheet was dismissed or hidden during the delay, so no views
            // of a gone sheet are touched.
            if (!this.isVisible) {
                return@postDelayed
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val powerManager = requireActivity().getSystemService(PowerManager::class.java)!!
                if (!powerManager.isIgnoringBatteryOptimizations(requireActivity().packageName)) {
                    binding.tvStatusBattery.text = getString(R.string.not_granted)
                    binding.imgStatusBattery.setImageResource(R.drawable.close)
                    binding.imgStatusBattery.setColorFilter(
                        ContextCompat.getColor(
                            App.getAppContext(),
                            R.color.red
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    binding.tvStatusBattery.text = getString(R.string.granted)
                    binding.imgStatusBattery.setImageResource(R.drawable.ic_tick)
                    binding.imgStatusBattery.setColorFilter(
                        ContextCompat.getColor(
                            App.getAppContext(),
                            R.color.secondary
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }, 1000)
        //region Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and up, a missing permission paints the row red and stops here. On
            // older versions notifications need no runtime permission, so control falls through to
            // the granted state.
            if (ActivityCompat.checkSelfPermission(
                    App.context.get()!!,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                binding.tvStatusNotification.text = getString(R.string.not_granted)
                binding.imgStatusNotification.setImageResource(R.drawable.close)
                binding.imgStatusNotification.setColorFilter(
                    ContextCompat.getColor(App.getAppContext(), R.color.red), PorterDuff.Mode.SRC_IN
                )
                // Only the granted painting below is skipped; nothing else follows, which is why
                // this block must stay at the end of the method.
                return;
            }
        }

        binding.tvStatusNotification.text = getString(R.string.granted)
        binding.imgStatusNotification.setImageResource(R.drawable.ic_tick)
        binding.imgStatusNotification.setColorFilter(
            ContextCompat.getColor(
                App.getAppContext(),
                R.color.secondary
            ), PorterDuff.Mode.SRC_IN
        )
        //endregion
    }

    /**
     * Explains background location before the request. onSuccess runs only on OK, while cancel
     * just closes the dialog with nothing requested.
     */
    private fun showBackgroundLocationDialog(context: Context, onSuccess: () -> Unit) {
        val textToShow =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
                // From Android 11 the system supplies its own label for the background option
                // shown on the settings screen; earlier versions use the fixed text.
                context.packageManager.backgroundPermissionOptionLabel
            else "فعال بودن مکان نما در پس\u200cزمینه"
        val msg = "به منظور فعالیت نرم افزار در پس زمینه لطفا دسترسی $textToShow  را اعطا کنید"
        AlertDialog.Builder(context).setMessage(msg)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                onSuccess.invoke()
            }.setNegativeButton(android.R.string.cancel, null).show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialog = dialog!!
        // Overridden by the SOFT_INPUT_STATE_HIDDEN call below, which is the mode that stays in
        // effect.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Back and the close icon dismiss the sheet, while the setCanceledOnTouchOutside call
        // below makes taps outside it do nothing.
        dialog.setCancelable(true)
        // The window fills the screen and its background is made transparent, so only the sheet's
        // own layout is drawn.
        dialog.window!!.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setGravity(Gravity.CENTER)
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog.setCanceledOnTouchOutside(false)
    }

    companion object {
        /**
         * The arguments bundle stays empty. The delegate is assigned straight to the field, so it
         * lasts only as long as this instance.
         */
        fun newInstance(delegate: Interaction): DialogPermission {
            val dialogFragment = DialogPermission()
            val arg = Bundle()
            dialogFragment.delegate = delegate
            dialogFragment.arguments = arg
            return dialogFragment
        }
    }
}
