/*
 * Binds the adapter_messages layout, whose root is a CardView, to a MaterialButton and three
 * TextViews. bind looks them up in the order btnMoreMessageInfo, tvDateOfMessage, tvDetail,
 * tvTitle, and the first one that is absent ends the search. The private constructor then receives
 * all four, so a binding never holds a null view.
 */
package ir.eldaria.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ir.eldaria.client.R;

public final class AdapterMessagesBinding implements ViewBinding {
  /**
   * The CardView root, returned by getRoot and not exposed as a public field.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final MaterialButton btnMoreMessageInfo;

  @NonNull
  public final TextView tvDateOfMessage;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvTitle;

  private AdapterMessagesBinding(@NonNull CardView rootView,
      @NonNull MaterialButton btnMoreMessageInfo, @NonNull TextView tvDateOfMessage,
      @NonNull TextView tvDetail, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnMoreMessageInfo = btnMoreMessageInfo;
    this.tvDateOfMessage = tvDateOfMessage;
    this.tvDetail = tvDetail;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only supplies layout parameters. If
    // attachToParent is true, the parent must be non-null for the addView that follows.
    View root = inflater.inflate(R.layout.adapter_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break from any check below skips the return, leaving id set to the view that was not
    // found.
    missingId: {
      id = R.id.btnMoreMessageInfo;
      MaterialButton btnMoreMessageInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreMessageInfo == null) {
        break missingId;
      }

      id = R.id.tvDateOfMessage;
      TextView tvDateOfMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDateOfMessage == null) {
        break missingId;
      }

      id = R.id.tvDetail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The CardView cast runs only after all four lookups succeed, so a wrong root type shows up
      // as ClassCastException rather than a missing-view message.
      return new AdapterMessagesBinding((CardView) rootView, btnMoreMessageInfo, tvDateOfMessage,
          tvDetail, tvTitle);
    }
    // For example, with tvDetail and tvTitle both missing, the search stops at tvDetail, so only
    // id/tvDetail appears in the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
