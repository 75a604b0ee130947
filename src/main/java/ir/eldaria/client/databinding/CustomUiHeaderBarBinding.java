/*
 * Gives typed access to the views of the custom_ui_header_bar layout. The inflate overloads build
 * the tree from that layout and pass its root to bind. bind finds seven required children by id
 * and stores them through the private constructor, and the object keeps no other state.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldaria.client.R;

public final class CustomUiHeaderBarBinding implements ViewBinding {
  /**
   * getRoot returns this. bind casts the supplied root to LinearLayout only after all seven
   * lookups pass.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final ImageView imgNotif;

  @NonNull
  public final ImageView imgReCenter;

  @NonNull
  public final ProgressBar progressStatus;

  @NonNull
  public final ProgressBar progressTimer;

  @NonNull
  public final TextView tvHeader;

  /**
   * Arguments are positional, and several share the ImageView and ProgressBar types, so their
   * order must match the call in bind.
   */
  private CustomUiHeaderBarBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLocation,
      @NonNull ImageView imgMenu, @NonNull ImageView imgNotif, @NonNull ImageView imgReCenter,
      @NonNull ProgressBar progressStatus, @NonNull ProgressBar progressTimer,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.imgLocation = imgLocation;
    this.imgMenu = imgMenu;
    this.imgNotif = imgNotif;
    this.imgReCenter = imgReCenter;
    this.progressStatus = progressStatus;
    this.progressTimer = progressTimer;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUiHeaderBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUiHeaderBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout's own root, not the parent, comes back. The
    // parent only lends layout params.
    View root = inflater.inflate(R.layout.custom_ui_header_bar, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up imgLocation through tvHeader in order and stops at the first id not found. That id is
   * named in the thrown message, so two missing views report only the earlier one.
   */
  @NonNull
  public static CustomUiHeaderBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.imgLocation;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgMenu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.imgNotif;
      ImageView imgNotif = ViewBindings.findChildViewById(rootView, id);
      if (imgNotif == null) {
        break missingId;
      }

      id = R.id.imgReCenter;
      ImageView imgReCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgReCenter == null) {
        break missingId;
      }

      id = R.id.progressStatus;
      ProgressBar progressStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.progressTimer;
      ProgressBar progressTimer = ViewBindings.findChildViewById(rootView, id);
      if (progressTimer == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, so the binding's fields are all set.
      return new CustomUiHeaderBarBinding((LinearLayout) rootView, imgLocation, imgMenu, imgNotif,
          imgReCenter, progressStatus, progressTimer, tvHeader);
    }
    // getResourceName converts the id left in id into its package:type/entry name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
