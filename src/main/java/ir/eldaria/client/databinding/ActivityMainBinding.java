/*
 * Binds the activity_main layout: bind looks up eighteen required views by id under a
 * RelativeLayout root and stores them in public final fields. Two of them, bottomBar and
 * headerBar, are kept as nested bindings built from the views found under those ids rather than as
 * raw views. Both inflate overloads funnel into bind. The private constructor means a binding
 * exists only once every lookup has succeeded, and the first id that finds nothing aborts with a
 * NullPointerException naming that id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;
import ir.eldaria.client.helper.NonSwappableViewPager;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds a CustomUiBottomBarBinding wrapped around the view with id bottomBar, not the view
   * itself; headerBar below follows the same pattern.
   */
  @NonNull
  public final CustomUiBottomBarBinding bottomBar;

  @NonNull
  public final MaterialButton btnMoreInfo;

  @NonNull
  public final CardView crdConnection;

  @NonNull
  public final CardView crdNews;

  @NonNull
  public final CardView crdNoOrder;

  @NonNull
  public final FrameLayout frmContainer;

  @NonNull
  public final CustomUiHeaderBarBinding headerBar;

  @NonNull
  public final ImageView imgCloseNews;

  @NonNull
  public final ImageView imgListArrow;

  @NonNull
  public final ImageView imgQuestion;

  @NonNull
  public final LinearLayout linHeader;

  @NonNull
  public final LinearLayout linMenu;

  @NonNull
  public final LinearLayout linPleaseOnline;

  @NonNull
  public final TextView tvCountDown;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNewsDetail;

  @NonNull
  public final TextView tvNewsTitle;

  /**
   * Typed as the app's NonSwappableViewPager, so the view under viewPagerMain must be of that
   * class or the assignment from findChildViewById in bind fails with ClassCastException.
   */
  @NonNull
  public final NonSwappableViewPager viewPagerMain;

  /**
   * Private, so instances come only from bind, which passes every argument non-null in field
   * order.
   */
  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomUiBottomBarBinding bottomBar, @NonNull MaterialButton btnMoreInfo,
      @NonNull CardView crdConnection, @NonNull CardView crdNews, @NonNull CardView crdNoOrder,
      @NonNull FrameLayout frmContainer, @NonNull CustomUiHeaderBarBinding headerBar,
      @NonNull ImageView imgCloseNews, @NonNull ImageView imgListArrow,
      @NonNull ImageView imgQuestion, @NonNull LinearLayout linHeader,
      @NonNull LinearLayout linMenu, @NonNull LinearLayout linPleaseOnline,
      @NonNull TextView tvCountDown, @NonNull TextView tvHeader, @NonNull TextView tvNewsDetail,
      @NonNull TextView tvNewsTitle, @NonNull NonSwappableViewPager viewPagerMain) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.btnMoreInfo = btnMoreInfo;
    this.crdConnection = crdConnection;
    this.crdNews = crdNews;
    this.crdNoOrder = crdNoOrder;
    this.frmContainer = frmContainer;
    this.headerBar = headerBar;
    this.imgCloseNews = imgCloseNews;
    this.imgListArrow = imgListArrow;
    this.imgQuestion = imgQuestion;
    this.linHeader = linHeader;
    this.linMenu = linMenu;
    this.linPleaseOnline = linPleaseOnline;
    this.tvCountDown = tvCountDown;
    this.tvHeader = tvHeader;
    this.tvNewsDetail = tvNewsDetail;
    this.tvNewsTitle = tvNewsTitle;
    this.viewPagerMain = viewPagerMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; a non-null parent only supplies layout
    // parameters. The manual addView that follows needs parent non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any break leaves this labelled block with id still holding the lookup that failed, skipping
    // the return and falling through to the exception.
    missingId: {
      id = R.id.bottomBar;
      View bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }
      // The nested binding is built right away, before the next lookup, so anything
      // CustomUiBottomBarBinding.bind throws surfaces before btnMoreInfo and later ids are
      // checked.
      CustomUiBottomBarBinding bottomBarBinding = CustomUiBottomBarBinding.bind(bottomBar);

      id = R.id.btnMoreInfo;
      MaterialButton btnMoreInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreInfo == null) {
        break missingId;
      }

      id = R.id.crdConnection;
      CardView crdConnection = ViewBindings.findChildViewById(rootView, id);
      if (crdConnection == null) {
        break missingId;
      }

      id = R.id.crdNews;
      CardView crdNews = ViewBindings.findChildViewById(rootView, id);
      if (crdNews == null) {
        break missingId;
      }

      id = R.id.crdNoOrder;
      CardView crdNoOrder = ViewBindings.findChildViewById(rootView, id);
      if (crdNoOrder == null) {
        break missingId;
      }

      id = R.id.frmContainer;
      FrameLayout frmContainer = ViewBindings.findChildViewById(rootView, id);
      if (frmContainer == null) {
        break missingId;
      }

      id = R.id.headerBar;
      // Kept as a plain View because it is only handed on to CustomUiHeaderBarBinding.bind.
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      CustomUiHeaderBarBinding headerBarBinding = CustomUiHeaderBarBinding.bind(headerBar);

      id = R.id.imgCloseNews;
      ImageView imgCloseNews = ViewBindings.findChildViewById(rootView, id);
      if (imgCloseNews == null) {
        break missingId;
      }

      id = R.id.imgListArrow;
      ImageView imgListArrow = ViewBindings.findChildViewById(rootView, id);
      if (imgListArrow == null) {
        break missingId;
      }

      id = R.id.imgQuestion;
      ImageView imgQuestion = ViewBindings.findChildViewById(rootView, id);
      if (imgQuestion == null) {
        break missingId;
      }

      id = R.id.linHeader;
      LinearLayout linHeader = ViewBindings.findChildViewById(rootView, id);
      if (linHeader == null) {
        break missingId;
      }

      id = R.id.linMenu;
      LinearLayout linMenu = ViewBindings.findChildViewById(rootView, id);
      if (linMenu == null) {
        break missingId;
      }

      id = R.id.linPleaseOnline;
      LinearLayout linPleaseOnline = ViewBindings.findChildViewById(rootView, id);
      if (linPleaseOnline == null) {
        break missingId;
      }

      id = R.id.tvCountDown;
      TextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNewsDetail;
      TextView tvNewsDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsDetail == null) {
        break missingId;
      }

      id = R.id.tvNewsTitle;
      TextView tvNewsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewsTitle == null) {
        break missingId;
      }

      id = R.id.viewPagerMain;
      NonSwappableViewPager viewPagerMain = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerMain == null) {
        break missingId;
      }

      // The root cast runs only after all eighteen lookups succeed; a root that is not a
      // RelativeLayout then fails with ClassCastException instead of the missing-view message.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomBarBinding, btnMoreInfo,
          crdConnection, crdNews, crdNoOrder, frmContainer, headerBarBinding, imgCloseNews,
          imgListArrow, imgQuestion, linHeader, linMenu, linPleaseOnline, tvCountDown, tvHeader,
          tvNewsDetail, tvNewsTitle, viewPagerMain);
    }
    // getResourceName gives the full package:type/entry form, so a missing tvCountDown yields a
    // message ending in id/tvCountDown. Only the first missing id in lookup order is reported,
    // even if later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
