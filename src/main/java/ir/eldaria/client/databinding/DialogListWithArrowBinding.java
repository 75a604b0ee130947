/*
 * Gives typed references to the four views of the dialog_list_with_arrow layout: a close image, a
 * top layout, a RecyclerView and a header text. inflate builds the layout and hands its root to
 * bind. bind finds each id in turn and, unless all four exist, throws naming the first missing
 * one.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldaria.client.R;

public final class DialogListWithArrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgClose;

  /**
   * A LinearLayout here, whereas the linTop fields of the delivery-code and factor bindings are
   * RelativeLayouts. Each binding's types follow its own layout, so the fields are not
   * interchangeable.
   */
  @NonNull
  public final LinearLayout linTop;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final TextView tvHeader;

  private DialogListWithArrowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgClose,
      @NonNull LinearLayout linTop, @NonNull RecyclerView recyclerview, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.linTop = linTop;
    this.recyclerview = recyclerview;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogListWithArrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogListWithArrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the layout's own root comes back. A null parent with attachToParent
    // true throws at addView.
    View root = inflater.inflate(R.layout.dialog_list_with_arrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogListWithArrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order decides the report: with both recyclerview and tvHeader missing, only recyclerview,
    // the third lookup, is named.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.linTop;
      LinearLayout linTop = ViewBindings.findChildViewById(rootView, id);
      if (linTop == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      // Reached once all four lookups succeed. The root must be a RelativeLayout for the cast.
      return new DialogListWithArrowBinding((RelativeLayout) rootView, imgClose, linTop, recyclerview,
          tvHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
