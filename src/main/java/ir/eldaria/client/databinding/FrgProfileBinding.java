/*
 * Maps the frg_profile layout onto typed fields: avatar frame and image, progress bar, name and
 * mobile labels, and several rows such as contact support, payment history and profile edit.
 * inflate builds the view tree and passes it to bind. bind searches for thirteen children by id,
 * one after another, and throws a NullPointerException carrying the resource name of the first one
 * not found. On success the constructor stores the root and all thirteen views. Apart from
 * getRoot, the object has no further state or behaviour.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.eldaria.client.R;

public final class FrgProfileBinding implements ViewBinding {
  /**
   * Root returned by getRoot. No public field refers to it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frmAvatar;

  @NonNull
  public final ImageView imgExit;

  @NonNull
  public final CircleImageView imgMenuProfile;

  /**
   * Declared as RelativeLayout. The view with this id in the layout must be one, or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linExit;

  @NonNull
  public final ProgressBar progressProfile;

  @NonNull
  public final RelativeLayout relContactSupport;

  @NonNull
  public final RelativeLayout relFavoriteAddresses;

  @NonNull
  public final RelativeLayout relPaymentHistory;

  @NonNull
  public final RelativeLayout relProfileEdit;

  @NonNull
  public final RelativeLayout relRegisterComplaint;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvName;

  private FrgProfileBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frmAvatar,
      @NonNull ImageView imgExit, @NonNull CircleImageView imgMenuProfile,
      @NonNull RelativeLayout linExit, @NonNull ProgressBar progressProfile,
      @NonNull RelativeLayout relContactSupport, @NonNull RelativeLayout relFavoriteAddresses,
      @NonNull RelativeLayout relPaymentHistory, @NonNull RelativeLayout relProfileEdit,
      @NonNull RelativeLayout relRegisterComplaint, @NonNull TextView tvHeader,
      @NonNull TextView tvMobile, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frmAvatar = frmAvatar;
    this.imgExit = imgExit;
    this.imgMenuProfile = imgMenuProfile;
    this.linExit = linExit;
    this.progressProfile = progressProfile;
    this.relContactSupport = relContactSupport;
    this.relFavoriteAddresses = relFavoriteAddresses;
    this.relPaymentHistory = relPaymentHistory;
    this.relProfileEdit = relProfileEdit;
    this.relRegisterComplaint = relRegisterComplaint;
    this.tvHeader = tvHeader;
    this.tvMobile = tvMobile;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that attachment happens only through the addView below. With
    // attachToParent set, parent must be non-null.
    View root = inflater.inflate(R.layout.frg_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgProfileBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every search. Leaving this block through a break therefore reports
    // which of the thirteen views was missing.
    missingId: {
      id = R.id.frmAvatar;
      FrameLayout frmAvatar = ViewBindings.findChildViewById(rootView, id);
      if (frmAvatar == null) {
        break missingId;
      }

      id = R.id.imgExit;
      ImageView imgExit = ViewBindings.findChildViewById(rootView, id);
      if (imgExit == null) {
        break missingId;
      }

      id = R.id.imgMenuProfile;
      CircleImageView imgMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuProfile == null) {
        break missingId;
      }

      id = R.id.linExit;
      RelativeLayout linExit = ViewBindings.findChildViewById(rootView, id);
      if (linExit == null) {
        break missingId;
      }

      id = R.id.progressProfile;
      ProgressBar progressProfile = ViewBindings.findChildViewById(rootView, id);
      if (progressProfile == null) {
        break missingId;
      }

      id = R.id.relContactSupport;
      RelativeLayout relContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (relContactSupport == null) {
        break missingId;
      }

      id = R.id.relFavoriteAddresses;
      RelativeLayout relFavoriteAddresses = ViewBindings.findChildViewById(rootView, id);
      if (relFavoriteAddresses == null) {
        break missingId;
      }

      id = R.id.relPaymentHistory;
      RelativeLayout relPaymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (relPaymentHistory == null) {
        break missingId;
      }

      id = R.id.relProfileEdit;
      RelativeLayout relProfileEdit = ViewBindings.findChildViewById(rootView, id);
      if (relProfileEdit == null) {
        break missingId;
      }

      id = R.id.relRegisterComplaint;
      RelativeLayout relRegisterComplaint = ViewBindings.findChildViewById(rootView, id);
      if (relRegisterComplaint == null) {
        break missingId;
      }

      // R.id values are shared across layouts, but the search is confined to children of this
      // root, so a tvHeader in another inflated layout is not matched.
      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is cast rather than searched. A root that is not a RelativeLayout fails here,
      // only after all thirteen lookups have succeeded.
      return new FrgProfileBinding((RelativeLayout) rootView, frmAvatar, imgExit, imgMenuProfile,
          linExit, progressProfile, relContactSupport, relFavoriteAddresses, relPaymentHistory,
          relProfileEdit, relRegisterComplaint, tvHeader, tvMobile, tvName);
    }
    // Suppose relPaymentHistory is absent. The seven earlier lookups succeed, the message names
    // relPaymentHistory, and tvHeader, tvMobile and tvName are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
