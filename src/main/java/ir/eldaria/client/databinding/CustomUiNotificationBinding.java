/*
 * Binds the custom_ui_notification layout to typed fields. inflate builds the tree from that
 * layout and passes the root to bind, which finds three children by id and treats the root itself
 * as customToolbar. The result holds only these references.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldaria.client.R;

public final class CustomUiNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView: bind takes it from the root itself, not from a lookup.
   */
  @NonNull
  public final LinearLayout customToolbar;

  @NonNull
  public final TextView notifDetail;

  @NonNull
  public final ImageView notifIcon;

  @NonNull
  public final TextView notifTitle;

  private CustomUiNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout customToolbar, @NonNull TextView notifDetail,
      @NonNull ImageView notifIcon, @NonNull TextView notifTitle) {
    this.rootView = rootView;
    this.customToolbar = customToolbar;
    this.notifDetail = notifDetail;
    this.notifIcon = notifIcon;
    this.notifTitle = notifTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomUiNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUiNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_ui_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomUiNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // The root needs no lookup and cannot be missing, so it is cast directly. A root that is not
      // a LinearLayout throws ClassCastException here, before any id is checked.
      LinearLayout customToolbar = (LinearLayout) rootView;

      // Checked in the order notifDetail, notifIcon, notifTitle. The first one absent is the id
      // reported.
      id = R.id.notifDetail;
      TextView notifDetail = ViewBindings.findChildViewById(rootView, id);
      if (notifDetail == null) {
        break missingId;
      }

      id = R.id.notifIcon;
      ImageView notifIcon = ViewBindings.findChildViewById(rootView, id);
      if (notifIcon == null) {
        break missingId;
      }

      id = R.id.notifTitle;
      TextView notifTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifTitle == null) {
        break missingId;
      }

      // rootView and customToolbar are passed the same view, so both fields refer to one object.
      return new CustomUiNotificationBinding((LinearLayout) rootView, customToolbar, notifDetail,
          notifIcon, notifTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
