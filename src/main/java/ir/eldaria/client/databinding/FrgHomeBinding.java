/*
 * Binds the layout R.layout.frg_home to typed fields: a MaterialButton, four CardViews, an
 * ImageView, an osmdroid MapView, three RadioButtons, a RadioGroup and four TextViews. inflate
 * builds the tree and passes its root to bind. bind looks up each of these fifteen views by id and
 * hands them, with the root, to the private constructor. If any view is absent, bind throws a
 * NullPointerException naming its id, so a returned binding has no null fields.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

import org.osmdroid.views.MapView;

public final class FrgHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnSubmitRequest;

  @NonNull
  public final CardView cardDestination;

  @NonNull
  public final CardView cardOrigin;

  @NonNull
  public final CardView cardRequest;

  @NonNull
  public final CardView cardStatus;

  @NonNull
  public final ImageView imgFakeMap;

  @NonNull
  public final MapView map;

  @NonNull
  public final RadioButton rbHeavy;

  @NonNull
  public final RadioButton rbNissan;

  @NonNull
  public final RadioButton rbWand;

  /**
   * bind checks only that this id and the three radio button ids each exist somewhere under the
   * root, not how those views nest.
   */
  @NonNull
  public final RadioGroup rgVehicleType;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDestination;

  @NonNull
  public final TextView tvOrigin;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only stores the references that bind has already checked; the root is kept separately from the
   * fifteen child views.
   */
  private FrgHomeBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnSubmitRequest,
      @NonNull CardView cardDestination, @NonNull CardView cardOrigin, @NonNull CardView cardRequest,
      @NonNull CardView cardStatus, @NonNull ImageView imgFakeMap, @NonNull MapView map,
      @NonNull RadioButton rbHeavy, @NonNull RadioButton rbNissan, @NonNull RadioButton rbWand,
      @NonNull RadioGroup rgVehicleType, @NonNull TextView tvDateTime,
      @NonNull TextView tvDestination, @NonNull TextView tvOrigin, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnSubmitRequest = btnSubmitRequest;
    this.cardDestination = cardDestination;
    this.cardOrigin = cardOrigin;
    this.cardRequest = cardRequest;
    this.cardStatus = cardStatus;
    this.imgFakeMap = imgFakeMap;
    this.map = map;
    this.rbHeavy = rbHeavy;
    this.rbNissan = rbNissan;
    this.rbWand = rbWand;
    this.rgVehicleType = rgVehicleType;
    this.tvDateTime = tvDateTime;
    this.tvDestination = tvDestination;
    this.tvOrigin = tvOrigin;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates without attaching, so the parent only gives the root its LayoutParams;
    // addView below does the attaching.
    View root = inflater.inflate(R.layout.frg_home, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still set to the id just
    // searched. Since lookups follow field order, a missing btnSubmitRequest is reported before
    // any other missing view.
    missingId: {
      id = R.id.btnSubmitRequest;
      // findChildViewById searches the root's descendants only. Its generic result is cast on
      // assignment, so a view of the wrong type under this id throws ClassCastException.
      MaterialButton btnSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRequest == null) {
        break missingId;
      }

      id = R.id.cardDestination;
      CardView cardDestination = ViewBindings.findChildViewById(rootView, id);
      if (cardDestination == null) {
        break missingId;
      }

      id = R.id.cardOrigin;
      CardView cardOrigin = ViewBindings.findChildViewById(rootView, id);
      if (cardOrigin == null) {
        break missingId;
      }

      id = R.id.cardRequest;
      CardView cardRequest = ViewBindings.findChildViewById(rootView, id);
      if (cardRequest == null) {
        break missingId;
      }

      id = R.id.cardStatus;
      CardView cardStatus = ViewBindings.findChildViewById(rootView, id);
      if (cardStatus == null) {
        break missingId;
      }

      id = R.id.imgFakeMap;
      ImageView imgFakeMap = ViewBindings.findChildViewById(rootView, id);
      if (imgFakeMap == null) {
        break missingId;
      }

      id = R.id.map;
      // The MapView is looked up like any other child. A layout that lacks it fails here even if
      // the ImageView above was found.
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.rbHeavy;
      RadioButton rbHeavy = ViewBindings.findChildViewById(rootView, id);
      if (rbHeavy == null) {
        break missingId;
      }

      id = R.id.rbNissan;
      RadioButton rbNissan = ViewBindings.findChildViewById(rootView, id);
      if (rbNissan == null) {
        break missingId;
      }

      id = R.id.rbWand;
      RadioButton rbWand = ViewBindings.findChildViewById(rootView, id);
      if (rbWand == null) {
        break missingId;
      }

      id = R.id.rgVehicleType;
      RadioGroup rgVehicleType = ViewBindings.findChildViewById(rootView, id);
      if (rgVehicleType == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDestination;
      TextView tvDestination = ViewBindings.findChildViewById(rootView, id);
      if (tvDestination == null) {
        break missingId;
      }

      id = R.id.tvOrigin;
      TextView tvOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvOrigin == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new FrgHomeBinding((RelativeLayout) rootView, btnSubmitRequest, cardDestination,
          cardOrigin, cardRequest, cardStatus, imgFakeMap, map, rbHeavy, rbNissan, rbWand,
          rgVehicleType, tvDateTime, tvDestination, tvOrigin, tvStatus);
    }
    // Turns the id left by the failed lookup into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
