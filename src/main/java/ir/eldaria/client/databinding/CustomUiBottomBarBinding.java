/*
 * Wraps the views of the custom_ui_bottom_bar layout as typed fields so callers need no id lookups
 * of their own. Either inflate overload builds the view tree from that layout and passes its root
 * to bind. bind looks up twenty-two child views by id and hands them to the private constructor,
 * and it can also be called on a tree inflated elsewhere. The binding object only holds references
 * and does no later lookups, so its fields reflect the tree as it stood when bind ran.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.eldaria.client.R;

/**
 * Implementing ViewBinding lets generic code reach the layout's root through getRoot without
 * knowing this concrete class.
 */
public final class CustomUiBottomBarBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed root to LinearLayout only after all twenty-two
   * lookups succeed, so a layout with another root type fails there with ClassCastException rather
   * than with the missing-view message.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set once by the constructor, which only bind calls after that
   * field's lookup came back non-null, so no field of a built binding is null.
   */
  @NonNull
  public final ImageView imgMenuHomeActive;

  @NonNull
  public final ImageView imgMenuHomeDisable;

  @NonNull
  public final ImageView imgMenuListActive;

  @NonNull
  public final ImageView imgMenuListDisable;

  @NonNull
  public final ImageView imgMenuMessagesActive;

  @NonNull
  public final ImageView imgMenuMessagesDisable;

  /**
   * Typed as CircleImageView from the hdodenhof library, so the layout must use that class for
   * this id and for imgMenuProfileActive; otherwise the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CircleImageView imgMenuProfile;

  @NonNull
  public final CircleImageView imgMenuProfileActive;

  @NonNull
  public final LinearLayout linMenus;

  @NonNull
  public final FrameLayout relMenuHome;

  @NonNull
  public final RelativeLayout relMenuHomeDisable;

  @NonNull
  public final FrameLayout relMenuList;

  @NonNull
  public final RelativeLayout relMenuListDisable;

  @NonNull
  public final FrameLayout relMenuMessages;

  @NonNull
  public final RelativeLayout relMenuMessagesDisable;

  @NonNull
  public final RelativeLayout relMenuProfileActive;

  @NonNull
  public final RelativeLayout relMenuProfileDisable;

  @NonNull
  public final FrameLayout relProfile;

  @NonNull
  public final TextView tvMenuDownload;

  @NonNull
  public final TextView tvMenuHome;

  @NonNull
  public final TextView tvMenuList;

  @NonNull
  public final TextView tvMenuMessages;

  /**
   * Private, so bind is the only way to build a binding. Arguments are matched by position, and
   * many share a type, so the order here must stay the same as in the call at the end of bind or
   * views would silently land in the wrong fields.
   */
  private CustomUiBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgMenuHomeActive, @NonNull ImageView imgMenuHomeDisable,
      @NonNull ImageView imgMenuListActive, @NonNull ImageView imgMenuListDisable,
      @NonNull ImageView imgMenuMessagesActive, @NonNull ImageView imgMenuMessagesDisable,
      @NonNull CircleImageView imgMenuProfile, @NonNull CircleImageView imgMenuProfileActive,
      @NonNull LinearLayout linMenus, @NonNull FrameLayout relMenuHome,
      @NonNull RelativeLayout relMenuHomeDisable, @NonNull FrameLayout relMenuList,
      @NonNull RelativeLayout relMenuListDisable, @NonNull FrameLayout relMenuMessages,
      @NonNull RelativeLayout relMenuMessagesDisable,
      @NonNull RelativeLayout relMenuProfileActive,
      @NonNull RelativeLayout relMenuProfileDisable, @NonNull FrameLayout relProfile,
      @NonNull TextView tvMenuDownload, @NonNull TextView tvMenuHome, @NonNull TextView tvMenuList,
      @NonNull TextView tvMenuMessages) {
    this.rootView = rootView;
    this.imgMenuHomeActive = imgMenuHomeActive;
    this.imgMenuHomeDisable = imgMenuHomeDisable;
    this.imgMenuListActive = imgMenuListActive;
    this.imgMenuListDisable = imgMenuListDisable;
    this.imgMenuMessagesActive = imgMenuMessagesActive;
    this.imgMenuMessagesDisable = imgMenuMessagesDisable;
    this.imgMenuProfile = imgMenuProfile;
    this.imgMenuProfileActive = imgMenuProfileActive;
    this.linMenus = linMenus;
    this.relMenuHome = relMenuHome;
    this.relMenuHomeDisable = relMenuHomeDisable;
    this.relMenuList = relMenuList;
    this.relMenuListDisable = relMenuListDisable;
    this.relMenuMessages = relMenuMessages;
    this.relMenuMessagesDisable = relMenuMessagesDisable;
    this.relMenuProfileActive = relMenuProfileActive;
    this.relMenuProfileDisable = relMenuProfileDisable;
    this.relProfile = relProfile;
    this.tvMenuDownload = tvMenuDownload;
    this.tvMenuHome = tvMenuHome;
    this.tvMenuList = tvMenuList;
    this.tvMenuMessages = tvMenuMessages;
  }

  /**
   * The return type is narrowed from View to LinearLayout, which the interface allows, so callers
   * get the concrete root type without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent and no attaching, so the returned root carries no layout params from a
   * container until it is added somewhere.
   */
  @NonNull
  public static CustomUiBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomUiBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because with attaching it would return the parent
    // instead of the layout's root. The parent, when given, still supplies the root's layout
    // params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.custom_ui_bottom_bar, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in a fixed order and builds the binding only when all are
   * present. Lookups stop at the first absent id, and that id is the one reported. For example, if
   * linMenus and tvMenuHome are both missing, the search stops at linMenus, and the message names
   * only linMenus.
   */
  @NonNull
  public static CustomUiBottomBarBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.imgMenuHomeActive;
      ImageView imgMenuHomeActive = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuHomeActive == null) {
        break missingId;
      }

      id = R.id.imgMenuHomeDisable;
      ImageView imgMenuHomeDisable = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuHomeDisable == null) {
        break missingId;
      }

      id = R.id.imgMenuListActive;
      ImageView imgMenuListActive = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuListActive == null) {
        break missingId;
      }

      id = R.id.imgMenuListDisable;
      ImageView imgMenuListDisable = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuListDisable == null) {
        break missingId;
      }

      id = R.id.imgMenuMessagesActive;
      ImageView imgMenuMessagesActive = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuMessagesActive == null) {
        break missingId;
      }

      id = R.id.imgMenuMessagesDisable;
      ImageView imgMenuMessagesDisable = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuMessagesDisable == null) {
        break missingId;
      }

      id = R.id.imgMenuProfile;
      CircleImageView imgMenuProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuProfile == null) {
        break missingId;
      }

      id = R.id.imgMenuProfileActive;
      CircleImageView imgMenuProfileActive = ViewBindings.findChildViewById(rootView, id);
      if (imgMenuProfileActive == null) {
        break missingId;
      }

      id = R.id.linMenus;
      LinearLayout linMenus = ViewBindings.findChildViewById(rootView, id);
      if (linMenus == null) {
        break missingId;
      }

      id = R.id.relMenuHome;
      FrameLayout relMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (relMenuHome == null) {
        break missingId;
      }

      id = R.id.relMenuHomeDisable;
      RelativeLayout relMenuHomeDisable = ViewBindings.findChildViewById(rootView, id);
      if (relMenuHomeDisable == null) {
        break missingId;
      }

      id = R.id.relMenuList;
      FrameLayout relMenuList = ViewBindings.findChildViewById(rootView, id);
      if (relMenuList == null) {
        break missingId;
      }

      id = R.id.relMenuListDisable;
      RelativeLayout relMenuListDisable = ViewBindings.findChildViewById(rootView, id);
      if (relMenuListDisable == null) {
        break missingId;
      }

      id = R.id.relMenuMessages;
      FrameLayout relMenuMessages = ViewBindings.findChildViewById(rootView, id);
      if (relMenuMessages == null) {
        break missingId;
      }

      id = R.id.relMenuMessagesDisable;
      RelativeLayout relMenuMessagesDisable = ViewBindings.findChildViewById(rootView, id);
      if (relMenuMessagesDisable == null) {
        break missingId;
      }

      id = R.id.relMenuProfileActive;
      RelativeLayout relMenuProfileActive = ViewBindings.findChildViewById(rootView, id);
      if (relMenuProfileActive == null) {
        break missingId;
      }

      id = R.id.relMenuProfileDisable;
      RelativeLayout relMenuProfileDisable = ViewBindings.findChildViewById(rootView, id);
      if (relMenuProfileDisable == null) {
        break missingId;
      }

      id = R.id.relProfile;
      FrameLayout relProfile = ViewBindings.findChildViewById(rootView, id);
      if (relProfile == null) {
        break missingId;
      }

      id = R.id.tvMenuDownload;
      TextView tvMenuDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuDownload == null) {
        break missingId;
      }

      id = R.id.tvMenuHome;
      TextView tvMenuHome = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuHome == null) {
        break missingId;
      }

      id = R.id.tvMenuList;
      TextView tvMenuList = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuList == null) {
        break missingId;
      }

      id = R.id.tvMenuMessages;
      TextView tvMenuMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuMessages == null) {
        break missingId;
      }

      return new CustomUiBottomBarBinding((LinearLayout) rootView, imgMenuHomeActive,
          imgMenuHomeDisable, imgMenuListActive, imgMenuListDisable, imgMenuMessagesActive,
          imgMenuMessagesDisable, imgMenuProfile, imgMenuProfileActive, linMenus, relMenuHome,
          relMenuHomeDisable, relMenuList, relMenuListDisable, relMenuMessages,
          relMenuMessagesDisable, relMenuProfileActive, relMenuProfileDisable, relProfile,
          tvMenuDownload, tvMenuHome, tvMenuList, tvMenuMessages);
    }
    // id still holds the failed lookup's id, because each lookup assigns id just before searching.
    // getResourceName turns that id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller never receives a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
