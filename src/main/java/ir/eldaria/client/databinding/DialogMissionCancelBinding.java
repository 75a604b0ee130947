/*
 * Binds the dialog_mission_cancel layout: a MaterialButton, a LinearLayout and three TextViews
 * under a RelativeLayout root, each held in a public final field. Either inflate overload builds
 * the tree and hands it to bind. bind checks the five children in field order and throws on the
 * first one absent, so an instance exists only when all five were found. Callers read the fields
 * directly and take the root from getRoot.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

public final class DialogMissionCancelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialButton btnDone;

  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final TextView tvBody;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  private DialogMissionCancelBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialButton btnDone, @NonNull LinearLayout linTop, @NonNull TextView tvBody,
      @NonNull TextView tvStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.linTop = linTop;
    this.tvBody = tvBody;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller must attach getRoot itself where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissionCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here; attaching is done by addView below, which needs
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mission_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissionCancelBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    missingId: {
      // Lookup order decides the message: if both btnDone and tvTitle are absent, the break fires
      // at btnDone and tvTitle is never searched.
      MaterialButton btnDone = ViewBindings.findChildViewById(rootView, R.id.btnDone);
      if (btnDone == null) {
        id = R.id.btnDone;
        break missingId;
      }

      // The generic lookup result is cast to the declared type on assignment, so a linTop view
      // that is not a LinearLayout throws ClassCastException rather than taking the missing-ID
      // path.
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, R.id.linTop);
      if (linTop == null) {
        id = R.id.linTop;
        break missingId;
      }

      TextView tvBody = ViewBindings.findChildViewById(rootView, R.id.tvBody);
      if (tvBody == null) {
        id = R.id.tvBody;
        break missingId;
      }

      TextView tvStatus = ViewBindings.findChildViewById(rootView, R.id.tvStatus);
      if (tvStatus == null) {
        id = R.id.tvStatus;
        break missingId;
      }

      TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tvTitle);
      if (tvTitle == null) {
        id = R.id.tvTitle;
        break missingId;
      }

      // Constructor arguments are positional and three are TextViews, so swapping tvBody, tvStatus
      // or tvTitle here would compile yet bind the wrong views.
      return new DialogMissionCancelBinding((RelativeLayout) rootView, btnDone, linTop, tvBody,
          tvStatus, tvTitle);
    }
    // Reached only through a break; reports the absent view by resource name in a
    // NullPointerException instead of returning a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
