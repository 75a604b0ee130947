/*
 * Shows a rating dialog and hands the bar's score and the typed comment to the delegate given to
 * newInstance. The delegate is kept only in a field, not in the arguments Bundle, so newInstance
 * is the one way to set it before the view is built.
 */
package ir.eldaria.client.view.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import ir.eldaria.client.R
import ir.eldaria.client.databinding.DialogRatingBinding
import ir.eldaria.client.view.fragment.base.DialogFragmentBase

/**
 * Takes a star score and an optional comment for the finished order.
 */
class DialogRating : DialogFragmentBase() {
    /**
     * The score is the RatingBar's raw Float; the comment arrives as typed and may be empty.
     */
    interface Interaction {
        fun onRatingSubmit(score: Float, comment: String)
    }

    private lateinit var binding: DialogRatingBinding
    private lateinit var delegate: Interaction

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_rating, container, false)
        binding = DialogRatingBinding.bind(view)
        binding.btnSubmit.setOnClickListener {
            // Dismiss runs before the delegate, but the binding still holds the views, so the
            // score and comment read next are the ones on screen.
            dismiss()
            delegate.onRatingSubmit(binding.ratingBar.rating, binding.edtComment.text.toString())
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super so the dialog's window exists; width fills the screen and height wraps
        // the content.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        // Outside taps are ignored, while back press can still close the dialog, and then no
        // delegate call is made.
        dialog!!.setCanceledOnTouchOutside(false)
    }

    companion object {
        fun newInstance(delegate: Interaction): DialogRating {
            val dialogRating = DialogRating()
            dialogRating.arguments = Bundle()
            dialogRating.delegate = delegate
            return dialogRating
        }
    }
}
