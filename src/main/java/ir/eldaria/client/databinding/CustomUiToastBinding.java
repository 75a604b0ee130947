/*
 * Binds the custom_ui_toast layout to typed fields. inflate builds the tree and passes its root to
 * bind. bind finds the text child by id and treats the root itself as toastLayoutRoot, and the
 * result holds just these references.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldaria.client.R;

public final class CustomUiToastBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  /**
   * The same object as rootView, set from the root in bind rather than looked up.
   */
  @NonNull
  public final LinearLayout toastLayoutRoot;

  private CustomUiToastBinding(@NonNull LinearLayout rootView, @NonNull TextView text,
      @NonNull LinearLayout toastLayoutRoot) {
    this.rootView = rootView;
    this.text = text;
    this.toastLayoutRoot = toastLayoutRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUiToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUiToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_ui_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUiToastBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // text is the only lookup, so a failure always reports R.id.text.
      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root is cast only after text is found, so with a non-LinearLayout root, a missing text
      // view is still reported first.
      LinearLayout toastLayoutRoot = (LinearLayout) rootView;

      return new CustomUiToastBinding((LinearLayout) rootView, text, toastLayoutRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
