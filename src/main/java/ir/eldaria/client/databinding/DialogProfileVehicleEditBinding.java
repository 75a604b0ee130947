/*
 * Holds typed references to the views of the dialog_profile_vehicle_edit layout, so callers need
 * no view lookups of their own. inflate creates the layout and passes its root to bind. bind looks
 * up seventeen child ids in a fixed order and builds the binding only when every one is found. The
 * first id that is missing ends the search and is reported by resource name in a
 * NullPointerException, so a binding that exists always has all its views. getRoot returns the
 * layout's root RelativeLayout.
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

/**
 * Typed handles to the views of the dialog_profile_vehicle_edit layout.
 */
public final class DialogProfileVehicleEditBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; the layout's root must be a RelativeLayout, because
   * bind casts it to one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public view field is set once by the constructor and is never null, since bind checks
   * every lookup before building the object.
   */
  @NonNull
  public final MaterialButton btnSubmit;

  @NonNull
  public final AppCompatEditText edtCapacity;

  @NonNull
  public final AppCompatEditText edtChassisCode;

  @NonNull
  public final AppCompatEditText edtDescription;

  @NonNull
  public final AppCompatEditText edtEngineCode;

  @NonNull
  public final AppCompatEditText edtEngineVolume;

  @NonNull
  public final AppCompatEditText edtNationalCode;

  @NonNull
  public final AppCompatEditText edtRegCode;

  @NonNull
  public final AppCompatEditText edtRegCode3;

  @NonNull
  public final AppCompatEditText edtRegCode5;

  @NonNull
  public final AppCompatEditText edtVehicleColor;

  @NonNull
  public final AppCompatEditText edtVehicleModel;

  @NonNull
  public final AppCompatEditText edtVehicleType;

  @NonNull
  public final AppCompatEditText edtVinCode;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private DialogProfileVehicleEditBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnSubmit, @NonNull AppCompatEditText edtCapacity,
      @NonNull AppCompatEditText edtChassisCode, @NonNull AppCompatEditText edtDescription,
      @NonNull AppCompatEditText edtEngineCode, @NonNull AppCompatEditText edtEngineVolume,
      @NonNull AppCompatEditText edtNationalCode, @NonNull AppCompatEditText edtRegCode,
      @NonNull AppCompatEditText edtRegCode3, @NonNull AppCompatEditText edtRegCode5,
      @NonNull AppCompatEditText edtVehicleColor, @NonNull AppCompatEditText edtVehicleModel,
      @NonNull AppCompatEditText edtVehicleType, @NonNull AppCompatEditText edtVinCode,
      @NonNull ImageView imgClose, @NonNull RelativeLayout relTitle, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.edtCapacity = edtCapacity;
    this.edtChassisCode = edtChassisCode;
    this.edtDescription = edtDescription;
    this.edtEngineCode = edtEngineCode;
    this.edtEngineVolume = edtEngineVolume;
    this.edtNationalCode = edtNationalCode;
    this.edtRegCode = edtRegCode;
    this.edtRegCode3 = edtRegCode3;
    this.edtRegCode5 = edtRegCode5;
    this.edtVehicleColor = edtVehicleColor;
    this.edtVehicleModel = edtVehicleModel;
    this.edtVehicleType = edtVehicleType;
    this.edtVinCode = edtVinCode;
    this.imgClose = imgClose;
    this.relTitle = relTitle;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileVehicleEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not resolved against any
    // container and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileVehicleEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so bind always receives the
    // inflated root and not the parent; with attachToParent true, a null parent makes
    // parent.addView throw a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_profile_vehicle_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileVehicleEditBinding bind(@NonNull View rootView) {
    // Holds the id looked up last, so after a break it names the view that was not found.
    int id;
    // Labeled block: any break jumps past the return to the error code below, so the code after
    // the block runs only when a view is missing.
    missingId: {
      id = R.id.btnSubmit;
      // findChildViewById returns null when no descendant of rootView has this id, which triggers
      // the break.
      MaterialButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.edtCapacity;
      AppCompatEditText edtCapacity = ViewBindings.findChildViewById(rootView, id);
      if (edtCapacity == null) {
        break missingId;
      }

      id = R.id.edtChassisCode;
      AppCompatEditText edtChassisCode = ViewBindings.findChildViewById(rootView, id);
      if (edtChassisCode == null) {
        break missingId;
      }

      id = R.id.edtDescription;
      AppCompatEditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edtEngineCode;
      AppCompatEditText edtEngineCode = ViewBindings.findChildViewById(rootView, id);
      if (edtEngineCode == null) {
        break missingId;
      }

      id = R.id.edtEngineVolume;
      AppCompatEditText edtEngineVolume = ViewBindings.findChildViewById(rootView, id);
      if (edtEngineVolume == null) {
        break missingId;
      }

      id = R.id.edtNationalCode;
      AppCompatEditText edtNationalCode = ViewBindings.findChildViewById(rootView, id);
      if (edtNationalCode == null) {
        break missingId;
      }

      id = R.id.edtRegCode;
      AppCompatEditText edtRegCode = ViewBindings.findChildViewById(rootView, id);
      if (edtRegCode == null) {
        break missingId;
      }

      id = R.id.edtRegCode3;
      AppCompatEditText edtRegCode3 = ViewBindings.findChildViewById(rootView, id);
      if (edtRegCode3 == null) {
        break missingId;
      }

      id = R.id.edtRegCode5;
      AppCompatEditText edtRegCode5 = ViewBindings.findChildViewById(rootView, id);
      if (edtRegCode5 == null) {
        break missingId;
      }

      id = R.id.edtVehicleColor;
      AppCompatEditText edtVehicleColor = ViewBindings.findChildViewById(rootView, id);
      if (edtVehicleColor == null) {
        break missingId;
      }

      id = R.id.edtVehicleModel;
      AppCompatEditText edtVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (edtVehicleModel == null) {
        break missingId;
      }

      id = R.id.edtVehicleType;
      AppCompatEditText edtVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (edtVehicleType == null) {
        break missingId;
      }

      id = R.id.edtVinCode;
      AppCompatEditText edtVinCode = ViewBindings.findChildViewById(rootView, id);
      if (edtVinCode == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.relTitle;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Casts the root to RelativeLayout; a layout with another root type throws
      // ClassCastException here.
      return new DialogProfileVehicleEditBinding((RelativeLayout) rootView, btnSubmit, edtCapacity,
          edtChassisCode, edtDescription, edtEngineCode, edtEngineVolume, edtNationalCode,
          edtRegCode, edtRegCode3, edtRegCode5, edtVehicleColor, edtVehicleModel, edtVehicleType,
          edtVinCode, imgClose, relTitle, tvHeader);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message; an id
    // the resources do not know throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
