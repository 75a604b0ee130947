/*
 * Binds the dialog_mission_list layout: three CardViews, a RelativeLayout, a LinearLayout and a
 * ViewPager2 under a RelativeLayout root. Either inflate overload builds the tree and hands it to
 * bind, which resolves the six children in field order and throws on the first ID it cannot find.
 * The binding only holds references; nothing here sets an adapter on the ViewPager2 or listeners
 * on the cards.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ir.eldaria.client.R;

public final class DialogMissionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView crdBack;

  @NonNull
  public final CardView crdNext;

  @NonNull
  public final CardView crdRoute;

  /**
   * Typed RelativeLayout, so the layout must declare this ID on a RelativeLayout or the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout linMissionNavigation;

  @NonNull
  public final LinearLayout linRoute;

  /**
   * A ViewPager2 shows no pages until an adapter is set on it, which this binding does not do.
   */
  @NonNull
  public final ViewPager2 viewPagerMissionDetail;

  private DialogMissionListBinding(@NonNull RelativeLayout rootView, @NonNull CardView crdBack,
      @NonNull CardView crdNext, @NonNull CardView crdRoute,
      @NonNull RelativeLayout linMissionNavigation, @NonNull LinearLayout linRoute,
      @NonNull ViewPager2 viewPagerMissionDetail) {
    this.rootView = rootView;
    this.crdBack = crdBack;
    this.crdNext = crdNext;
    this.crdRoute = crdRoute;
    this.linMissionNavigation = linMissionNavigation;
    this.linRoute = linRoute;
    this.viewPagerMissionDetail = viewPagerMissionDetail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMissionListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation; the caller attaches getRoot where needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMissionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; addView below attaches and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_mission_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMissionListBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // Every break sets id before leaving, so the throw after the block always has the absent
    // view's ID.
    missingId: {
      // Checked first, so if crdBack and viewPagerMissionDetail are both absent the message names
      // crdBack.
      CardView crdBack = ViewBindings.findChildViewById(rootView, R.id.crdBack);
      if (crdBack == null) {
        id = R.id.crdBack;
        break missingId;
      }

      CardView crdNext = ViewBindings.findChildViewById(rootView, R.id.crdNext);
      if (crdNext == null) {
        id = R.id.crdNext;
        break missingId;
      }

      CardView crdRoute = ViewBindings.findChildViewById(rootView, R.id.crdRoute);
      if (crdRoute == null) {
        id = R.id.crdRoute;
        break missingId;
      }

      RelativeLayout linMissionNavigation = ViewBindings.findChildViewById(rootView, R.id.linMissionNavigation);
      if (linMissionNavigation == null) {
        id = R.id.linMissionNavigation;
        break missingId;
      }

      LinearLayout linRoute = ViewBindings.findChildViewById(rootView, R.id.linRoute);
      if (linRoute == null) {
        id = R.id.linRoute;
        break missingId;
      }

      ViewPager2 viewPagerMissionDetail = ViewBindings.findChildViewById(rootView, R.id.viewPagerMissionDetail);
      if (viewPagerMissionDetail == null) {
        id = R.id.viewPagerMissionDetail;
        break missingId;
      }

      // Three arguments are CardViews passed by position, so swapping crdBack, crdNext or crdRoute
      // compiles but binds the wrong cards.
      return new DialogMissionListBinding((RelativeLayout) rootView, crdBack, crdNext, crdRoute,
          linMissionNavigation, linRoute, viewPagerMissionDetail);
    }
    // Turns the integer ID into its resource name so the NullPointerException names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
