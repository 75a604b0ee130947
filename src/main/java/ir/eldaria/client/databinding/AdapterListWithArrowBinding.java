/*
 * Binds the adapter_list_with_arrow layout: a RelativeLayout root holding an ImageView imgClose
 * and a TextView text. layoutRoot repeats the root under a public name. Lookups run in a fixed
 * order, and the first missing id ends bind with a NullPointerException.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldaria.client.R;

public final class AdapterListWithArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * Refers to the same view as the private rootView returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView text;

  private AdapterListWithArrowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull RelativeLayout layoutRoot, @NonNull TextView text) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.layoutRoot = layoutRoot;
    this.text = text;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterListWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterListWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only provides layout parameters, because attaching happens on the
    // next line. That line requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_list_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterListWithArrowBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      // The root itself, cast rather than looked up; a non-RelativeLayout root throws
      // ClassCastException after imgClose is found.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      return new AdapterListWithArrowBinding((RelativeLayout) rootView, imgClose, layoutRoot,
          text);
    }
    // If text is missing, id still holds R.id.text, so the message ends in id/text; imgClose is
    // checked first and would be reported instead if both are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
