/*
 * Binds the frg_select_system layout's card, logo, list and app-name label to typed fields.
 * inflate produces the view tree and hands it to bind. bind looks up four children by id and
 * treats the root RelativeLayout as relMain. If a child is missing, it throws a
 * NullPointerException with the resource name of the first one not found.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.eldaria.client.R;

public final class FrgSelectSystemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView crdTop;

  @NonNull
  public final CircleImageView imgLogo;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Same object as the private root, because bind assigns it by a cast, not by a search.
   */
  @NonNull
  public final RelativeLayout relMain;

  @NonNull
  public final TextView tvAppName;

  private FrgSelectSystemBinding(@NonNull RelativeLayout rootView, @NonNull CardView crdTop,
      @NonNull CircleImageView imgLogo, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout relMain, @NonNull TextView tvAppName) {
    this.rootView = rootView;
    this.crdTop = crdTop;
    this.imgLogo = imgLogo;
    this.recyclerview = recyclerview;
    this.relMain = relMain;
    this.tvAppName = tvAppName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgSelectSystemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgSelectSystemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. Attachment happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frg_select_system, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgSelectSystemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is written before its lookup, so a break carries the id of the view that was not
    // found.
    missingId: {
      id = R.id.crdTop;
      CardView crdTop = ViewBindings.findChildViewById(rootView, id);
      if (crdTop == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      CircleImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // A cast of the root that leaves id untouched, so a later failure still reports tvAppName
      // rather than the root.
      RelativeLayout relMain = (RelativeLayout) rootView;

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      return new FrgSelectSystemBinding((RelativeLayout) rootView, crdTop, imgLogo, recyclerview,
          relMain, tvAppName);
    }
    // If only tvAppName is missing, the three earlier lookups and the relMain cast succeed and the
    // message names tvAppName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
