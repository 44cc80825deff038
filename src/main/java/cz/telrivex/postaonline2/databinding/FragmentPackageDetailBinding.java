/*
 * Declares the data-binding holder for the fragment_package_detail layout, exposing each view in
 * it as a public final field plus one bindable view model. The class is abstract because
 * setViewModel has no body here, so the concrete binding returned by inflate and bind supplies it.
 * Every static inflate and bind overload ends in a ViewDataBinding helper given
 * R.layout.fragment_package_detail. Each uses DataBindingUtil's default component unless one is
 * passed explicitly. Every view field is @NonNull, and the view model is the only state here that
 * may be null.
 */
package cz.telrivex.postaonline2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.customview.ArrowView;
import cz.telrivex.postaonline2.customview.CircleView;
import cz.telrivex.postaonline2.customview.LineView;
import cz.telrivex.postaonline2.fragment.packages.PackageDetailFragmentViewModel;

public abstract class FragmentPackageDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so the same view instances are
   * exposed for the whole life of the binding.
   */
  @NonNull
  public final RelativeLayout bottomLine;

  @NonNull
  public final Button buttonCallPostman;

  @NonNull
  public final Button buttonCustomHelpInfo;

  @NonNull
  public final ImageButton buttonMenu;

  @NonNull
  public final Button buttonPackageAction;

  @NonNull
  public final Button buttonPostingPostCall;

  @NonNull
  public final LinearLayout buttonPostingPostDetail;

  @NonNull
  public final ImageButton buttonRefresh;

  /**
   * Stages 1 to 3 each have a LinearLayout, an ImageView and a TextView field. Stage 4 has a
   * LinearLayout and a TextView but no ImageView field, so code that walks the stages in order
   * must handle stage 4 separately.
   */
  @NonNull
  public final LinearLayout buttonShowStage1;

  @NonNull
  public final ImageView buttonShowStage1Image;

  @NonNull
  public final TextView buttonShowStage1Text;

  @NonNull
  public final LinearLayout buttonShowStage2;

  @NonNull
  public final ImageView buttonShowStage2Image;

  @NonNull
  public final TextView buttonShowStage2Text;

  @NonNull
  public final LinearLayout buttonShowStage3;

  @NonNull
  public final ImageView buttonShowStage3Image;

  @NonNull
  public final TextView buttonShowStage3Text;

  @NonNull
  public final LinearLayout buttonShowStage4;

  @NonNull
  public final TextView buttonShowStage4Text;

  @NonNull
  public final Button buttonStoringPostCall;

  @NonNull
  public final LinearLayout buttonStoringPostDetail;

  /**
   * The only MaterialButton. The other button fields are plain Button, ImageButton or
   * LinearLayout, so MaterialButton-specific calls apply only to this one.
   */
  @NonNull
  public final MaterialButton buttonTransfer;

  @NonNull
  public final Button buttonUnlockAddressee;

  @NonNull
  public final Button buttonUnlockSender;

  /**
   * Four CircleView fields, numbered 1 to 4 like the stage buttons; CircleView is a custom view
   * class, and this binding only holds the reference.
   */
  @NonNull
  public final CircleView circleViewStage1;

  @NonNull
  public final CircleView circleViewStage2;

  @NonNull
  public final CircleView circleViewStage3;

  @NonNull
  public final CircleView circleViewStage4;

  @NonNull
  public final ImageView imageViewAddressee;

  @NonNull
  public final ImageView imageViewAddresseeLock;

  /**
   * Typed as the custom ArrowView rather than ImageView, so only the methods ArrowView itself
   * provides are available on it without a cast.
   */
  @NonNull
  public final ArrowView imageViewArrowSender;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final ImageView imageViewPost;

  @NonNull
  public final ImageView imageViewPostingPost;

  @NonNull
  public final ImageView imageViewPostman;

  @NonNull
  public final ImageView imageViewSender;

  @NonNull
  public final ImageView imageViewSenderLock;

  /**
   * Unlike the other fields, this holds a nested binding object, not a view, so the views inside
   * it are reached through layoutPackageInfo rather than directly on this class.
   */
  @NonNull
  public final LayoutPackageInfoBinding layoutPackageInfo;

  @NonNull
  public final LinearLayout layoutPostOfficeAdress;

  /**
   * Six LineView fields follow: three numbered 1 to 3 and three numbered 21 to 23. They do not
   * pair one-to-one with the four CircleViews, so the two sets cannot be indexed in parallel.
   */
  @NonNull
  public final LineView lineViewStage1;

  @NonNull
  public final LineView lineViewStage2;

  @NonNull
  public final LineView lineViewStage21;

  @NonNull
  public final LineView lineViewStage22;

  @NonNull
  public final LineView lineViewStage23;

  @NonNull
  public final LineView lineViewStage3;

  @NonNull
  public final LinearLayout panelPackageInfo;

  @NonNull
  public final ProgressBar progressBarEmpty;

  /**
   * Only the RecyclerView reference is held; nothing in this class assigns it an adapter or a
   * layout manager.
   */
  @NonNull
  public final RecyclerView recyclerViewStates;

  @NonNull
  public final NestedScrollView scrollviewContent;

  @NonNull
  public final TextView storingPostLabelTextView;

  @NonNull
  public final TextView textViewAddresseeLabel;

  @NonNull
  public final TextView textViewAddresseeLine1;

  @NonNull
  public final TextView textViewAddresseeLine2;

  @NonNull
  public final TextView textViewAddresseeLine3;

  @NonNull
  public final TextView textViewCurrentState;

  @NonNull
  public final TextView textViewDeliveredDate;

  @NonNull
  public final TextView textViewDeliveryHours;

  @NonNull
  public final TextView textViewDeliveryStartDate;

  @NonNull
  public final TextView textViewEmpty;

  @NonNull
  public final TextView textViewFailed;

  @NonNull
  public final TextView textViewLastUpdate;

  @NonNull
  public final TextView textViewLastUpdateEmpty;

  @NonNull
  public final TextView textViewPostingPostLabel;

  @NonNull
  public final TextView textViewPostingPostLine1;

  @NonNull
  public final TextView textViewPostingPostLine2;

  @NonNull
  public final TextView textViewPostingPostLine3;

  @NonNull
  public final TextView textViewPostmanLabel;

  @NonNull
  public final TextView textViewSenderLabel;

  @NonNull
  public final TextView textViewSenderLine1;

  @NonNull
  public final TextView textViewSenderLine2;

  @NonNull
  public final TextView textViewSenderLine3;

  @NonNull
  public final TextView textViewSubmitDate;

  @NonNull
  public final TextView textViewSubtitle;

  @NonNull
  public final TextView textViewTitle;

  @NonNull
  public final TextView textViewTransferDate;

  @NonNull
  public final RelativeLayout viewAddressee;

  @NonNull
  public final LinearLayout viewAddresseeInfo;

  @NonNull
  public final RelativeLayout viewAddresseeLayout;

  @NonNull
  public final LinearLayout viewContent;

  @NonNull
  public final LinearLayout viewEmpty;

  @NonNull
  public final FrameLayout viewExpandableStage1;

  @NonNull
  public final FrameLayout viewExpandableStage2;

  @NonNull
  public final FrameLayout viewExpandableStage3;

  @NonNull
  public final RelativeLayout viewFailed;

  /**
   * Typed as plain View, like viewPackage below, so only View methods are available on it without
   * a cast.
   */
  @NonNull
  public final View viewHeader;

  @NonNull
  public final RelativeLayout viewInDelivery;

  @NonNull
  public final View viewPackage;

  @NonNull
  public final RelativeLayout viewPostingPost;

  @NonNull
  public final RelativeLayout viewPostman;

  @NonNull
  public final LinearLayout viewScrollContent;

  @NonNull
  public final RelativeLayout viewSender;

  @NonNull
  public final RelativeLayout viewSenderBlock;

  @NonNull
  public final LinearLayout viewSenderInfo;

  @NonNull
  public final RelativeLayout viewStored;

  @NonNull
  public final LinearLayout zdoDzdTextsAddresseeLayout;

  @NonNull
  public final LinearLayout zdoDzdTextsPostLayout;

  @Bindable
  protected PackageDetailFragmentViewModel mViewModel;

  /**
   * Called by the concrete subclass with views it has already found. _bindingComponent and
   * _localFieldCount pass straight to the ViewDataBinding base, where _localFieldCount is the
   * number of observable local fields the base tracks for this binding.
   */
  protected FragmentPackageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomLine, Button buttonCallPostman, Button buttonCustomHelpInfo,
      ImageButton buttonMenu, Button buttonPackageAction, Button buttonPostingPostCall,
      LinearLayout buttonPostingPostDetail, ImageButton buttonRefresh,
      LinearLayout buttonShowStage1, ImageView buttonShowStage1Image,
      TextView buttonShowStage1Text, LinearLayout buttonShowStage2, ImageView buttonShowStage2Image,
      TextView buttonShowStage2Text, LinearLayout buttonShowStage3, ImageView buttonShowStage3Image,
      TextView buttonShowStage3Text, LinearLayout buttonShowStage4, TextView buttonShowStage4Text,
      Button buttonStoringPostCall, LinearLayout buttonStoringPostDetail,
      MaterialButton buttonTransfer, Button buttonUnlockAddressee, Button buttonUnlockSender,
      CircleView circleViewStage1, CircleView circleViewStage2, CircleView circleViewStage3,
      CircleView circleViewStage4, ImageView imageViewAddressee, ImageView imageViewAddresseeLock,
      ArrowView imageViewArrowSender, ImageView imageViewEmpty, ImageView imageViewPost,
      ImageView imageViewPostingPost, ImageView imageViewPostman, ImageView imageViewSender,
      ImageView imageViewSenderLock, LayoutPackageInfoBinding layoutPackageInfo,
      LinearLayout layoutPostOfficeAdress, LineView lineViewStage1, LineView lineViewStage2,
      LineView lineViewStage21, LineView lineViewStage22, LineView lineViewStage23,
      LineView lineViewStage3, LinearLayout panelPackageInfo, ProgressBar progressBarEmpty,
      RecyclerView recyclerViewStates, NestedScrollView scrollviewContent,
      TextView storingPostLabelTextView, TextView textViewAddresseeLabel,
      TextView textViewAddresseeLine1, TextView textViewAddresseeLine2, TextView textViewAddresseeLine3,
      TextView textViewCurrentState, TextView textViewDeliveredDate, TextView textViewDeliveryHours,
      TextView textViewDeliveryStartDate, TextView textViewEmpty, TextView textViewFailed,
      TextView textViewLastUpdate, TextView textViewLastUpdateEmpty,
      TextView textViewPostingPostLabel, TextView textViewPostingPostLine1,
      TextView textViewPostingPostLine2, TextView textViewPostingPostLine3,
      TextView textViewPostmanLabel, TextView textViewSenderLabel, TextView textViewSenderLine1,
      TextView textViewSenderLine2, TextView textViewSenderLine3, TextView textViewSubmitDate,
      TextView textViewSubtitle, TextView textViewTitle, TextView textViewTransferDate,
      RelativeLayout viewAddressee, LinearLayout viewAddresseeInfo,
      RelativeLayout viewAddresseeLayout, LinearLayout viewContent, LinearLayout viewEmpty,
      FrameLayout viewExpandableStage1, FrameLayout viewExpandableStage2,
      FrameLayout viewExpandableStage3, RelativeLayout viewFailed, View viewHeader,
      RelativeLayout viewInDelivery, View viewPackage, RelativeLayout viewPostingPost,
      RelativeLayout viewPostman, LinearLayout viewScrollContent, RelativeLayout viewSender,
      RelativeLayout viewSenderBlock, LinearLayout viewSenderInfo, RelativeLayout viewStored,
      LinearLayout zdoDzdTextsAddresseeLayout, LinearLayout zdoDzdTextsPostLayout) {
    // The base constructor must run first, as Java requires. It records the root view and binding
    // component before the field assignments below.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.buttonCallPostman = buttonCallPostman;
    this.buttonCustomHelpInfo = buttonCustomHelpInfo;
    this.buttonMenu = buttonMenu;
    this.buttonPackageAction = buttonPackageAction;
    this.buttonPostingPostCall = buttonPostingPostCall;
    this.buttonPostingPostDetail = buttonPostingPostDetail;
    this.buttonRefresh = buttonRefresh;
    this.buttonShowStage1 = buttonShowStage1;
    this.buttonShowStage1Image = buttonShowStage1Image;
    this.buttonShowStage1Text = buttonShowStage1Text;
    this.buttonShowStage2 = buttonShowStage2;
    this.buttonShowStage2Image = buttonShowStage2Image;
    this.buttonShowStage2Text = buttonShowStage2Text;
    this.buttonShowStage3 = buttonShowStage3;
    this.buttonShowStage3Image = buttonShowStage3Image;
    this.buttonShowStage3Text = buttonShowStage3Text;
    this.buttonShowStage4 = buttonShowStage4;
    this.buttonShowStage4Text = buttonShowStage4Text;
    this.buttonStoringPostCall = buttonStoringPostCall;
    this.buttonStoringPostDetail = buttonStoringPostDetail;
    this.buttonTransfer = buttonTransfer;
    this.buttonUnlockAddressee = buttonUnlockAddressee;
    this.buttonUnlockSender = buttonUnlockSender;
    this.circleViewStage1 = circleViewStage1;
    this.circleViewStage2 = circleViewStage2;
    this.circleViewStage3 = circleViewStage3;
    this.circleViewStage4 = circleViewStage4;
    this.imageViewAddressee = imageViewAddressee;
    this.imageViewAddresseeLock = imageViewAddresseeLock;
    this.imageViewArrowSender = imageViewArrowSender;
    this.imageViewEmpty = imageViewEmpty;
    this.imageViewPost = imageViewPost;
    this.imageViewPostingPost = imageViewPostingPost;
    this.imageViewPostman = imageViewPostman;
    this.imageViewSender = imageViewSender;
    this.imageViewSenderLock = imageViewSenderLock;
    this.layoutPackageInfo = layoutPackageInfo;
    this.layoutPostOfficeAdress = layoutPostOfficeAdress;
    this.lineViewStage1 = lineViewStage1;
    this.lineViewStage2 = lineViewStage2;
    this.lineViewStage21 = lineViewStage21;
    this.lineViewStage22 = lineViewStage22;
    this.lineViewStage23 = lineViewStage23;
    this.lineViewStage3 = lineViewStage3;
    this.panelPackageInfo = panelPackageInfo;
    this.progressBarEmpty = progressBarEmpty;
    this.recyclerViewStates = recyclerViewStates;
    this.scrollviewContent = scrollviewContent;
    this.storingPostLabelTextView = storingPostLabelTextView;
    this.textViewAddresseeLabel = textViewAddresseeLabel;
    this.textViewAddresseeLine1 = textViewAddresseeLine1;
    this.textViewAddresseeLine2 = textViewAddresseeLine2;
    this.textViewAddresseeLine3 = textViewAddresseeLine3;
    this.textViewCurrentState = textViewCurrentState;
    this.textViewDeliveredDate = textViewDeliveredDate;
    this.textViewDeliveryHours = textViewDeliveryHours;
    this.textViewDeliveryStartDate = textViewDeliveryStartDate;
    this.textViewEmpty = textViewEmpty;
    this.textViewFailed = textViewFailed;
    this.textViewLastUpdate = textViewLastUpdate;
    this.textViewLastUpdateEmpty = textViewLastUpdateEmpty;
    this.textViewPostingPostLabel = textViewPostingPostLabel;
    this.textViewPostingPostLine1 = textViewPostingPostLine1;
    this.textViewPostingPostLine2 = textViewPostingPostLine2;
    this.textViewPostingPostLine3 = textViewPostingPostLine3;
    this.textViewPostmanLabel = textViewPostmanLabel;
    this.textViewSenderLabel = textViewSenderLabel;
    this.textViewSenderLine1 = textViewSenderLine1;
    this.textViewSenderLine2 = textViewSenderLine2;
    this.textViewSenderLine3 = textViewSenderLine3;
    this.textViewSubmitDate = textViewSubmitDate;
    this.textViewSubtitle = textViewSubtitle;
    this.textViewTitle = textViewTitle;
    this.textViewTransferDate = textViewTransferDate;
    this.viewAddressee = viewAddressee;
    this.viewAddresseeInfo = viewAddresseeInfo;
    this.viewAddresseeLayout = viewAddresseeLayout;
    this.viewContent = viewContent;
    this.viewEmpty = viewEmpty;
    this.viewExpandableStage1 = viewExpandableStage1;
    this.viewExpandableStage2 = viewExpandableStage2;
    this.viewExpandableStage3 = viewExpandableStage3;
    this.viewFailed = viewFailed;
    this.viewHeader = viewHeader;
    this.viewInDelivery = viewInDelivery;
    this.viewPackage = viewPackage;
    this.viewPostingPost = viewPostingPost;
    this.viewPostman = viewPostman;
    this.viewScrollContent = viewScrollContent;
    this.viewSender = viewSender;
    this.viewSenderBlock = viewSenderBlock;
    this.viewSenderInfo = viewSenderInfo;
    this.viewStored = viewStored;
    this.zdoDzdTextsAddresseeLayout = zdoDzdTextsAddresseeLayout;
    this.zdoDzdTextsPostLayout = zdoDzdTextsPostLayout;
  }

  /**
   * Has no body here; the concrete subclass created by inflate or bind provides it. Null is an
   * accepted argument, as the annotation states.
   */
  public abstract void setViewModel(@Nullable PackageDetailFragmentViewModel viewModel);

  /**
   * Returns the field directly, so the result is null before any setViewModel call or after
   * setViewModel(null).
   */
  @Nullable
  public PackageDetailFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument form, using DataBindingUtil's default component. With attachToRoot
   * true, the given root is the parent that the inflated view is added to.
   */
  @NonNull
  public static FragmentPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes an explicit binding component. It calls inflateInternal with
   * this layout's ID, which inflates the layout and returns its binding typed as this class.
   */
  @Deprecated
  @NonNull
  public static FragmentPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
    // The explicit type argument fixes the return type of the generic inflateInternal helper, so
    // no cast is needed here, unlike in bind.
    return ViewDataBinding.<FragmentPackageDetailBinding>inflateInternal(inflater, R.layout.fragment_package_detail, root, attachToRoot, dataBindingComponent);
  }

  /**
   * Inflates detached: it delegates with the default component to the overload that passes a null
   * root and attachToRoot false.
   */
  @NonNull
  public static FragmentPackageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPackageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object dataBindingComponent) {
    // A null root with attach false means the view gets no parent layout params and no parent;
    // callers add it to a container themselves if needed.
    return ViewDataBinding.<FragmentPackageDetailBinding>inflateInternal(inflater, R.layout.fragment_package_detail, null, false, dataBindingComponent);
  }

  /**
   * Binds a view that was already inflated from fragment_package_detail instead of inflating a new
   * one, using the default component.
   */
  @NonNull
  public static FragmentPackageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPackageDetailBinding bind(@NonNull View view,
      @Nullable Object dataBindingComponent) {
    // The layout ID tells the shared ViewDataBinding.bind helper which layout's binding to create.
    // The cast narrows its ViewDataBinding result to this type.
    return (FragmentPackageDetailBinding)bind(dataBindingComponent, view, R.layout.fragment_package_detail);
  }
}
