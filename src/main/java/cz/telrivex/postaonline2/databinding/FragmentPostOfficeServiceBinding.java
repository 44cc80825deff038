/*
 * Binds the fragment_post_office_service layout: four image and text pairs, a RecyclerView and two
 * LinearLayout sections under a LinearLayout root. inflate creates the tree and passes it to bind.
 * bind resolves each view by id among the root's descendants, in field order, and throws a
 * NullPointerException naming the first one not found. All eleven references are required, so a
 * successful bind leaves no null field.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentPostOfficeServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Pairs by name with textViewAcceptToHand. The two are located independently, so either one can
   * be the view reported missing.
   */
  @NonNull
  public final ImageView imageViewAcceptToHand;

  @NonNull
  public final ImageView imageViewDepositToPost;

  @NonNull
  public final ImageView imageViewParcelRetail;

  @NonNull
  public final ImageView imageViewReceiveMultiple;

  /**
   * Found under the plain recycler_view id. bind fails on its absence before any text view is
   * checked.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textViewAcceptToHand;

  @NonNull
  public final TextView textViewDepositToPost;

  @NonNull
  public final TextView textViewParcelRetail;

  @NonNull
  public final TextView textViewReceiveMultiple;

  @NonNull
  public final LinearLayout viewParcelService;

  @NonNull
  public final LinearLayout viewParcelServiceBox;

  /**
   * Private, and its only caller is bind, which passes only non-null views.
   */
  private FragmentPostOfficeServiceBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewAcceptToHand, @NonNull ImageView imageViewDepositToPost,
      @NonNull ImageView imageViewParcelRetail, @NonNull ImageView imageViewReceiveMultiple,
      @NonNull RecyclerView recyclerView, @NonNull TextView textViewAcceptToHand,
      @NonNull TextView textViewDepositToPost, @NonNull TextView textViewParcelRetail,
      @NonNull TextView textViewReceiveMultiple, @NonNull LinearLayout viewParcelService,
      @NonNull LinearLayout viewParcelServiceBox) {
    this.rootView = rootView;
    this.imageViewAcceptToHand = imageViewAcceptToHand;
    this.imageViewDepositToPost = imageViewDepositToPost;
    this.imageViewParcelRetail = imageViewParcelRetail;
    this.imageViewReceiveMultiple = imageViewReceiveMultiple;
    this.recyclerView = recyclerView;
    this.textViewAcceptToHand = textViewAcceptToHand;
    this.textViewDepositToPost = textViewDepositToPost;
    this.textViewParcelRetail = textViewParcelRetail;
    this.textViewReceiveMultiple = textViewReceiveMultiple;
    this.viewParcelService = viewParcelService;
    this.viewParcelServiceBox = viewParcelServiceBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostOfficeServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so there are no parent layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostOfficeServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps the returned root as the inflated
    // LinearLayout. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_post_office_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostOfficeServiceBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // First lookup. If the root holds none of these ids, the message names
      // image_view_accept_to_hand.
      id = R.id.image_view_accept_to_hand;
      ImageView imageViewAcceptToHand = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAcceptToHand == null) {
        break missingId;
      }

      id = R.id.image_view_deposit_to_post;
      ImageView imageViewDepositToPost = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDepositToPost == null) {
        break missingId;
      }

      id = R.id.image_view_parcel_retail;
      ImageView imageViewParcelRetail = ViewBindings.findChildViewById(rootView, id);
      if (imageViewParcelRetail == null) {
        break missingId;
      }

      id = R.id.image_view_receive_multiple;
      ImageView imageViewReceiveMultiple = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReceiveMultiple == null) {
        break missingId;
      }

      // Example: every image view is present but recycler_view is absent. The block is left here
      // and id stays R.id.recycler_view for the message.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_view_accept_to_hand;
      TextView textViewAcceptToHand = ViewBindings.findChildViewById(rootView, id);
      if (textViewAcceptToHand == null) {
        break missingId;
      }

      id = R.id.text_view_deposit_to_post;
      TextView textViewDepositToPost = ViewBindings.findChildViewById(rootView, id);
      if (textViewDepositToPost == null) {
        break missingId;
      }

      id = R.id.text_view_parcel_retail;
      TextView textViewParcelRetail = ViewBindings.findChildViewById(rootView, id);
      if (textViewParcelRetail == null) {
        break missingId;
      }

      id = R.id.text_view_receive_multiple;
      TextView textViewReceiveMultiple = ViewBindings.findChildViewById(rootView, id);
      if (textViewReceiveMultiple == null) {
        break missingId;
      }

      id = R.id.view_parcel_service;
      LinearLayout viewParcelService = ViewBindings.findChildViewById(rootView, id);
      if (viewParcelService == null) {
        break missingId;
      }

      // Last check. After it, every local is non-null.
      id = R.id.view_parcel_service_box;
      LinearLayout viewParcelServiceBox = ViewBindings.findChildViewById(rootView, id);
      if (viewParcelServiceBox == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout, even after all
      // eleven lookups succeeded.
      return new FragmentPostOfficeServiceBinding((LinearLayout) rootView, imageViewAcceptToHand,
          imageViewDepositToPost, imageViewParcelRetail, imageViewReceiveMultiple, recyclerView,
          textViewAcceptToHand, textViewDepositToPost, textViewParcelRetail, textViewReceiveMultiple,
          viewParcelService, viewParcelServiceBox);
    }
    // id holds the id set just before the break that left the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
