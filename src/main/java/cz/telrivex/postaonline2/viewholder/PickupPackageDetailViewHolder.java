/*
 * Binds the detail card of one pickup package: type icon and label, addressee data, prices, an
 * optional cash-on-delivery block, a delivery note and a nested list of service names. The service
 * section starts collapsed and expands or collapses with a height animation when the switch view
 * is tapped. The nested list's adapter is created in the constructor and attached in
 * prepareRecyclerView, so holders must come from newInstance. setPickupPackage then pushes a
 * package's data into all of these views, including the adapter's list.
 */
package cz.telrivex.postaonline2.viewholder;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.adapter.PickupPackageServiceAdapter;
import cz.telrivex.postaonline2.infrastructure.PackageTypeHelper;
import cz.telrivex.postaonline2.model.PickupPackage;
import cz.telrivex.postaonline2.model.PickupPerson;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.StringUtils;

public class PickupPackageDetailViewHolder
    extends RecyclerView.ViewHolder {

  private final ImageView mImageViewPackageType;
  private final TextView mTextViewPackageType;
  private final TextView mTextViewAddressName;
  private final TextView mTextViewAddressStreet;
  private final TextView mTextViewAddressMunicipality;
  private final TextView mTextViewAddressPostcode;
  private final TextView mTextViewAddressPhone;
  private final TextView mTextViewAddressEmail;
  private final TextView mTextViewParcelCount;
  private final TextView mTextViewPackagePrice;
  private final TextView mTextViewPackageValue;
  private final View mViewCollectOnDelivery;
  private final TextView mTextViewCollectOnDelivery;
  private final TextView mTextViewCollectOnDeliveryPrice;
  private final TextView mTextViewDeliveryNote;
  private final RecyclerView mRecyclerViewServices;
  private final PickupPackageServiceAdapter mAdapter;
  private final View mViewServiceDetail;
  private final View mViewSwitchServices;
  private final ImageView mImageViewSwitch;

  private PickupPackageDetailViewHolder(View view) {
    super(view);
    mImageViewPackageType = (ImageView) view.findViewById(R.id.image_view_package_type);
    mTextViewPackageType = (TextView) view.findViewById(R.id.text_view_package_type);
    mTextViewAddressName = (TextView) view.findViewById(R.id.text_view_address_name);
    mTextViewAddressStreet = (TextView) view.findViewById(R.id.text_view_address_street);
    mTextViewAddressMunicipality = (TextView) view.findViewById(R.id.text_view_address_municipality);
    mTextViewAddressPostcode = (TextView) view.findViewById(R.id.text_view_address_postcode);
    mTextViewAddressPhone = (TextView) view.findViewById(R.id.text_view_address_phone);
    mTextViewAddressEmail = (TextView) view.findViewById(R.id.text_view_address_email);
    mTextViewParcelCount = (TextView) view.findViewById(R.id.text_view_parcel_count);
    mTextViewPackagePrice = (TextView) view.findViewById(R.id.text_view_package_price);
    mTextViewPackageValue = (TextView) view.findViewById(R.id.text_view_package_value);
    mViewCollectOnDelivery = view.findViewById(R.id.view_collect_on_delivery);
    mTextViewCollectOnDelivery = (TextView) view.findViewById(R.id.text_view_collect_on_delivery);
    mTextViewCollectOnDeliveryPrice = (TextView) view.findViewById(R.id.text_view_collect_on_delivery_value);
    mTextViewDeliveryNote = (TextView) view.findViewById(R.id.text_view_delivery_note);
    mRecyclerViewServices = (RecyclerView) view.findViewById(R.id.recycler_view_services);
    // The adapter starts with no list; setPickupPackage fills it with the package's service texts.
    mAdapter = new PickupPackageServiceAdapter(null);
    mViewServiceDetail = view.findViewById(R.id.view_service_detail);
    mViewSwitchServices = view.findViewById(R.id.view_switch_services);
    mImageViewSwitch = (ImageView) view.findViewById(R.id.image_view_switch);

    // Runs once, after the first layout pass, to collapse the service detail to zero height; the
    // listener then removes itself, otherwise every later layout would collapse the section again.
    mViewServiceDetail.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        ViewGroup.LayoutParams layoutParams = mViewServiceDetail.getLayoutParams();
        layoutParams.height = 0;
        mViewServiceDetail.setLayoutParams(layoutParams);
        mViewServiceDetail.getViewTreeObserver().removeOnGlobalLayoutListener(this);
      }
    });

    mViewSwitchServices.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // get prefered height
        mImageViewSwitch.setSelected(!mImageViewSwitch.isSelected());
        // An AT_MOST width bounded by the switch view, with an UNSPECIFIED height, lets the detail
        // report its full natural height even while its layout height is 0.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(mViewSwitchServices.getWidth(), View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        // Only an expanding tap measures; a collapsing tap keeps the target height at 0.
        if (mImageViewSwitch.isSelected()) {
          mViewServiceDetail.measure(widthSpec, heightSpec);
          height = mViewServiceDetail.getMeasuredHeight();
        }

        // The animation starts from the current layout height, which is 0 after the initial
        // collapse, and runs to the measured height or back to 0.
        ValueAnimator va = ValueAnimator.ofInt(mViewServiceDetail.getLayoutParams().height, height);
        // The same LayoutParams object is changed on each frame and set again, because
        // setLayoutParams is what triggers a new layout at the new height.
        final ViewGroup.LayoutParams layoutParams = mViewServiceDetail.getLayoutParams();
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
          @Override
          public void onAnimationUpdate(ValueAnimator animation) {
            int value = (int) animation.getAnimatedValue();
            layoutParams.height = value;
            mViewServiceDetail.setLayoutParams(layoutParams);
          }
        });
        va.setDuration(500);
        va.start();
      }
    });
  }

  /**
   * The only way to build this holder, since the private constructor leaves the nested list
   * without a layout manager or adapter.
   */
  public static PickupPackageDetailViewHolder newInstance(Context context, View view) {
    PickupPackageDetailViewHolder holder = new PickupPackageDetailViewHolder(view);
    holder.prepareRecyclerView(context);
    return holder;
  }

  private void prepareRecyclerView(Context context) {
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    mRecyclerViewServices.setLayoutManager(layoutManager);
    mRecyclerViewServices.setItemAnimator(new DefaultItemAnimator());
    mRecyclerViewServices.setAdapter(mAdapter);
    // The nested list's size depends on how many service names each package has.
    mRecyclerViewServices.setHasFixedSize(false);
  }

  /**
   * Overwrites every view with this package's data; views for a null address are left as they
   * were.
   */
  public void setPickupPackage(Context context, PickupPackage pickupPackage) {
    mImageViewPackageType
        .setImageResource(PackageTypeHelper.getPickupPackageTypeResource(pickupPackage.getPackageType()));
    mTextViewPackageType.setText(PackageTypeHelper.convertToString(context, pickupPackage.getPackageType()));
    PickupPerson address = pickupPackage.getAddress();
    // With a null address the name, street, municipality, postcode, phone and email views keep
    // their previous text.
    if (address != null) {
      mTextViewAddressName.setText(address.getFullName());
      // The blank test uses the street alone, but the visible text is the full street string.
      if (StringUtils.isNullOrWhiteSpace(address.getStreet())) {
        mTextViewAddressStreet.setVisibility(View.GONE);
        mTextViewAddressStreet.setText(null);
      } else {
        mTextViewAddressStreet.setVisibility(View.VISIBLE);
        mTextViewAddressStreet.setText(address.getFullStreet());
      }
      mTextViewAddressMunicipality.setText(address.getFullMunicipality());
      mTextViewAddressPostcode.setText(address.getPostCode());
      mTextViewAddressPhone.setText(address.getPhone());
      mTextViewAddressEmail.setText(address.getEmail());
    }
    // The value line shows getPackagePrice, while the price line further down shows getTotalPrice.
    mTextViewPackageValue.setText(StringFormatting.formatCurrency(context, pickupPackage.getPackagePrice()));
    // The cash-on-delivery block appears only for an amount above zero; zero or a negative amount
    // hides it.
    if (pickupPackage.getCollectOnDelivery() > 0) {
      mViewCollectOnDelivery.setVisibility(View.VISIBLE);
      mTextViewCollectOnDelivery.setText(pickupPackage.getCollectText());
      mTextViewCollectOnDeliveryPrice
          .setText(StringFormatting.formatCurrency(context, pickupPackage.getCollectOnDelivery()));
    } else {
      mViewCollectOnDelivery.setVisibility(View.GONE);
    }
    if (StringUtils.isNullOrWhiteSpace(pickupPackage.getDeliveryNoteText())) {
      mTextViewDeliveryNote.setVisibility(View.GONE);
    } else {
      mTextViewDeliveryNote.setVisibility(View.VISIBLE);
      mTextViewDeliveryNote.setText(pickupPackage.getDeliveryNoteText());
    }
    mAdapter.setServiceNameList(pickupPackage.getServiceTextList());
    // The parcel count is the size of the parcel list, so getParcelList must not be null.
    mTextViewParcelCount.setText(String.valueOf(pickupPackage.getParcelList().size()));
    mTextViewPackagePrice.setText(StringFormatting.formatCurrency(context, pickupPackage.getTotalPrice()));
  }
}
