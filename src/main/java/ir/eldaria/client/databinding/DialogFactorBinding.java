/*
 * Gives typed references to the 16 views of the dialog_factor layout: a button, two images, three
 * layouts and ten text views. inflate builds the layout and passes the new root to bind, and bind
 * can also take a root inflated elsewhere. bind looks up each id in a fixed order and constructs
 * the binding only when all are present. The first missing id ends the search and is named in the
 * thrown exception.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

/**
 * Implements ViewBinding so code written against that interface can reach the layout through
 * getRoot.
 */
public final class DialogFactorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgDone;

  @NonNull
  public final LinearLayout linLine;

  /**
   * Typed RelativeLayout, like relTop, so the layout entry with this id must be a RelativeLayout
   * for bind to succeed.
   */
  @NonNull
  public final RelativeLayout linTop;

  @NonNull
  public final RelativeLayout relTop;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvHourDeliver;

  @NonNull
  public final TextView tvHourGet;

  @NonNull
  public final TextView tvPaytype;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTo;

  /**
   * Private so only bind creates instances, which keeps every field non-null. Ten parameters are
   * TextViews, so the order here and in the call in bind must match by name. A swap compiles and
   * puts text in the wrong view.
   */
  private DialogFactorBinding(@NonNull RelativeLayout rootView, @NonNull MaterialButton btnClose,
      @NonNull ImageView imgClose, @NonNull ImageView imgDone, @NonNull LinearLayout linLine,
      @NonNull RelativeLayout linTop, @NonNull RelativeLayout relTop, @NonNull TextView tvDate,
      @NonNull TextView tvDescription, @NonNull TextView tvDone, @NonNull TextView tvFrom,
      @NonNull TextView tvHeader, @NonNull TextView tvHourDeliver, @NonNull TextView tvHourGet,
      @NonNull TextView tvPaytype, @NonNull TextView tvTitle, @NonNull TextView tvTo) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgClose = imgClose;
    this.imgDone = imgDone;
    this.linLine = linLine;
    this.linTop = linTop;
    this.relTop = relTop;
    this.tvDate = tvDate;
    this.tvDescription = tvDescription;
    this.tvDone = tvDone;
    this.tvFrom = tvFrom;
    this.tvHeader = tvHeader;
    this.tvHourDeliver = tvHourDeliver;
    this.tvHourGet = tvHourGet;
    this.tvPaytype = tvPaytype;
    this.tvTitle = tvTitle;
    this.tvTo = tvTo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and the caller
   * must attach getRoot() itself.
   */
  @NonNull
  public static DialogFactorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFactorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater returns the layout's root. Attaching, if
    // asked for, happens on the next line.
    View root = inflater.inflate(R.layout.dialog_factor, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFactorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The order decides which id is reported. If tvDate and tvTo are both missing, tvDate, the
    // seventh lookup, ends the block and tvTo is never checked.
    missingId: {
      id = R.id.btnClose;
      // A view with the id but of another class throws ClassCastException at this assignment,
      // because the generic result is cast to the declared type.
      MaterialButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgDone;
      ImageView imgDone = ViewBindings.findChildViewById(rootView, id);
      if (imgDone == null) {
        break missingId;
      }

      id = R.id.linLine;
      LinearLayout linLine = ViewBindings.findChildViewById(rootView, id);
      if (linLine == null) {
        break missingId;
      }

      id = R.id.linTop;
      RelativeLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.relTop;
      RelativeLayout relTop = ViewBindings.findChildViewById(rootView, id);
      if (relTop == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvFrom;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvHourDeliver;
      TextView tvHourDeliver = ViewBindings.findChildViewById(rootView, id);
      if (tvHourDeliver == null) {
        break missingId;
      }

      id = R.id.tvHourGet;
      TextView tvHourGet = ViewBindings.findChildViewById(rootView, id);
      if (tvHourGet == null) {
        break missingId;
      }

      id = R.id.tvPaytype;
      TextView tvPaytype = ViewBindings.findChildViewById(rootView, id);
      if (tvPaytype == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTo;
      TextView tvTo = ViewBindings.findChildViewById(rootView, id);
      if (tvTo == null) {
        break missingId;
      }

      // Reached only after all 16 lookups succeed. The root cast fails with ClassCastException if
      // the top element is not a RelativeLayout.
      return new DialogFactorBinding((RelativeLayout) rootView, btnClose, imgClose, imgDone, linLine,
          linTop, relTop, tvDate, tvDescription, tvDone, tvFrom, tvHeader, tvHourDeliver, tvHourGet,
          tvPaytype, tvTitle, tvTo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id still holds the value from the lookup that failed, and its resource name follows the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
