/*
 * Binds the dialog_mission_detail layout, exposing 31 child views: six buttons, two CardViews, two
 * ImageViews, a LinearLayout, a ProgressBar, four RelativeLayouts and fifteen TextViews. Either
 * inflate overload builds the tree and hands it to bind, which looks up thirty children by ID in
 * field order and throws on the first missing one. One field, relMain, is not looked up but is the
 * root itself, so rootView and relMain hold the same reference. The object keeps only final
 * references and never queries the tree again, so views swapped into the layout later are not
 * reflected in its fields.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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

public final class DialogMissionDetailBinding implements ViewBinding {
  /**
   * Same object as relMain; getRoot returns it.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An ImageButton, unlike the five MaterialButton fields that follow, so MaterialButton-specific
   * methods are not available on it.
   */
  @NonNull
  public final ImageButton btnCall;

  @NonNull
  public final MaterialButton btnNextStepFlow;

  @NonNull
  public final MaterialButton btnProblemText;

  @NonNull
  public final MaterialButton btnRouteText;

  @NonNull
  public final MaterialButton btnStart;

  @NonNull
  public final MaterialButton btnSupportText;

  @NonNull
  public final CardView crdNewMission;

  @NonNull
  public final CardView crdNewMissionDetail;

  @NonNull
  public final ImageView imgMaximize;

  @NonNull
  public final ImageView imgMinimize;

  @NonNull
  public final LinearLayout linAddress;

  /**
   * Bound from the ID progress_mission, the only snake_case ID this binding looks up, so search
   * the layout for that spelling rather than the field name.
   */
  @NonNull
  public final ProgressBar progressMission;

  /**
   * Not a separate child: bind assigns the root view here, so changes made through relMain apply
   * to the whole dialog root.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final RelativeLayout relMissionDetail;

  @NonNull
  public final RelativeLayout relPrice;

  @NonNull
  public final RelativeLayout relReceiver;

  @NonNull
  public final TextView tvDest;

  @NonNull
  public final TextView tvDestDetail;

  @NonNull
  public final TextView tvDestName;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvFirstAddress;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvFromDetail;

  @NonNull
  public final TextView tvLastAddress;

  @NonNull
  public final TextView tvLine1;

  @NonNull
  public final TextView tvLine11;

  @NonNull
  public final TextView tvLine2;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvReciever;

  @NonNull
  public final TextView tvReqNumber;

  @NonNull
  public final TextView tvReqNumberDetail;

  /**
   * Thirty-two positional parameters, many of the same type, whose order must match the argument
   * list in bind; swapping two TextViews compiles but binds the wrong views.
   */
  private DialogMissionDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton btnCall, @NonNull MaterialButton btnNextStepFlow,
      @NonNull MaterialButton btnProblemText, @NonNull MaterialButton btnRouteText,
      @NonNull MaterialButton btnStart, @NonNull MaterialButton btnSupportText,
      @NonNull CardView crdNewMission, @NonNull CardView crdNewMissionDetail,
      @NonNull ImageView imgMaximize, @NonNull ImageView imgMinimize,
      @NonNull LinearLayout linAddress, @NonNull ProgressBar progressMission,
      @NonNull RelativeLayout relMain, @NonNull RelativeLayout relMissionDetail,
      @NonNull RelativeLayout relPrice, @NonNull RelativeLayout relReceiver, @NonNull TextView tvDest,
      @NonNull TextView tvDestDetail, @NonNull TextView tvDestName, @NonNull TextView tvDetail,
      @NonNull TextView tvFirstAddress, @NonNull TextView tvFrom, @NonNull TextView tvFromDetail,
      @NonNull TextView tvLastAddress, @NonNull TextView tvLine1, @NonNull TextView tvLine11,
      @NonNull TextView tvLine2, @NonNull TextView tvPrice, @NonNull TextView tvReciever,
      @NonNull TextView tvReqNumber, @NonNull TextView tvReqNumberDetail) {
    this.rootView = rootView;
    this.btnCall = btnCall;
    this.btnNextStepFlow = btnNextStepFlow;
    this.btnProblemText = btnProblemText;
    this.btnRouteText = btnRouteText;
    this.btnStart = btnStart;
    this.btnSupportText = btnSupportText;
    this.crdNewMission = crdNewMission;
    this.crdNewMissionDetail = crdNewMissionDetail;
    this.imgMaximize = imgMaximize;
    this.imgMinimize = imgMinimize;
    this.linAddress = linAddress;
    this.progressMission = progressMission;
    this.relMain = relMain;
    this.relMissionDetail = relMissionDetail;
    this.relPrice = relPrice;
    this.relReceiver = relReceiver;
    this.tvDest = tvDest;
    this.tvDestDetail = tvDestDetail;
    this.tvDestName = tvDestName;
    this.tvDetail = tvDetail;
    this.tvFirstAddress = tvFirstAddress;
    this.tvFrom = tvFrom;
    this.tvFromDetail = tvFromDetail;
    this.tvLastAddress = tvLastAddress;
    this.tvLine1 = tvLine1;
    this.tvLine11 = tvLine11;
    this.tvLine2 = tvLine2;
    this.tvPrice = tvPrice;
    this.tvReciever = tvReciever;
    this.tvReqNumber = tvReqNumber;
    this.tvReqNumberDetail = tvReqNumberDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent layout params; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mission_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissionDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // id is assigned on every break path, which is what lets it be read after the block; the
    // normal path returns from inside the block.
    missingId: {
      // Checks run in field declaration order, which fixes the reported ID when several are
      // absent; with btnStart and tvPrice both missing, the message names btnStart.
      ImageButton btnCall = ViewBindings.findChildViewById(rootView, R.id.btnCall);
      if (btnCall == null) {
        id = R.id.btnCall;
        break missingId;
      }

      MaterialButton btnNextStepFlow = ViewBindings.findChildViewById(rootView, R.id.btnNextStepFlow);
      if (btnNextStepFlow == null) {
        id = R.id.btnNextStepFlow;
        break missingId;
      }

      MaterialButton btnProblemText = ViewBindings.findChildViewById(rootView, R.id.btnProblemText);
      if (btnProblemText == null) {
        id = R.id.btnProblemText;
        break missingId;
      }

      MaterialButton btnRouteText = ViewBindings.findChildViewById(rootView, R.id.btnRouteText);
      if (btnRouteText == null) {
        id = R.id.btnRouteText;
        break missingId;
      }

      MaterialButton btnStart = ViewBindings.findChildViewById(rootView, R.id.btnStart);
      if (btnStart == null) {
        id = R.id.btnStart;
        break missingId;
      }

      MaterialButton btnSupportText = ViewBindings.findChildViewById(rootView, R.id.btnSupportText);
      if (btnSupportText == null) {
        id = R.id.btnSupportText;
        break missingId;
      }

      CardView crdNewMission = ViewBindings.findChildViewById(rootView, R.id.crdNewMission);
      if (crdNewMission == null) {
        id = R.id.crdNewMission;
        break missingId;
      }

      CardView crdNewMissionDetail = ViewBindings.findChildViewById(rootView, R.id.crdNewMissionDetail);
      if (crdNewMissionDetail == null) {
        id = R.id.crdNewMissionDetail;
        break missingId;
      }

      ImageView imgMaximize = ViewBindings.findChildViewById(rootView, R.id.imgMaximize);
      if (imgMaximize == null) {
        id = R.id.imgMaximize;
        break missingId;
      }

      ImageView imgMinimize = ViewBindings.findChildViewById(rootView, R.id.imgMinimize);
      if (imgMinimize == null) {
        id = R.id.imgMinimize;
        break missingId;
      }

      LinearLayout linAddress = ViewBindings.findChildViewById(rootView, R.id.linAddress);
      if (linAddress == null) {
        id = R.id.linAddress;
        break missingId;
      }

      ProgressBar progressMission = ViewBindings.findChildViewById(rootView, R.id.progress_mission);
      if (progressMission == null) {
        id = R.id.progress_mission;
        break missingId;
      }

      // relMain comes from the root itself, not from a lookup, so no missing-ID check applies to
      // it; a root that is not a RelativeLayout throws ClassCastException here, after the first
      // twelve lookups pass and before the remaining eighteen run.
      RelativeLayout relMain = (RelativeLayout) rootView;

      // Lookups resume here; these eighteen cover the other three RelativeLayouts and all fifteen
      // TextViews.
      RelativeLayout relMissionDetail = ViewBindings.findChildViewById(rootView, R.id.relMissionDetail);
      if (relMissionDetail == null) {
        id = R.id.relMissionDetail;
        break missingId;
      }

      RelativeLayout relPrice = ViewBindings.findChildViewById(rootView, R.id.relPrice);
      if (relPrice == null) {
        id = R.id.relPrice;
        break missingId;
      }

      RelativeLayout relReceiver = ViewBindings.findChildViewById(rootView, R.id.relReceiver);
      if (relReceiver == null) {
        id = R.id.relReceiver;
        break missingId;
      }

      TextView tvDest = ViewBindings.findChildViewById(rootView, R.id.tvDest);
      if (tvDest == null) {
        id = R.id.tvDest;
        break missingId;
      }

      TextView tvDestDetail = ViewBindings.findChildViewById(rootView, R.id.tvDestDetail);
      if (tvDestDetail == null) {
        id = R.id.tvDestDetail;
        break missingId;
      }

      TextView tvDestName = ViewBindings.findChildViewById(rootView, R.id.tvDestName);
      if (tvDestName == null) {
        id = R.id.tvDestName;
        break missingId;
      }

      TextView tvDetail = ViewBindings.findChildViewById(rootView, R.id.tvDetail);
      if (tvDetail == null) {
        id = R.id.tvDetail;
        break missingId;
      }

      TextView tvFirstAddress = ViewBindings.findChildViewById(rootView, R.id.tvFirstAddress);
      if (tvFirstAddress == null) {
        id = R.id.tvFirstAddress;
        break missingId;
      }

      TextView tvFrom = ViewBindings.findChildViewById(rootView, R.id.tvFrom);
      if (tvFrom == null) {
        id = R.id.tvFrom;
        break missingId;
      }

      TextView tvFromDetail = ViewBindings.findChildViewById(rootView, R.id.tvFromDetail);
      if (tvFromDetail == null) {
        id = R.id.tvFromDetail;
        break missingId;
      }

      TextView tvLastAddress = ViewBindings.findChildViewById(rootView, R.id.tvLastAddress);
      if (tvLastAddress == null) {
        id = R.id.tvLastAddress;
        break missingId;
      }

      TextView tvLine1 = ViewBindings.findChildViewById(rootView, R.id.tvLine1);
      if (tvLine1 == null) {
        id = R.id.tvLine1;
        break missingId;
      }

      TextView tvLine11 = ViewBindings.findChildViewById(rootView, R.id.tvLine11);
      if (tvLine11 == null) {
        id = R.id.tvLine11;
        break missingId;
      }

      TextView tvLine2 = ViewBindings.findChildViewById(rootView, R.id.tvLine2);
      if (tvLine2 == null) {
        id = R.id.tvLine2;
        break missingId;
      }

      TextView tvPrice = ViewBindings.findChildViewById(rootView, R.id.tvPrice);
      if (tvPrice == null) {
        id = R.id.tvPrice;
        break missingId;
      }

      TextView tvReciever = ViewBindings.findChildViewById(rootView, R.id.tvReciever);
      if (tvReciever == null) {
        id = R.id.tvReciever;
        break missingId;
      }

      TextView tvReqNumber = ViewBindings.findChildViewById(rootView, R.id.tvReqNumber);
      if (tvReqNumber == null) {
        id = R.id.tvReqNumber;
        break missingId;
      }

      // Last check; passing it means all thirty lookups found a view and the cast above succeeded.
      TextView tvReqNumberDetail = ViewBindings.findChildViewById(rootView, R.id.tvReqNumberDetail);
      if (tvReqNumberDetail == null) {
        id = R.id.tvReqNumberDetail;
        break missingId;
      }

      // The root is passed twice, as rootView and as relMain, and this cast repeats the one above,
      // so it cannot fail at this point.
      return new DialogMissionDetailBinding((RelativeLayout) rootView, btnCall, btnNextStepFlow,
          btnProblemText, btnRouteText, btnStart, btnSupportText, crdNewMission, crdNewMissionDetail,
          imgMaximize, imgMinimize, linAddress, progressMission, relMain, relMissionDetail, relPrice,
          relReceiver, tvDest, tvDestDetail, tvDestName, tvDetail, tvFirstAddress, tvFrom,
          tvFromDetail, tvLastAddress, tvLine1, tvLine11, tvLine2, tvPrice, tvReciever, tvReqNumber,
          tvReqNumberDetail);
    }
    // Resolves the saved integer ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception names the view, so a layout that drops any of the thirty IDs fails at bind
    // time rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
