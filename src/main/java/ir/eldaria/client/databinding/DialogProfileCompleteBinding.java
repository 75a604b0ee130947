/*
 * Binds the dialog_profile_complete layout to typed fields: a send button, five text inputs, two
 * images, a title container and a header text. inflate creates the tree and delegates to bind.
 * bind looks up the ten children one at a time and builds the object only if every lookup
 * succeeds. Otherwise it throws, naming the first absent ID.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

public final class DialogProfileCompleteBinding implements ViewBinding {
  /**
   * The root passed to bind, kept private and exposed through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSend;

  /**
   * The five input fields are AppCompatEditText. An element of another type under one of these IDs
   * fails with ClassCastException at its assignment in bind.
   */
  @NonNull
  public final AppCompatEditText edtAddress;

  @NonNull
  public final AppCompatEditText edtEmail;

  @NonNull
  public final AppCompatEditText edtFirstName;

  @NonNull
  public final AppCompatEditText edtHomePhone;

  @NonNull
  public final AppCompatEditText edtLastName;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHandler;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvHeader;

  /**
   * Reachable only through bind, which has already rejected any null view, so every field is
   * non-null once the object exists.
   */
  private DialogProfileCompleteBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSend, @NonNull AppCompatEditText edtAddress,
      @NonNull AppCompatEditText edtEmail, @NonNull AppCompatEditText edtFirstName,
      @NonNull AppCompatEditText edtHomePhone, @NonNull AppCompatEditText edtLastName,
      @NonNull ImageView imgClose, @NonNull ImageView imgHandler, @NonNull RelativeLayout relTitle,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.edtAddress = edtAddress;
    this.edtEmail = edtEmail;
    this.edtFirstName = edtFirstName;
    this.edtHomePhone = edtHomePhone;
    this.edtLastName = edtLastName;
    this.imgClose = imgClose;
    this.imgHandler = imgHandler;
    this.relTitle = relTitle;
    this.tvHeader = tvHeader;
  }

  /**
   * Returns the stored root unchanged. Repeated calls return the same instance.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching yields the root itself with parent-appropriate
    // layout params. The manual addView below then attaches it when asked.
    View root = inflater.inflate(R.layout.dialog_profile_complete, parent, false);
    // A true flag requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileCompleteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      // The order of these checks decides which ID is reported when more than one is missing:
      // btnSend is checked first and tvHeader last.
      id = R.id.btnSend;
      MaterialButton btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.edtAddress;
      AppCompatEditText edtAddress = ViewBindings.findChildViewById(rootView, id);
      if (edtAddress == null) {
        break missingId;
      }

      id = R.id.edtEmail;
      AppCompatEditText edtEmail = ViewBindings.findChildViewById(rootView, id);
      if (edtEmail == null) {
        break missingId;
      }

      id = R.id.edtFirstName;
      AppCompatEditText edtFirstName = ViewBindings.findChildViewById(rootView, id);
      if (edtFirstName == null) {
        break missingId;
      }

      id = R.id.edtHomePhone;
      AppCompatEditText edtHomePhone = ViewBindings.findChildViewById(rootView, id);
      if (edtHomePhone == null) {
        break missingId;
      }

      id = R.id.edtLastName;
      AppCompatEditText edtLastName = ViewBindings.findChildViewById(rootView, id);
      if (edtLastName == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgHandler;
      ImageView imgHandler = ViewBindings.findChildViewById(rootView, id);
      if (imgHandler == null) {
        break missingId;
      }

      id = R.id.relTitle;
      // relTitle is itself a RelativeLayout inside the root, found like any other child.
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Runs once all ten lookups succeed. The cast requires the root passed to bind to be a
      // RelativeLayout.
      return new DialogProfileCompleteBinding((RelativeLayout) rootView, btnSend, edtAddress,
          edtEmail, edtFirstName, edtHomePhone, edtLastName, imgClose, imgHandler, relTitle,
          tvHeader);
    }
    // id still holds the value of the lookup that failed. getResourceName converts it to a
    // readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
