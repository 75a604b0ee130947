/*
 * Binds the dialog_mission_done layout: a MaterialButton, an AppCompatEditText, a LinearLayout and
 * five TextViews under a RelativeLayout root. Either inflate overload builds the tree and passes
 * it to bind, which resolves the eight children in field order and throws on the first absent ID.
 * Several IDs, such as btnDone, linTop and tvDestDetail, also back fields of other bindings here;
 * each bind searches only its own tree, so equal IDs across layouts do not clash.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

public final class DialogMissionDoneBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  /**
   * The only editable view among these fields; its content can change after binding, so read it
   * when needed rather than caching its text at bind time.
   */
  @NonNull
  public final AppCompatEditText edtDescription;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final TextView tvDestDetail;

  @NonNull
  public final TextView tvDestTime;

  @NonNull
  public final TextView tvFromDetail;

  @NonNull
  public final TextView tvRecieverTitle;

  @NonNull
  public final TextView tvReqNumberDetail;

  private DialogMissionDoneBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull AppCompatEditText edtDescription,
      @NonNull LinearLayout linTop, @NonNull TextView tvDestDetail, @NonNull TextView tvDestTime,
      @NonNull TextView tvFromDetail, @NonNull TextView tvRecieverTitle,
      @NonNull TextView tvReqNumberDetail) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.edtDescription = edtDescription;
    this.linTop = linTop;
    this.tvDestDetail = tvDestDetail;
    this.tvDestTime = tvDestTime;
    this.tvFromDetail = tvFromDetail;
    this.tvRecieverTitle = tvRecieverTitle;
    this.tvReqNumberDetail = tvReqNumberDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionDoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; no parent layout params are applied and the caller attaches getRoot
    // where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissionDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false for the inflater; attachToParent is honored by addView below, which
    // requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.dialog_mission_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissionDoneBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // Each break stores the absent view's ID in id and skips the return, landing on the throw
    // after the block.
    missingId: {
      // Checked first, so if btnDone and edtDescription are both absent the message names btnDone.
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, R.id.btnDone);
      if (btnDone == null) {
        id = R.id.btnDone;
        break missingId;
      }

      // A view with this ID that is not an AppCompatEditText makes the assignment throw
      // ClassCastException, since the generic lookup result is cast to the declared type.
      AppCompatEditText edtDescription = ViewBindings.findChildViewById(rootView, R.id.edtDescription);
      if (edtDescription == null) {
        id = R.id.edtDescription;
        break missingId;
      }

      LinearLayout linTop = ViewBindings.findChildViewById(rootView, R.id.linTop);
      if (linTop == null) {
        id = R.id.linTop;
        break missingId;
      }

      TextView tvDestDetail = ViewBindings.findChildViewById(rootView, R.id.tvDestDetail);
      if (tvDestDetail == null) {
        id = R.id.tvDestDetail;
        break missingId;
      }

      TextView tvDestTime = ViewBindings.findChildViewById(rootView, R.id.tvDestTime);
      if (tvDestTime == null) {
        id = R.id.tvDestTime;
        break missingId;
      }

      TextView tvFromDetail = ViewBindings.findChildViewById(rootView, R.id.tvFromDetail);
      if (tvFromDetail == null) {
        id = R.id.tvFromDetail;
        break missingId;
      }

      TextView tvRecieverTitle = ViewBindings.findChildViewById(rootView, R.id.tvRecieverTitle);
      if (tvRecieverTitle == null) {
        id = R.id.tvRecieverTitle;
        break missingId;
      }

      TextView tvReqNumberDetail = ViewBindings.findChildViewById(rootView, R.id.tvReqNumberDetail);
      if (tvReqNumberDetail == null) {
        id = R.id.tvReqNumberDetail;
        break missingId;
      }

      // Arguments follow constructor order and five are TextViews, so a swap among them compiles
      // but binds the wrong views.
      return new DialogMissionDoneBinding((RelativeLayout) rootView, btnDone, edtDescription, linTop,
          tvDestDetail, tvDestTime, tvFromDetail, tvRecieverTitle, tvReqNumberDetail);
    }
    // Reached only through a break; the resource name tells which of the eight IDs the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
