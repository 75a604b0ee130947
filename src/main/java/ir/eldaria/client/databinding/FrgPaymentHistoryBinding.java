/*
 * Exposes the back icon, stats row, payments list, header and total label of the
 * frg_payment_history layout as typed fields. inflate creates the tree from that layout and
 * delegates to bind. bind checks the five children in order and throws a NullPointerException
 * naming the first absent id. Otherwise it returns a binding whose root is the layout's
 * RelativeLayout. Nothing is cached or shared beyond the fields set in the constructor.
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

public final class FrgPaymentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout linStats;

  @NonNull
  public final RecyclerView recyclerPayments;

  @NonNull
  public final RelativeLayout relHeader;

  @NonNull
  public final TextView tvTotalPayments;

  private FrgPaymentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgBack,
      @NonNull LinearLayout linStats, @NonNull RecyclerView recyclerPayments,
      @NonNull RelativeLayout relHeader, @NonNull TextView tvTotalPayments) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.linStats = linStats;
    this.recyclerPayments = recyclerPayments;
    this.relHeader = relHeader;
    this.tvTotalPayments = tvTotalPayments;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrgPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrgPaymentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but forces attachment off, so the parent only supplies layout parameters
    // and the root is never attached twice. The addView below attaches only on request and
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.frg_payment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrgPaymentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out with id still set to the view that was just
    // searched for.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.linStats;
      LinearLayout linStats = ViewBindings.findChildViewById(rootView, id);
      if (linStats == null) {
        break missingId;
      }

      id = R.id.recyclerPayments;
      RecyclerView recyclerPayments = ViewBindings.findChildViewById(rootView, id);
      if (recyclerPayments == null) {
        break missingId;
      }

      id = R.id.relHeader;
      RelativeLayout relHeader = ViewBindings.findChildViewById(rootView, id);
      if (relHeader == null) {
        break missingId;
      }

      id = R.id.tvTotalPayments;
      TextView tvTotalPayments = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPayments == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout. Any other root type throws
      // ClassCastException, but only after all five lookups have succeeded.
      return new FrgPaymentHistoryBinding((RelativeLayout) rootView, imgBack, linStats,
          recyclerPayments, relHeader, tvTotalPayments);
    }
    // Reached only when a lookup returned null. For example, if recyclerPayments is absent,
    // imgBack and linStats are found first and the message names recyclerPayments.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
