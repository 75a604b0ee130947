/*
 * Binds the layout R.layout.dialog_setting_main to typed view fields. Either inflate method builds
 * the view tree and passes its root to bind, and callers that already hold a tree can call bind
 * directly. bind looks up thirteen required descendants by id and passes them, with the root, to
 * the private constructor. If any of them is absent, bind throws a NullPointerException that names
 * the missing id, so a binding that is returned has every field set.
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

/**
 * The constructor is private, so instances come only from bind after all lookups pass. Every field
 * is final, so a binding refers to the same views for its whole life.
 */
public final class DialogSettingMainBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value of getRoot. It is typed RelativeLayout because bind casts
   * the incoming view to that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgAbout;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgConnection;

  @NonNull
  public final ImageView imgHandler;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSupport;

  @NonNull
  public final RelativeLayout relCheckConnection;

  @NonNull
  public final RelativeLayout relSetting;

  @NonNull
  public final RelativeLayout relSupport;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvVersion;

  /**
   * Only stores references and does no lookups or checks of its own; it relies on bind having
   * confirmed that each view exists.
   */
  private DialogSettingMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgAbout,
      @NonNull ImageView imgClose, @NonNull ImageView imgConnection, @NonNull ImageView imgHandler,
      @NonNull ImageView imgSetting, @NonNull ImageView imgShare, @NonNull ImageView imgSupport,
      @NonNull RelativeLayout relCheckConnection, @NonNull RelativeLayout relSetting,
      @NonNull RelativeLayout relSupport, @NonNull RelativeLayout relTitle,
      @NonNull TextView tvHeader, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.imgAbout = imgAbout;
    this.imgClose = imgClose;
    this.imgConnection = imgConnection;
    this.imgHandler = imgHandler;
    this.imgSetting = imgSetting;
    this.imgShare = imgShare;
    this.imgSupport = imgSupport;
    this.relCheckConnection = relCheckConnection;
    this.relSetting = relSetting;
    this.relSupport = relSupport;
    this.relTitle = relTitle;
    this.tvHeader = tvHeader;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the inflated root gets no LayoutParams from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the parent only supplies LayoutParams for the root; attaching
    // is done by the explicit check below.
    View root = inflater.inflate(R.layout.dialog_setting_main, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSettingMainBinding bind(@NonNull View rootView) {
    // Set to each view's id just before that view is searched, so after a break it still holds the
    // id of the view that was missing.
    int id;
    // Each lookup leaves this labelled block at its first null. Lookups run in field order, so if
    // both imgAbout and imgClose are absent, only imgAbout is reported.
    missingId: {
      id = R.id.imgAbout;
      // findChildViewById searches the descendants of rootView, not rootView itself.
      ImageView imgAbout = ViewBindings.findChildViewById(rootView, id);
      if (imgAbout == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgConnection;
      ImageView imgConnection = ViewBindings.findChildViewById(rootView, id);
      if (imgConnection == null) {
        break missingId;
      }

      id = R.id.imgHandler;
      ImageView imgHandler = ViewBindings.findChildViewById(rootView, id);
      if (imgHandler == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgShare;
      ImageView imgShare = ViewBindings.findChildViewById(rootView, id);
      if (imgShare == null) {
        break missingId;
      }

      id = R.id.imgSupport;
      ImageView imgSupport = ViewBindings.findChildViewById(rootView, id);
      if (imgSupport == null) {
        break missingId;
      }

      id = R.id.relCheckConnection;
      RelativeLayout relCheckConnection = ViewBindings.findChildViewById(rootView, id);
      if (relCheckConnection == null) {
        break missingId;
      }

      id = R.id.relSetting;
      RelativeLayout relSetting = ViewBindings.findChildViewById(rootView, id);
      if (relSetting == null) {
        break missingId;
      }

      id = R.id.relSupport;
      RelativeLayout relSupport = ViewBindings.findChildViewById(rootView, id);
      if (relSupport == null) {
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

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed. The cast throws ClassCastException if the
      // layout root is not a RelativeLayout.
      return new DialogSettingMainBinding((RelativeLayout) rootView, imgAbout, imgClose,
          imgConnection, imgHandler, imgSetting, imgShare, imgSupport, relCheckConnection,
          relSetting, relSupport, relTitle, tvHeader, tvVersion);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
