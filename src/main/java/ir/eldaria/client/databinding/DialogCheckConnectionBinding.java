/*
 * Gives typed references to 28 views of the dialog_check_connection layout, so callers can drive
 * its button, cards, status images, progress bar and texts without repeated id lookups. There are
 * two entry paths: inflate builds the layout and then passes the new root to bind, while bind
 * alone accepts a root inflated elsewhere. bind looks up the 28 required child ids one after
 * another and builds an instance only when all of them are found. Otherwise it throws, naming the
 * first id that was missing. The references are fixed once the object exists.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

/**
 * Implementing ViewBinding lets generic code reach the layout through getRoot. The public view
 * fields are final and set only by the private constructor, so they cannot be swapped after
 * binding.
 */
public final class DialogCheckConnectionBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its RelativeLayout type matches the cast in
   * bind, so the layout's top element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnAccept;

  @NonNull
  public final CardView crdCenter;

  @NonNull
  public final CardView crdGps;

  @NonNull
  public final CardView crdOnline;

  @NonNull
  public final CardView crdOrder;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgStatus;

  @NonNull
  public final ImageView imgStatusGps;

  @NonNull
  public final ImageView imgStatusOrder;

  @NonNull
  public final ImageView imgStatusServer;

  @NonNull
  public final LinearLayout linCenterStatus;

  @NonNull
  public final LinearLayout linCompleteProfile;

  @NonNull
  public final LinearLayout linGpsStatus;

  @NonNull
  public final LinearLayout linOrderStatus;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvCenterNone;

  @NonNull
  public final TextView tvCenterStatus;

  @NonNull
  public final TextView tvCenterStatusDetail;

  @NonNull
  public final TextView tvGpsNone;

  @NonNull
  public final TextView tvGpsStatus;

  @NonNull
  public final TextView tvGpsStatusDetail;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvOnline;

  @NonNull
  public final TextView tvOrderNone;

  @NonNull
  public final TextView tvOrderStatus;

  @NonNull
  public final TextView tvOrderStatusDetail;

  @NonNull
  public final TextView tvStartOnline;

  /**
   * Private so that bind is the only route to an instance, which means every field refers to a
   * view the lookup actually found. The argument order must match the call in bind exactly: many
   * parameters share a type, for example twelve TextViews, so a swapped pair would still compile
   * and silently bind the wrong views.
   */
  private DialogCheckConnectionBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnAccept, @NonNull CardView crdCenter, @NonNull CardView crdGps,
      @NonNull CardView crdOnline, @NonNull CardView crdOrder, @NonNull ImageView imgBack,
      @NonNull ImageView imgStatus, @NonNull ImageView imgStatusGps,
      @NonNull ImageView imgStatusOrder, @NonNull ImageView imgStatusServer,
      @NonNull LinearLayout linCenterStatus, @NonNull LinearLayout linCompleteProfile,
      @NonNull LinearLayout linGpsStatus, @NonNull LinearLayout linOrderStatus,
      @NonNull ProgressBar progress, @NonNull RelativeLayout relTitle,
      @NonNull TextView tvCenterNone, @NonNull TextView tvCenterStatus,
      @NonNull TextView tvCenterStatusDetail, @NonNull TextView tvGpsNone,
      @NonNull TextView tvGpsStatus, @NonNull TextView tvGpsStatusDetail,
      @NonNull TextView tvHeader, @NonNull TextView tvOnline, @NonNull TextView tvOrderNone,
      @NonNull TextView tvOrderStatus, @NonNull TextView tvOrderStatusDetail,
      @NonNull TextView tvStartOnline) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.crdCenter = crdCenter;
    this.crdGps = crdGps;
    this.crdOnline = crdOnline;
    this.crdOrder = crdOrder;
    this.imgBack = imgBack;
    this.imgStatus = imgStatus;
    this.imgStatusGps = imgStatusGps;
    this.imgStatusOrder = imgStatusOrder;
    this.imgStatusServer = imgStatusServer;
    this.linCenterStatus = linCenterStatus;
    this.linCompleteProfile = linCompleteProfile;
    this.linGpsStatus = linGpsStatus;
    this.linOrderStatus = linOrderStatus;
    this.progress = progress;
    this.relTitle = relTitle;
    this.tvCenterNone = tvCenterNone;
    this.tvCenterStatus = tvCenterStatus;
    this.tvCenterStatusDetail = tvCenterStatusDetail;
    this.tvGpsNone = tvGpsNone;
    this.tvGpsStatus = tvGpsStatus;
    this.tvGpsStatusDetail = tvGpsStatusDetail;
    this.tvHeader = tvHeader;
    this.tvOnline = tvOnline;
    this.tvOrderNone = tvOrderNone;
    this.tvOrderStatus = tvOrderStatus;
    this.tvOrderStatusDetail = tvOrderStatusDetail;
    this.tvStartOnline = tvStartOnline;
  }

  /**
   * Returns the root that bind received, narrowed from View to RelativeLayout through a covariant
   * return, so callers get the concrete type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the inflater has no container to build layout params from and the
   * root's own layout_ size attributes are not applied. The caller must add getRoot() to a
   * container or window itself.
   */
  @NonNull
  public static DialogCheckConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so it can generate matching layout params.
    // attachToRoot stays false so the call returns the layout's own root instead of parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.dialog_check_connection, parent, false);
    // Attaching is done here by hand after inflation. When attachToParent is true, parent must be
    // non-null, since a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a missing id throws only after the view has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts a root produced by inflate or inflated by any other means. It neither inflates nor
   * attaches and only reads the view tree.
   */
  @NonNull
  public static DialogCheckConnectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Lookups run in a fixed order and the first miss ends the block, so only one id is ever
    // reported. If both crdGps and tvHeader were absent, crdGps fails at the third lookup and is
    // named, and tvHeader is never reached.
    missingId: {
      id = R.id.btnAccept;
      // findChildViewById returns null when no view carries the id. Its generic result is cast to
      // the declared type on assignment, so a view found with the right id but a different class
      // throws ClassCastException here rather than reaching the missing-id error.
      MaterialButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.crdCenter;
      CardView crdCenter = ViewBindings.findChildViewById(rootView, id);
      if (crdCenter == null) {
        break missingId;
      }

      id = R.id.crdGps;
      CardView crdGps = ViewBindings.findChildViewById(rootView, id);
      if (crdGps == null) {
        break missingId;
      }

      id = R.id.crdOnline;
      CardView crdOnline = ViewBindings.findChildViewById(rootView, id);
      if (crdOnline == null) {
        break missingId;
      }

      id = R.id.crdOrder;
      CardView crdOrder = ViewBindings.findChildViewById(rootView, id);
      if (crdOrder == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgStatus;
      ImageView imgStatus = ViewBindings.findChildViewById(rootView, id);
      if (imgStatus == null) {
        break missingId;
      }

      id = R.id.imgStatusGps;
      ImageView imgStatusGps = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusGps == null) {
        break missingId;
      }

      id = R.id.imgStatusOrder;
      ImageView imgStatusOrder = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusOrder == null) {
        break missingId;
      }

      id = R.id.imgStatusServer;
      ImageView imgStatusServer = ViewBindings.findChildViewById(rootView, id);
      if (imgStatusServer == null) {
        break missingId;
      }

      id = R.id.linCenterStatus;
      LinearLayout linCenterStatus = ViewBindings.findChildViewById(rootView, id);
      if (linCenterStatus == null) {
        break missingId;
      }

      id = R.id.linCompleteProfile;
      LinearLayout linCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (linCompleteProfile == null) {
        break missingId;
      }

      id = R.id.linGpsStatus;
      LinearLayout linGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (linGpsStatus == null) {
        break missingId;
      }

      id = R.id.linOrderStatus;
      LinearLayout linOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (linOrderStatus == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.relTitle;
      RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
      if (relTitle == null) {
        break missingId;
      }

      id = R.id.tvCenterNone;
      TextView tvCenterNone = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterNone == null) {
        break missingId;
      }

      id = R.id.tvCenterStatus;
      TextView tvCenterStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterStatus == null) {
        break missingId;
      }

      id = R.id.tvCenterStatusDetail;
      TextView tvCenterStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvCenterStatusDetail == null) {
        break missingId;
      }

      id = R.id.tvGpsNone;
      TextView tvGpsNone = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsNone == null) {
        break missingId;
      }

      id = R.id.tvGpsStatus;
      TextView tvGpsStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsStatus == null) {
        break missingId;
      }

      id = R.id.tvGpsStatusDetail;
      TextView tvGpsStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvGpsStatusDetail == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvOnline;
      TextView tvOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvOnline == null) {
        break missingId;
      }

      id = R.id.tvOrderNone;
      TextView tvOrderNone = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderNone == null) {
        break missingId;
      }

      id = R.id.tvOrderStatus;
      TextView tvOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatus == null) {
        break missingId;
      }

      id = R.id.tvOrderStatusDetail;
      TextView tvOrderStatusDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvOrderStatusDetail == null) {
        break missingId;
      }

      id = R.id.tvStartOnline;
      TextView tvStartOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvStartOnline == null) {
        break missingId;
      }

      // Reached only when all 28 lookups succeed. The cast of the root throws ClassCastException,
      // not the missing-id error, if the layout's top element is not a RelativeLayout.
      return new DialogCheckConnectionBinding((RelativeLayout) rootView, btnAccept, crdCenter,
          crdGps, crdOnline, crdOrder, imgBack, imgStatus, imgStatusGps, imgStatusOrder,
          imgStatusServer, linCenterStatus, linCompleteProfile, linGpsStatus, linOrderStatus,
          progress, relTitle, tvCenterNone, tvCenterStatus, tvCenterStatusDetail, tvGpsNone,
          tvGpsStatus, tvGpsStatusDetail, tvHeader, tvOnline, tvOrderNone, tvOrderStatus,
          tvOrderStatusDetail, tvStartOnline);
    }
    // id still holds the id of the failed lookup. Its resource name points to the layout entry,
    // e.g. "ir.eldaria.client:id/tvHeader".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object. The
    // message is the fixed prefix followed by the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
