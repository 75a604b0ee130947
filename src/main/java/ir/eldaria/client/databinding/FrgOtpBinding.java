/*
 * Gives typed access to the views of the frg_otp layout: two buttons, a code entry field, a logo,
 * a card and several text labels. inflate builds the tree from the layout and passes it to bind.
 * bind resolves ten children by id in a fixed order and stops at the first one that is missing,
 * throwing a NullPointerException with that view's resource name. The root, which must be a
 * RelativeLayout, is stored twice: as the private root and as the public rooView field. Fields are
 * final and set only by the constructor.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.eldaria.client.R;

public final class FrgOtpBinding implements ViewBinding {
  /**
   * Returned by getRoot, and refers to the same view as rooView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnSendCode;

  @NonNull
  public final CardView crdTop;

  @NonNull
  public final AppCompatEditText edtOtp;

  @NonNull
  public final CircleImageView imgLogo;

  /**
   * Not a looked-up child: bind assigns the root view here, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout rooView;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvBackToEdit;

  @NonNull
  public final TextView tvCodeRemain;

  @NonNull
  public final TextView tvHintUser;

  @NonNull
  public final TextView tvTimer;

  private FrgOtpBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnSendCode, @NonNull CardView crdTop,
      @NonNull AppCompatEditText edtOtp, @NonNull CircleImageView imgLogo,
      @NonNull RelativeLayout rooView, @NonNull TextView tvAppName, @NonNull TextView tvBackToEdit,
      @NonNull TextView tvCodeRemain, @NonNull TextView tvHintUser, @NonNull TextView tvTimer) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.crdTop = crdTop;
    this.edtOtp = edtOtp;
    this.imgLogo = imgLogo;
    this.rooView = rooView;
    this.tvAppName = tvAppName;
    this.tvBackToEdit = tvBackToEdit;
    this.tvCodeRemain = tvCodeRemain;
    this.tvHintUser = tvHintUser;
    this.tvTimer = tvTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so attaching the returned root is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgOtpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is honoured by the explicit addView below, not by the inflater, and it needs
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.frg_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgOtpBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first writes its id to id. A break therefore reports the exact view that
    // failed, and the views after it are never searched.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnSendCode;
      MaterialButton btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.crdTop;
      CardView crdTop = ViewBindings.findChildViewById(rootView, id);
      if (crdTop == null) {
        break missingId;
      }

      id = R.id.edtOtp;
      AppCompatEditText edtOtp = ViewBindings.findChildViewById(rootView, id);
      if (edtOtp == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // Taken from the root by a cast instead of a search, so it is never reported as missing. A
      // root of another type fails here with ClassCastException.
      RelativeLayout rooView = (RelativeLayout) rootView;

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvBackToEdit;
      TextView tvBackToEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvBackToEdit == null) {
        break missingId;
      }

      id = R.id.tvCodeRemain;
      TextView tvCodeRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeRemain == null) {
        break missingId;
      }

      id = R.id.tvHintUser;
      TextView tvHintUser = ViewBindings.findChildViewById(rootView, id);
      if (tvHintUser == null) {
        break missingId;
      }

      id = R.id.tvTimer;
      TextView tvTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      return new FrgOtpBinding((RelativeLayout) rootView, btnLogin, btnSendCode, crdTop, edtOtp,
          imgLogo, rooView, tvAppName, tvBackToEdit, tvCodeRemain, tvHintUser, tvTimer);
    }
    // Uses the resource name of the last id tried. For example, a layout lacking only tvTimer
    // passes nine lookups and then yields a message ending in tvTimer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
