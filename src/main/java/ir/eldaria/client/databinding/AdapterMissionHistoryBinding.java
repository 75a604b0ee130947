/*
 * Binds the adapter_mission_history layout, whose root is a LinearLayout, to one MaterialButton
 * and five TextViews held in public final fields. bind searches for them in the order
 * btnMissionMoreInfo, missionStatus, tvDateOfMission, tvFrom, tvReqNumber, tvTo. It stops at the
 * first id with no matching view and throws a NullPointerException carrying that id's resource
 * name. Both inflate overloads end in bind, so every instance has all six views.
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

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

public final class AdapterMissionHistoryBinding implements ViewBinding {
  /**
   * Root returned by getRoot; unlike some other bindings, it is not also exposed as a public
   * field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnMissionMoreInfo;

  @NonNull
  public final TextView missionStatus;

  @NonNull
  public final TextView tvDateOfMission;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvReqNumber;

  @NonNull
  public final TextView tvTo;

  /**
   * Private; bind is the only caller and passes each view in field order.
   */
  private AdapterMissionHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnMissionMoreInfo, @NonNull TextView missionStatus,
      @NonNull TextView tvDateOfMission, @NonNull TextView tvFrom, @NonNull TextView tvReqNumber,
      @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnMissionMoreInfo = btnMissionMoreInfo;
    this.missionStatus = missionStatus;
    this.tvDateOfMission = tvDateOfMission;
    this.tvFrom = tvFrom;
    this.tvReqNumber = tvReqNumber;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMissionHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMissionHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; a non-null parent only lends layout parameters, and the manual
    // addView below needs parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_mission_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMissionHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Leaving this block through any break skips the return, and id keeps the value of the failed
    // lookup for the message below.
    missingId: {
      id = R.id.btnMissionMoreInfo;
      MaterialButton btnMissionMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMissionMoreInfo == null) {
        break missingId;
      }

      id = R.id.missionStatus;
      TextView missionStatus = ViewBindings.findChildViewById(rootView, id);
      if (missionStatus == null) {
        break missingId;
      }

      id = R.id.tvDateOfMission;
      TextView tvDateOfMission = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfMission == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvReqNumber;
      TextView tvReqNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvReqNumber == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all six lookups succeed; a root of another type
      // then throws ClassCastException.
      return new AdapterMissionHistoryBinding((LinearLayout) rootView, btnMissionMoreInfo,
          missionStatus, tvDateOfMission, tvFrom, tvReqNumber, tvTo);
    }
    // getResourceName returns the package:type/entry form, so if only tvReqNumber were missing,
    // the message would end in id/tvReqNumber. When several views are missing, only the earliest
    // in lookup order is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
