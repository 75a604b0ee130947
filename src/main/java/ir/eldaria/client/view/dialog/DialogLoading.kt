/*
 * A centred loading dialog whose message can be changed after it is shown, and which reports a
 * user cancel, such as a back press, to its Interaction delegate. newInstance sets that delegate.
 * onCreateView creates the binding that setTextLoading writes to, so setTextLoading only works
 * once the view exists.
 */
package ir.eldaria.client.view.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import ir.eldaria.client.R
import ir.eldaria.client.databinding.DialogLoadingBinding

class DialogLoading : DialogFragment() {

    private lateinit var binding: DialogLoadingBinding
    lateinit var tvLoadingTxt:TextView
    override fun onResume() {
        super.onResume()

    }


    override fun onStart() {
        super.onStart()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val v = inflater.inflate(R.layout.dialog_loading, container, false)

        binding = DialogLoadingBinding.bind(v)

        return v
    }
    // Falls back to the default loading text when none is given
    fun setTextLoading(txt:String){
        // An empty string, as in setTextLoading(""), shows the dialog_loading_txt string resource
        // instead.
        if(txt.length>0){
            binding.tvLoadingTxt.text=txt
        }else{
            binding.tvLoadingTxt.text=requireActivity().resources.getString(R.string.dialog_loading_txt)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Being cancelable lets the back key cancel the dialog and reach onCancel, while
        // setCanceledOnTouchOutside(false) below stops an outside tap from cancelling it.
        dialog!!.setCancelable(true)
        dialog!!.window!!.setLayout(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )

        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog!!.window!!.setGravity(Gravity.CENTER)
        dialog!!.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        dialog!!.setCanceledOnTouchOutside(false)

    }

    companion object {
        fun newInstance(delegate: Interaction): DialogLoading {
            val f = DialogLoading()
            val args = Bundle()
            f.delegate = delegate
            f.arguments = args
            return f
        }


    }

    /**
     * Filled only in newInstance; onCancel passes every cancel of this dialog to it.
     */
    private lateinit var delegate: Interaction

    /**
     * Called only for a cancel, not for a plain dismiss, so closing the dialog in code does not
     * reach the delegate.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        delegate.onCancel()
    }

    interface Interaction {
        fun onCancel()
    }
}
