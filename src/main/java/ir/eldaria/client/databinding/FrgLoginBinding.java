/*
 * Binds the layout R.layout.frg_login, which has a RelativeLayout root, to typed fields. inflate
 * builds the tree and passes its root to bind. bind finds six descendants by id and uses the root
 * itself as relMain, because descendant lookup never matches the root, and then calls the private
 * constructor. If a descendant is missing, bind throws a NullPointerException naming its id.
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

public final class FrgLoginBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final CardView crdTop;

  @NonNull
  public final AppCompatEditText edtMobile;

  /**
   * A CircleImageView from an external library, found by id like the other views.
   */
  @NonNull
  public final CircleImageView imgLogo;

  /**
   * The same object as rootView, so getRoot and relMain are interchangeable.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvHintUser;

  private FrgLoginBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnLogin,
      @NonNull CardView crdTop, @NonNull AppCompatEditText edtMobile, @NonNull CircleImageView imgLogo,
      @NonNull RelativeLayout relMain, @NonNull TextView tvAppName, @NonNull TextView tvHintUser) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.crdTop = crdTop;
    this.edtMobile = edtMobile;
    this.imgLogo = imgLogo;
    this.relMain = relMain;
    this.tvAppName = tvAppName;
    this.tvHintUser = tvHintUser;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies LayoutParams for the root; attaching is done separately below.
    View root = inflater.inflate(R.layout.frg_login, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgLoginBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and break at the first null, leaving id set to the missing view's
    // id.
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.crdTop;
      CardView crdTop = ViewBindings.findChildViewById(rootView, id);
      if (crdTop == null) {
        break missingId;
      }

      id = R.id.edtMobile;
      // The result is cast to AppCompatEditText on assignment, so a different view type under this
      // id throws ClassCastException, not the NullPointerException below.
      AppCompatEditText edtMobile = ViewBindings.findChildViewById(rootView, id);
      if (edtMobile == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      // The root view itself is the main layout.
      RelativeLayout relMain = (RelativeLayout) rootView;

      // After the relMain cast, id still names imgLogo. It is reset here before the search, so a
      // failure reports tvAppName.
      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvHintUser;
      TextView tvHintUser = ViewBindings.findChildViewById(rootView, id);
      if (tvHintUser == null) {
        break missingId;
      }

      // relMain and the first argument are the same root object, passed twice.
      return new FrgLoginBinding((RelativeLayout) rootView, btnLogin, crdTop, edtMobile, imgLogo,
          relMain, tvAppName, tvHintUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
