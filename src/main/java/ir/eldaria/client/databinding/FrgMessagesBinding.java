/*
 * Holds typed references to the views of the frg_messages layout, so callers do not need to look
 * them up again. Either inflate variant builds the view tree from that layout and passes it to
 * bind. bind looks up each required child by id and uses the root itself as the swipe-to-refresh
 * container. If a child is missing, it throws a NullPointerException naming the first id it could
 * not find. The binding keeps no other state, and its fields are fixed once construction succeeds.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import ir.eldaria.client.R;

public final class FrgMessagesBinding implements ViewBinding {
  /**
   * Same object as swipe, because bind passes the root view for both.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final XRecyclerView recyclerMessages;

  @NonNull
  public final RelativeLayout relTop;

  /**
   * The layout root itself, not a child found by id.
   */
  @NonNull
  public final SwipeRefreshLayout swipe;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final TextView tvNoItem;

  private FrgMessagesBinding(@NonNull SwipeRefreshLayout rootView, @NonNull ImageView imgClose,
      @NonNull XRecyclerView recyclerMessages, @NonNull RelativeLayout relTop,
      @NonNull SwipeRefreshLayout swipe, @NonNull TextView tvHeader, @NonNull TextView tvNoItem) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.recyclerMessages = recyclerMessages;
    this.relTop = relTop;
    this.swipe = swipe;
    this.tvHeader = tvHeader;
    this.tvNoItem = tvNoItem;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout parameters from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.frg_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgMessagesBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching. Breaking out of this block therefore
    // leaves id naming the first missing view for the error below.
    missingId: {
      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.recyclerMessages;
      XRecyclerView recyclerMessages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessages == null) {
        break missingId;
      }

      id = R.id.relTop;
      RelativeLayout relTop = ViewBindings.findChildViewById(rootView, id);
      if (relTop == null) {
        break missingId;
      }

      // No lookup happens here: the root must itself be a SwipeRefreshLayout, or this cast throws
      // ClassCastException.
      SwipeRefreshLayout swipe = (SwipeRefreshLayout) rootView;

      id = R.id.tvHeader;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.tvNoItem;
      TextView tvNoItem = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItem == null) {
        break missingId;
      }

      return new FrgMessagesBinding((SwipeRefreshLayout) rootView, imgClose, recyclerMessages,
          relTop, swipe, tvHeader, tvNoItem);
    }
    // Reached only through a break. It turns the numeric id into its resource name; a missing
    // tvHeader, for example, gives the form package:id/tvHeader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
