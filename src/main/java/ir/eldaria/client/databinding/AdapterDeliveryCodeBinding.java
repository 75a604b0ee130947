/*
 * Binds the adapter_delivery_code layout, whose root is a LinearLayout, to an AppCompatEditText
 * edtCode and a TextView tvHintUser. layoutRoot is the root itself, cast rather than looked up.
 * Each instance comes from bind, which reports the first missing id.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldaria.client.R;

public final class AdapterDeliveryCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText edtCode;

  /**
   * Same object as rootView and getRoot; it is exposed publicly under this name.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  @NonNull
  public final TextView tvHintUser;

  private AdapterDeliveryCodeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText edtCode, @NonNull LinearLayout layoutRoot,
      @NonNull TextView tvHintUser) {
    this.rootView = rootView;
    this.edtCode = edtCode;
    this.layoutRoot = layoutRoot;
    this.tvHintUser = tvHintUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterDeliveryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDeliveryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means only layout parameters come from parent; attaching is done by hand, so
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_delivery_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterDeliveryCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.edtCode;
      AppCompatEditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      // Cast, not searched, so it cannot trigger the missing-view path. A root that is not a
      // LinearLayout throws ClassCastException here, after edtCode has been found.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.tvHintUser;
      TextView tvHintUser = ViewBindings.findChildViewById(rootView, id);
      if (tvHintUser == null) {
        break missingId;
      }

      return new AdapterDeliveryCodeBinding((LinearLayout) rootView, edtCode, layoutRoot,
          tvHintUser);
    }
    // If tvHintUser is absent, id still equals R.id.tvHintUser when the block is left, and
    // getResourceName turns it into a package:id/tvHintUser name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
