/*
 * Exposes the dialog_profile_select_setting layout as six typed view fields plus its
 * RelativeLayout root. inflate builds the tree and hands it to bind, which checks each child by ID
 * and constructs the binding only when all six are present. A missing child ends bind with an
 * exception naming that ID.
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

public final class DialogProfileSelectSettingBinding implements ViewBinding {
  /**
   * Same object that bind received, cast to RelativeLayout; returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgHandler;

  @NonNull
  public final ImageView imgNote;

  @NonNull
  public final RelativeLayout relTitle;

  /**
   * relVehicleInfo and relTitle are both RelativeLayout children. The cast at their assignment in
   * bind fails if either becomes another view type.
   */
  @NonNull
  public final RelativeLayout relVehicleInfo;

  @NonNull
  public final TextView tvHeader;

  /**
   * Only bind calls this, after confirming that none of the six views is null.
   */
  private DialogProfileSelectSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgClose, @NonNull ImageView imgHandler, @NonNull ImageView imgNote,
      @NonNull RelativeLayout relTitle, @NonNull RelativeLayout relVehicleInfo,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgHandler = imgHandler;
    this.imgNote = imgNote;
    this.relTitle = relTitle;
    this.relVehicleInfo = relVehicleInfo;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileSelectSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileSelectSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false returns the inflated root, not the parent, so bind
    // always receives this layout's root.
    View root = inflater.inflate(R.layout.dialog_profile_select_setting, parent, false);
    // Attaching happens only on request, and then parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileSelectSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Breaking out of this block on the first null skips the constructor call, leaving id set to
    // that lookup's ID for the error message.
    missingId: {
      // imgClose is checked first. If it and imgNote are both absent, imgClose is the one
      // reported.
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

      id = R.id.imgNote;
      ImageView imgNote = ViewBindings.findChildViewById(rootView, id);
      if (imgNote == null) {
        break missingId;
      }

      id = R.id.relTitle;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.relVehicleInfo;
      RelativeLayout relVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (relVehicleInfo == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only when all six lookups found their views.
      return new DialogProfileSelectSettingBinding((RelativeLayout) rootView, imgClose, imgHandler,
          imgNote, relTitle, relVehicleInfo, tvHeader);
    }
    // Resolves the failed integer ID to a name such as ir.eldaria.client:id/imgNote.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
