/*
 * Binds the custom_ui_notification_fix layout, whose only required child is customToolbar. inflate
 * builds the tree and hands the root to bind. bind finds that child by id and stores it with the
 * root through the private constructor.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldaria.client.R;

public final class CustomUiNotificationFixBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A child of the root found by id, unlike customToolbar in CustomUiNotificationBinding, which is
   * the root itself.
   */
  @NonNull
  public final RelativeLayout customToolbar;

  private CustomUiNotificationFixBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customToolbar) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUiNotificationFixBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUiNotificationFixBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_ui_notification_fix, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUiNotificationFixBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.customToolbar;
      // This is the only lookup, so whenever the block is left, id is R.id.customToolbar.
      RelativeLayout customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after the child is found, so a wrong root type fails
      // here with ClassCastException.
      return new CustomUiNotificationFixBinding((LinearLayout) rootView, customToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
