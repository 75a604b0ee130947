/*
 * Binds the dialog_setting layout to typed references, including two FlexibleSwitch toggles, six
 * images, three RelativeLayout containers, a FrameLayout and two texts. inflate builds the tree
 * and passes its root to bind. bind looks up all fourteen children in a fixed order and constructs
 * the binding only after every lookup succeeds. The first missing ID aborts the bind with a
 * NullPointerException naming it, so no half-filled binding is ever returned.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.codersroute.flexiblewidgets.FlexibleSwitch;

import ir.eldaria.client.R;

public final class DialogSettingBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Held as FlexibleSwitch. If the view under this ID is another type, the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final FlexibleSwitch crashManualOption;

  /**
   * Typed as FrameLayout, and looked up and checked like every other child.
   */
  @NonNull
  public final FrameLayout frmMulti;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgCrash;

  @NonNull
  public final ImageView imgHandler;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgShare;

  @NonNull
  public final ImageView imgSupport;

  /**
   * The second FlexibleSwitch field. It gets the same type and presence check in bind as
   * crashManualOption.
   */
  @NonNull
  public final FlexibleSwitch multiRequestOption;

  @NonNull
  public final RelativeLayout relPermission;

  @NonNull
  public final RelativeLayout relSettingSound;

  @NonNull
  public final RelativeLayout relTitle;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvLock;

  /**
   * Private, and called only from bind once all fourteen references are known to be non-null.
   */
  private DialogSettingBinding(@NonNull RelativeLayout rootView,
      @NonNull FlexibleSwitch crashManualOption, @NonNull FrameLayout frmMulti,
      @NonNull ImageView imgClose, @NonNull ImageView imgCrash, @NonNull ImageView imgHandler,
      @NonNull ImageView imgSetting, @NonNull ImageView imgShare, @NonNull ImageView imgSupport,
      @NonNull FlexibleSwitch multiRequestOption, @NonNull RelativeLayout relPermission,
      @NonNull RelativeLayout relSettingSound, @NonNull RelativeLayout relTitle,
      @NonNull TextView tvHeader, @NonNull TextView tvLock) {
    this.rootView = rootView;
    this.crashManualOption = crashManualOption;
    this.frmMulti = frmMulti;
    this.imgClose = imgClose;
    this.imgCrash = imgCrash;
    this.imgHandler = imgHandler;
    this.imgSetting = imgSetting;
    this.imgShare = imgShare;
    this.imgSupport = imgSupport;
    this.multiRequestOption = multiRequestOption;
    this.relPermission = relPermission;
    this.relSettingSound = relSettingSound;
    this.relTitle = relTitle;
    this.tvHeader = tvHeader;
    this.tvLock = tvLock;
  }

  /**
   * Returns the stored root. Every call on one binding returns the same object.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root, which bind needs, while
    // parent still shapes its layout params.
    View root = inflater.inflate(R.layout.dialog_setting, parent, false);
    // Manual attach. With true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind receives the same root whether or not it was just added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    // Any null lookup breaks out of this labeled block, skipping the constructor and leaving id at
    // the failed lookup.
    missingId: {
      // Order matters for diagnostics: crashManualOption is checked first and tvLock last. With
      // several views missing, only the earliest in this sequence is named.
      id = R.id.crashManualOption;
      FlexibleSwitch crashManualOption = ViewBindings.findChildViewById(rootView, id);
      if (crashManualOption == null) {
        break missingId;
      }

      id = R.id.frmMulti;
      FrameLayout frmMulti = ViewBindings.findChildViewById(rootView, id);
      if (frmMulti == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCrash;
      ImageView imgCrash = ViewBindings.findChildViewById(rootView, id);
      if (imgCrash == null) {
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

      id = R.id.multiRequestOption;
      FlexibleSwitch multiRequestOption = ViewBindings.findChildViewById(rootView, id);
      if (multiRequestOption == null) {
        break missingId;
      }

      id = R.id.relPermission;
      RelativeLayout relPermission = ViewBindings.findChildViewById(rootView, id);
      if (relPermission == null) {
        break missingId;
      }

      id = R.id.relSettingSound;
      RelativeLayout relSettingSound = ViewBindings.findChildViewById(rootView, id);
      if (relSettingSound == null) {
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

      // The last lookup. If only tvLock is absent, thirteen lookups succeed before the bind fails
      // here.
      id = R.id.tvLock;
      TextView tvLock = ViewBindings.findChildViewById(rootView, id);
      if (tvLock == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The cast requires a RelativeLayout root.
      return new DialogSettingBinding((RelativeLayout) rootView, crashManualOption, frmMulti,
          imgClose, imgCrash, imgHandler, imgSetting, imgShare, imgSupport, multiRequestOption,
          relPermission, relSettingSound, relTitle, tvHeader, tvLock);
    }
    // Converts the failed integer ID to a name such as ir.eldaria.client:id/tvLock for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so the caller's bind or inflate call fails at this point.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
