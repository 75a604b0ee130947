/*
 * Holds typed references to the views of the dialog_permission layout, so callers can reach them
 * without looking each one up. Both inflate overloads build the view tree and pass its root to
 * bind. bind resolves every required child by ID in a fixed order and only then calls the private
 * constructor. The result is all-or-nothing: each reference is final and set once, and if any one
 * child is absent, bind throws instead of returning a partial binding.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

public final class DialogPermissionBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is the same View object that was passed to
   * bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Callers read the public view fields directly. bind has already confirmed that each one is
   * non-null, so code using them needs no null checks after construction.
   */
  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final MaterialButton btnSetting;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgStatusActivity;

  @NonNull
  public final ImageView imgStatusBattery;

  @NonNull
  public final ImageView imgStatusGps;

  @NonNull
  public final ImageView imgStatusGpsBack;

  @NonNull
  public final ImageView imgStatusNotification;

  /**
   * These containers are typed as LinearLayout. If the layout element with this ID becomes another
   * view type, the assignment inside bind throws ClassCastException rather than reporting a
   * missing view.
   */
  @NonNull
  public final LinearLayout linActivity;

  @NonNull
  public final LinearLayout linBattery;

  @NonNull
  public final LinearLayout linGps;

  @NonNull
  public final LinearLayout linGpsBack;

  @NonNull
  public final LinearLayout linNotification;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvStatusActivity;

  @NonNull
  public final TextView tvStatusBack;

  @NonNull
  public final TextView tvStatusBattery;

  @NonNull
  public final TextView tvStatusGps;

  @NonNull
  public final TextView tvStatusNotification;

  /**
   * Private, so instances come only from bind, which checks every argument before this runs. The
   * constructor itself checks nothing and just stores the references.
   */
  private DialogPermissionBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnHelp,
      @NonNull MaterialButton btnSetting, @NonNull ImageView imgClose,
      @NonNull ImageView imgStatusActivity, @NonNull ImageView imgStatusBattery,
      @NonNull ImageView imgStatusGps, @NonNull ImageView imgStatusGpsBack,
      @NonNull ImageView imgStatusNotification, @NonNull LinearLayout linActivity,
      @NonNull LinearLayout linBattery, @NonNull LinearLayout linGps,
      @NonNull LinearLayout linGpsBack, @NonNull LinearLayout linNotification,
      @NonNull TextView tvHeader, @NonNull TextView tvStatusActivity, @NonNull TextView tvStatusBack,
      @NonNull TextView tvStatusBattery, @NonNull TextView tvStatusGps,
      @NonNull TextView tvStatusNotification) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnSetting = btnSetting;
    this.imgClose = imgClose;
    this.imgStatusActivity = imgStatusActivity;
    this.imgStatusBattery = imgStatusBattery;
    this.imgStatusGps = imgStatusGps;
    this.imgStatusGpsBack = imgStatusGpsBack;
    this.imgStatusNotification = imgStatusNotification;
    this.linActivity = linActivity;
    this.linBattery = linBattery;
    this.linGps = linGps;
    this.linGpsBack = linGpsBack;
    this.linNotification = linNotification;
    this.tvHeader = tvHeader;
    this.tvStatusActivity = tvStatusActivity;
    this.tvStatusBack = tvStatusBack;
    this.tvStatusBattery = tvStatusBattery;
    this.tvStatusGps = tvStatusGps;
    this.tvStatusNotification = tvStatusNotification;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers can use layout-specific
   * methods without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build layout params for, so the root's
    // layout_* attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root instead of the parent. The parent
    // is still passed so the root gets layout params that match that container.
    View root = inflater.inflate(R.layout.dialog_permission, parent, false);
    // Attaching is done by hand after inflation. Passing true with a null parent throws at
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind gets the inflated root whether or not it was attached, so the lookups search the same
    // subtree in both cases.
    return bind(root);
  }

  @NonNull
  public static DialogPermissionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor call and
    // reaches the error path with id still holding the failed lookup's value.
    missingId: {
      // Lookups run in this order. If several views are absent, only the first one in this
      // sequence is named; for example, a layout missing both btnHelp and tvHeader reports
      // btnHelp.
      id = R.id.btnHelp;
      MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      MaterialButton btnSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnSetting == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgStatusActivity;
      ImageView imgStatusActivity = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusActivity == null) {
        break missingId;
      }

      id = R.id.imgStatusBattery;
      ImageView imgStatusBattery = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusBattery == null) {
        break missingId;
      }

      id = R.id.imgStatusGps;
      ImageView imgStatusGps = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusGps == null) {
        break missingId;
      }

      id = R.id.imgStatusGpsBack;
      ImageView imgStatusGpsBack = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusGpsBack == null) {
        break missingId;
      }

      id = R.id.imgStatusNotification;
      ImageView imgStatusNotification = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusNotification == null) {
        break missingId;
      }

      id = R.id.linActivity;
      LinearLayout linActivity = ViewBindings.findChildViewById(rootView, id);
      if (linActivity == null) {
        break missingId;
      }

      id = R.id.linBattery;
      LinearLayout linBattery = ViewBindings.findChildViewById(rootView, id);
      if (linBattery == null) {
        break missingId;
      }

      id = R.id.linGps;
      LinearLayout linGps = ViewBindings.findChildViewById(rootView, id);
      if (linGps == null) {
        break missingId;
      }

      id = R.id.linGpsBack;
      LinearLayout linGpsBack = ViewBindings.findChildViewById(rootView, id);
      if (linGpsBack == null) {
        break missingId;
      }

      id = R.id.linNotification;
      LinearLayout linNotification = ViewBindings.findChildViewById(rootView, id);
      if (linNotification == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvStatusActivity;
      TextView tvStatusActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusActivity == null) {
        break missingId;
      }

      id = R.id.tvStatusBack;
      TextView tvStatusBack = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBack == null) {
        break missingId;
      }

      id = R.id.tvStatusBattery;
      TextView tvStatusBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBattery == null) {
        break missingId;
      }

      id = R.id.tvStatusGps;
      TextView tvStatusGps = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusGps == null) {
        break missingId;
      }

      id = R.id.tvStatusNotification;
      TextView tvStatusNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusNotification == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed. The cast throws ClassCastException if the
      // passed root is not a RelativeLayout.
      return new DialogPermissionBinding((RelativeLayout) rootView, btnHelp, btnSetting, imgClose,
          imgStatusActivity, imgStatusBattery, imgStatusGps, imgStatusGpsBack, imgStatusNotification,
          linActivity, linBattery, linGps, linGpsBack, linNotification, tvHeader, tvStatusActivity,
          tvStatusBack, tvStatusBattery, tvStatusGps, tvStatusNotification);
    }
    // Turns the integer ID into its full resource name, such as ir.eldaria.client:id/tvStatusGps,
    // so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is not caught here, so a layout without a required view makes the caller's
    // inflate or bind call fail immediately.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
