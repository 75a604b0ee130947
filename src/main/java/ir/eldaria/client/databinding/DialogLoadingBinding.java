/*
 * Gives typed access to the two children of the dialog_loading layout, a GifTextView and a
 * TextView, under a RelativeLayout root. Either inflate overload builds the view tree and passes
 * it to bind, which finds both children once and stores them in final fields. getRoot hands back
 * the root for display.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ir.eldaria.client.R;

import pl.droidsonroids.gif.GifTextView;

public final class DialogLoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GifTextView imgLoading;

  @NonNull
  public final TextView tvLoadingTxt;

  private DialogLoadingBinding(@NonNull RelativeLayout rootView, @NonNull GifTextView imgLoading,
      @NonNull TextView tvLoadingTxt) {
    this.rootView = rootView;
    this.imgLoading = imgLoading;
    this.tvLoadingTxt = tvLoadingTxt;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the tree is built without parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand lets the parent shape layout params
    // without the inflater attaching it; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by ID.
    int id;
    // Every break sets id first, so id is definitely assigned when control jumps past the return
    // to the throw below.
    missingId: {
      GifTextView imgLoading = ViewBindings.findChildViewById(rootView, R.id.imgLoading);
      if (imgLoading == null) {
        id = R.id.imgLoading;
        break missingId;
      }

      TextView tvLoadingTxt = ViewBindings.findChildViewById(rootView, R.id.tvLoadingTxt);
      if (tvLoadingTxt == null) {
        id = R.id.tvLoadingTxt;
        break missingId;
      }

      // The cast runs only after both lookups succeed; a root that is not a RelativeLayout fails
      // here with ClassCastException.
      return new DialogLoadingBinding((RelativeLayout) rootView, imgLoading, tvLoadingTxt);
    }
    // Turns the integer ID into its full resource name so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
