/*
 * Gives typed references to the six views of the dialog_delivery_code layout, among them a button,
 * a close image and a RecyclerView. inflate builds the layout and passes its root to bind, and
 * bind can also take a root inflated elsewhere. bind finds each required id in order and builds an
 * instance only if all six exist. Otherwise it throws, naming the first missing id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

public final class DialogDeliveryCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final RelativeLayout linTop;

  @NonNull
  public final RecyclerView recyclerMission;

  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final TextView tvHeader;

  /**
   * Private so every instance comes from a bind that found all six views. linTop and relTop are
   * both RelativeLayouts, so swapping them in the argument list would compile without error.
   */
  private DialogDeliveryCodeBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnLogin, @NonNull ImageView imgClose, @NonNull RelativeLayout linTop,
      @NonNull RecyclerView recyclerMission, @NonNull RelativeLayout relTop,
      @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.imgClose = imgClose;
    this.linTop = linTop;
    this.recyclerMission = recyclerMission;
    this.relTop = relTop;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeliveryCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root, not parent. The parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.dialog_delivery_code, parent, false);
    // A null parent with attachToParent set throws NullPointerException at addView, before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDeliveryCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.btnLogin;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linTop;
      // Declared as RelativeLayout here, so the layout's view with this id must be a
      // RelativeLayout or the assignment throws ClassCastException.
      RelativeLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.recyclerMission;
      RecyclerView recyclerMission = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMission == null) {
        break missingId;
      }

      id = R.id.relTop;
      RelativeLayout relTop = ViewBindings.findChildViewById(rootView, id);
      if (relTop == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The cast requires the layout's top element to
      // be a RelativeLayout.
      return new DialogDeliveryCodeBinding((RelativeLayout) rootView, btnLogin, imgClose, linTop,
          recyclerMission, relTop, tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
