/*
 * Binds the layout R.layout.frg_history, whose root is a SwipeRefreshLayout, to typed fields.
 * inflate builds the tree and passes its root to bind. bind finds ten required descendants by id
 * and reuses the root itself for the swipe field, because descendant lookup never matches the
 * root. A missing descendant makes bind throw a NullPointerException naming its id. Otherwise the
 * private constructor stores the views, so getRoot and swipe return the same object.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import ir.eldaria.client.R;

public final class FrgHistoryBinding implements ViewBinding {
  /**
   * The same instance as swipe, since both are taken from the one root view passed to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final CardView crdSuccess;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final ImageView imgSetting2;

  @NonNull
  public final CardView linError;

  @NonNull
  public final LinearLayout linStats;

  /**
   * An XRecyclerView from an external library. It is found by id like the other children, and the
   * binding does nothing else with it.
   */
  @NonNull
  public final XRecyclerView recyclerMission;

  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvErrorCount;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvMissionCount;

  @NonNull
  public final TextView tvNoItem;

  private FrgHistoryBinding(@NonNull SwipeRefreshLayout rootView, @NonNull CardView crdSuccess,
      @NonNull ImageView imgSetting, @NonNull ImageView imgSetting2, @NonNull CardView linError,
      @NonNull LinearLayout linStats, @NonNull XRecyclerView recyclerMission,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvErrorCount, @NonNull TextView tvHeader,
      @NonNull TextView tvMissionCount, @NonNull TextView tvNoItem) {
    this.rootView = rootView;
    this.crdSuccess = crdSuccess;
    this.imgSetting = imgSetting;
    this.imgSetting2 = imgSetting2;
    this.linError = linError;
    this.linStats = linStats;
    this.recyclerMission = recyclerMission;
    this.swipe = swipe;
    this.tvErrorCount = tvErrorCount;
    this.tvHeader = tvHeader;
    this.tvMissionCount = tvMissionCount;
    this.tvNoItem = tvNoItem;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding the root to it is left to the check
    // below.
    View root = inflater.inflate(R.layout.frg_history, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks out of this block with id still holding the id that was searched.
    // Lookups follow field order, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.crdSuccess;
      // The generic result is cast to the declared type on assignment, so a view of another type
      // under this id throws ClassCastException instead of returning null.
      CardView crdSuccess = ViewBindings.findChildViewById(rootView, id);
      if (crdSuccess == null) {
        break missingId;
      }

      id = R.id.imgSetting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.imgSetting2;
      ImageView imgSetting2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting2 == null) {
        break missingId;
      }

      id = R.id.linError;
      CardView linError = ViewBindings.findChildViewById(rootView, id);
      if (linError == null) {
        break missingId;
      }

      id = R.id.linStats;
      LinearLayout linStats = ViewBindings.findChildViewById(rootView, id);
      if (linStats == null) {
        break missingId;
      }

      id = R.id.recyclerMission;
      XRecyclerView recyclerMission = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMission == null) {
        break missingId;
      }

      // The root view itself is the swipe layout.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      // After the swipe assignment, id still holds recyclerMission's id. It is reset here before
      // the next search, so a failure reports tvErrorCount and not the earlier view.
      id = R.id.tvErrorCount;
      TextView tvErrorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorCount == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvMissionCount;
      TextView tvMissionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMissionCount == null) {
        break missingId;
      }

      id = R.id.tvNoItem;
      TextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItem == null) {
        break missingId;
      }

      // The root was already cast for swipe before tvErrorCount was searched. A root that is not a
      // SwipeRefreshLayout therefore fails with ClassCastException at that earlier cast, before
      // any later lookup.
      return new FrgHistoryBinding((SwipeRefreshLayout) rootView, crdSuccess, imgSetting,
          imgSetting2, linError, linStats, recyclerMission, swipe, tvErrorCount, tvHeader,
          tvMissionCount, tvNoItem);
    }
    // Converts the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
