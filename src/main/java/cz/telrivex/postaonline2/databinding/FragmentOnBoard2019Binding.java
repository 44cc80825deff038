/*
 * Binds an onboarding layout rooted at a ScrollView to typed fields for its four buttons, two
 * icons, two explanation layouts, headline and main page container. Every child is required: bind
 * looks each one up in declaration order. The first one absent leaves id pointing at it, so the
 * thrown NullPointerException names that view. The inflate methods only build the tree and defer
 * to bind.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cz.telrivex.postaonline2.R;

public final class FragmentOnBoard2019Binding implements ViewBinding {
  /**
   * Held as the ScrollView type so getRoot can return it without a cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button buttonAnzSet;

  @NonNull
  public final Button buttonReady;

  @NonNull
  public final Button buttonSetLater;

  @NonNull
  public final Button buttonZkvSet;

  @NonNull
  public final ImageView iconAnz;

  @NonNull
  public final ImageView iconZkv;

  /**
   * Paired with layoutZkvHowItWorks; both are required, so a layout that drops either one cannot
   * be bound.
   */
  @NonNull
  public final LinearLayout layoutAnzHowItWorks;

  @NonNull
  public final LinearLayout layoutZkvHowItWorks;

  @NonNull
  public final TextView textViewHeadline;

  @NonNull
  public final RelativeLayout viewMainPage;

  /**
   * Private and called only from bind after all ten lookups succeed, so no field is ever null.
   */
  private FragmentOnBoard2019Binding(@NonNull ScrollView rootView,
      @NonNull Button buttonAnzSet, @NonNull Button buttonReady, @NonNull Button buttonSetLater,
      @NonNull Button buttonZkvSet, @NonNull ImageView iconAnz, @NonNull ImageView iconZkv,
      @NonNull LinearLayout layoutAnzHowItWorks, @NonNull LinearLayout layoutZkvHowItWorks,
      @NonNull TextView textViewHeadline, @NonNull RelativeLayout viewMainPage) {
    this.rootView = rootView;
    this.buttonAnzSet = buttonAnzSet;
    this.buttonReady = buttonReady;
    this.buttonSetLater = buttonSetLater;
    this.buttonZkvSet = buttonZkvSet;
    this.iconAnz = iconAnz;
    this.iconZkv = iconZkv;
    this.layoutAnzHowItWorks = layoutAnzHowItWorks;
    this.layoutZkvHowItWorks = layoutZkvHowItWorks;
    this.textViewHeadline = textViewHeadline;
    this.viewMainPage = viewMainPage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOnBoard2019Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is honoured by adding the root after inflation rather than through the
   * inflater, while the parent still supplies layout params. A null parent with true throws
   * NullPointerException.
   */
  @NonNull
  public static FragmentOnBoard2019Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_on_board2019, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOnBoard2019Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ten required lookups run in sequence, and each sets id first. For example, if button_ready
    // and icon_anz are both missing, the break happens at button_ready and the message names it.
    missingId: {
      id = R.id.button_anz_set;
      Button buttonAnzSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonAnzSet == null) {
        break missingId;
      }

      id = R.id.button_ready;
      Button buttonReady = ViewBindings.findChildViewById(rootView, id);
      if (buttonReady == null) {
        break missingId;
      }

      id = R.id.button_set_later;
      Button buttonSetLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonSetLater == null) {
        break missingId;
      }

      id = R.id.button_zkv_set;
      Button buttonZkvSet = ViewBindings.findChildViewById(rootView, id);
      if (buttonZkvSet == null) {
        break missingId;
      }

      id = R.id.icon_anz;
      ImageView iconAnz = ViewBindings.findChildViewById(rootView, id);
      if (iconAnz == null) {
        break missingId;
      }

      id = R.id.icon_zkv;
      ImageView iconZkv = ViewBindings.findChildViewById(rootView, id);
      if (iconZkv == null) {
        break missingId;
      }

      id = R.id.layout_anz_how_it_works;
      LinearLayout layoutAnzHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (layoutAnzHowItWorks == null) {
        break missingId;
      }

      id = R.id.layout_zkv_how_it_works;
      LinearLayout layoutZkvHowItWorks = ViewBindings.findChildViewById(rootView, id);
      if (layoutZkvHowItWorks == null) {
        break missingId;
      }

      id = R.id.text_view_headline;
      TextView textViewHeadline = ViewBindings.findChildViewById(rootView, id);
      if (textViewHeadline == null) {
        break missingId;
      }

      // This is the last required check. Only after it passes does control reach the constructor,
      // so the throw below is skipped on success.
      id = R.id.view_main_page;
      RelativeLayout viewMainPage = ViewBindings.findChildViewById(rootView, id);
      if (viewMainPage == null) {
        break missingId;
      }

      // The ScrollView cast throws ClassCastException if the root is another view type, even after
      // all children were found.
      return new FragmentOnBoard2019Binding((ScrollView) rootView, buttonAnzSet, buttonReady,
          buttonSetLater, buttonZkvSet, iconAnz, iconZkv, layoutAnzHowItWorks, layoutZkvHowItWorks,
          textViewHeadline, viewMainPage);
    }
    // getResourceName maps the id of the missing view to its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
