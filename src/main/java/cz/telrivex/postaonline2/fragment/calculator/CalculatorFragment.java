/*
 * Runs a postage calculator screen. When the activity is created it wires the click handlers,
 * loads limits and option lists through a params web task, and later turns the form into a params
 * model that a calculation task sends off. A successful calculation is first saved as a favourite
 * size by a database task, and that task's callback opens the result fragment with the params and
 * result in a bundle. Pickers for country, dimension, weight and favourite size report back
 * through onActivityResult. Country code "CZ" means domestic mode; any other country, or none,
 * means abroad, which changes the visible layouts, the limits and the weight list used. A shared
 * counter keeps one progress dialog up while overlapping steps run.
 */
package cz.telrivex.postaonline2.fragment.calculator;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import cz.telrivex.postaonline2.R;
import cz.telrivex.postaonline2.activity.CountrySelectActivity;
import cz.telrivex.postaonline2.activity.DimensionSelectActivity;
import cz.telrivex.postaonline2.activity.MainPageActivity;
import cz.telrivex.postaonline2.activity.RulerActivity;
import cz.telrivex.postaonline2.activity.base.BaseActivity;
import cz.telrivex.postaonline2.activity.base.BaseBottomBarActivity;
import cz.telrivex.postaonline2.activity.WeightSelectActivity;
import cz.telrivex.postaonline2.database.tasks.CalculatorFavouriteSizeSaveDbTask;
import cz.telrivex.postaonline2.dialog.CalculatorDialog;
import cz.telrivex.postaonline2.fragment.base.BaseMainPageFragment;
import cz.telrivex.postaonline2.fragment.base.BaseUIFragment;
import cz.telrivex.postaonline2.fragment.mainpage.BannerFragment;
import cz.telrivex.postaonline2.infrastructure.Constants;
import cz.telrivex.postaonline2.model.CalculatorFavouriteSize;
import cz.telrivex.postaonline2.model.ParcelFavouriteSize;
import cz.telrivex.postaonline2.utils.CollectionUtils;
import cz.telrivex.postaonline2.utils.StringFormatting;
import cz.telrivex.postaonline2.utils.StringUtils;
import cz.telrivex.postaonline2.utils.ViewWorkUtils;
import cz.telrivex.postaonline2.webservice.model.CalculatorCountryModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorErrorModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorInternalItemModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorParams2Model;
import cz.telrivex.postaonline2.webservice.model.CalculatorResultModel;
import cz.telrivex.postaonline2.webservice.model.CalculatorResultParamsModel;
import cz.telrivex.postaonline2.webservice.model.TaskParamModel;
import cz.telrivex.postaonline2.webservice.taskV2.Calculator2ParamsTaskV2;
import cz.telrivex.postaonline2.webservice.taskV2.Calculator2TaskV2;
import cz.telrivex.postaonline2.webservice.utils.LoadStatus;

import java.util.ArrayList;
import java.util.Locale;

public class CalculatorFragment extends
		BaseMainPageFragment implements Calculator2ParamsTaskV2.ResultDelegate, Calculator2TaskV2.ResultDelegate, CalculatorFavouriteSizeSaveDbTask.ResultDelegate {

    /**
     * Screen name passed to logScreenCustom in onCreateView.
     */
    private static final String FIREBASE_TAG = "calculator";
	/**
	 * Also used as the analytics name set in the constructor.
	 */
	private static final String TAG = "CalculatorFragment";

	/**
	 * Factor between the numbers typed into the size fields and the numbers stored in params and
	 * favourite sizes: outgoing values are multiplied and incoming ones divided. For example, a
	 * typed 30 becomes params.length 300, and a saved 300 shows as 30.
	 */
	public static final int LENGTH_NORMALIZATION = 10;

	private MainPageActivity mMainPageActivity;
	private CardView mLayoutParent;
	/**
	 * Created lazily by showProgressDialog and set back to null when dismissed, so the next show
	 * creates a new one.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Number of outstanding showProgressDialog calls; the dialog closes only when this returns to
	 * zero.
	 */
	private int mProgressCount;

	private View mPanelError;
	private TextView mTextViewError;

	private View mButtonCountry;
	private TextView mTextViewCountry;

	private TextInputEditText mTextEditValue;

	private View mLayoutBiggestDimension;
	private TextView mTextBiggestDimension;

	private Switch mSwitchNonStandard;
	private View mLayoutNonStandard;

	private Switch mSwitchCustomerCard;
	private View mLayoutCustomerCard;

	private Switch mSwitchConfirmation;
	private View mButtonConfirmation;

	private Switch mSwitchSubmitElectronically;
	private View mLayoutElectronicSubmit;

	private TextInputEditText mTextEditLength;
	private TextInputEditText mTextEditWidth;
	private TextInputEditText mTextEditHeight;
	private View mLayoutSize;

	private View mButtonCalculate;

	/**
	 * Non-null while a params load is running; startLoadTask returns early while it is set, and
	 * the callback clears it.
	 */
	private Calculator2ParamsTaskV2 mCalculateParamsTask;
	private Calculator2TaskV2 mCalculateResultTask;

	/**
	 * Null counts as abroad in isAbroad; set by the params load, the country picker, a favourite
	 * size or restored state.
	 */
	private CalculatorCountryModel mSelectedCountry;
	private ArrayList<CalculatorCountryModel> mCountryList;

	private View mLayoutWeight;
	private TextView mTextWeight;
	private CalculatorInternalItemModel mSelectedWeight;

	private CalculatorInternalItemModel mSelectedDimension;

	/**
	 * Abroad size limits from the params load. They stay zero until a load succeeds and are
	 * compared with the whole numbers typed, before normalization.
	 */
	private double mAbroadMinWidth;
	private double mAbroadMaxWidth;
	private double mAbroadMinHeight;
	private double mAbroadMaxHeight;
	private double mAbroadMinLength;
	private double mAbroadMaxLength;
	private double mAbroadMaxSum;
	/**
	 * Value limits for each mode, applied to the typed value in validateAndCreateParams.
	 */
	private int mAbroadMaxValue;
	private int mAbroadMinValue;
	private int mDomesticMaxValue;
	private int mDomesticMinValue;
	/**
	 * Weight and dimension lists plus the default values that setDefaults matches against each
	 * item's getValue().
	 */
	private ArrayList<CalculatorInternalItemModel> mDomesticWeights;
	private ArrayList<CalculatorInternalItemModel> mDimensions;
	private String mDomesticWightDefault;
	private ArrayList<CalculatorInternalItemModel> mAbroadWeighs;
	private String mAbroadWightDefault;
	private String mDomesticDimensionDefault;
	private View mTooltipCustomerCard;
	private View mTooltipNonStandard;
	private View mTooltipSubmit;
	private CalculatorFavouriteSizeSaveDbTask mCalculateSaveDbTask;
	/**
	 * Stored by onCalculatorTaskFinished so the later save callback can put them in the result
	 * bundle.
	 */
	private CalculatorResultModel mResultModel;
	private CalculatorResultParamsModel mParamsModel;

	/**
	 * Creates the dialog only when none is showing, but every call counts. Each call therefore
	 * needs one hideProgressDialog, for example a calculation runs show (1), hide (0), show (1)
	 * for the save, and hide (0).
	 */
	private void showProgressDialog() {
		if (mProgressDialog == null) {
			mProgressDialog = ProgressDialog.show(getContext(), null, getString(R.string.alert_progress_dialog), true);
			mProgressDialog.setCancelable(false);
		}
		mProgressCount++;
	}

	/**
	 * Never lets the count go below zero, and dismisses only when the count reaches zero while a
	 * dialog exists.
	 */
	private void hideProgressDialog() {
		if(mProgressCount > 0)
			mProgressCount--;

		if (mProgressCount == 0 && mProgressDialog != null) {
			mProgressDialog.dismiss();
			mProgressDialog = null;
		}
	}

	@Override
	public void setBundle(Bundle bundle) {
		super.setBundle(bundle);
	}

	/**
	 * Only the calculate button is affected; the picker rows stay clickable.
	 */
	public void disableButtons() {
		mButtonCalculate.setEnabled(false);
	}


	public void enableButtons() {
		mButtonCalculate.setEnabled(true);
	}

	/**
	 * Shows the offline message in the error panel and blocks calculation.
	 */
	private void setOffline() {
		disableButtons();
		mTextViewError.setText(getString(R.string.web_service_toast_connection_offline));
		ViewWorkUtils.expand(mPanelError);
	}

	private void setOnline() {
		enableButtons();
		mTextViewError.setText("");
		ViewWorkUtils.collapse(mPanelError);
	}

	/**
	 * Only a selected country whose code equals "CZ" is domestic; a null country counts as abroad.
	 */
	private boolean isAbroad() {
		return mSelectedCountry == null || !mSelectedCountry.getCode().equals("CZ");
	}

	/**
	 * Fills in a default weight and a domestic default dimension, but only where nothing is
	 * selected yet. A weight matches when its value equals the mode's default string, and the
	 * first match wins. The dimension loop has no break, so the last match wins. It iterates the
	 * loaded lists, so it is called only after they are assigned in the success branch of
	 * onCalculatorParamsTaskFinished.
	 */
	private void setDefaults() {
		if (mSelectedWeight == null) {
			if (isAbroad()) {
				for (CalculatorInternalItemModel item : mAbroadWeighs) {
					if (item.getValue().equals(mAbroadWightDefault)) {
						mSelectedWeight = item;
						mTextWeight.setText(item.getTitle());
						break;
					}
				}
			} else {
				for (CalculatorInternalItemModel item : mDomesticWeights) {
					if (item.getValue().equals(mDomesticWightDefault)) {
						mSelectedWeight = item;
						mTextWeight.setText(item.getTitle());
						break;
					}
				}
			}
		}
		// Dimensions are used only in domestic mode, so abroad leaves mSelectedDimension
		// untouched.
		if (mSelectedDimension == null && !isAbroad())
		for (CalculatorInternalItemModel item : mDimensions) {
			if (item.getValue().equals(mDomesticDimensionDefault)) {
				mSelectedDimension = item;
				mTextBiggestDimension.setText(item.getTitle());
			}
		}
	}

	/**
	 * A null country leaves every visibility as it was. Domestic shows the biggest-dimension
	 * picker, customer card and electronic submit and hides the size fields; abroad does the
	 * reverse.
	 */
	private void onCountryChange() {
		if (mSelectedCountry != null) {
			if (mSelectedCountry.getCode().equals("CZ")) {
				mLayoutSize.setVisibility(View.GONE);
				mLayoutBiggestDimension.setVisibility(View.VISIBLE);
				mLayoutCustomerCard.setVisibility(View.VISIBLE);
				mLayoutElectronicSubmit.setVisibility(View.VISIBLE);
			} else {
				mLayoutSize.setVisibility(View.VISIBLE);
				mLayoutBiggestDimension.setVisibility(View.GONE);
				mLayoutCustomerCard.setVisibility(View.GONE);
				mLayoutElectronicSubmit.setVisibility(View.GONE);
			}
		}
	}

	public CalculatorFragment() {
		mAnalyticsName = TAG;
	}

	/**
	 * Each picker opens an activity with startActivityForResult, and its choice comes back in
	 * onActivityResult under the matching request code. The list extras are whatever the params
	 * load stored, so they are null until it succeeds.
	 */
	private void prepareButtons() {
		mButtonCountry.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), CountrySelectActivity.class);
				intent.putExtra("CountryList", mCountryList);
				startActivityForResult(intent, Constants.REQUEST_SELECT_COUNTRY);
			}
		});
		// Tapping the confirmation row toggles its switch. The row is disabled by
		// updateConfirmationState when a value is entered.
		mButtonConfirmation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mSwitchConfirmation.setChecked(!mSwitchConfirmation.isChecked());
			}
		});

		// Tapping the error panel only hides it; the message text stays until it is replaced.
		mPanelError.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ViewWorkUtils.collapse(mPanelError);
			}
		});
		mLayoutBiggestDimension.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), DimensionSelectActivity.class);
				intent.putExtra("DimensionList", mDimensions);
				startActivityForResult(intent, Constants.REQUEST_DIMENSIONS_SELECTED);
			}
		});
		// The weight list is chosen by the mode at the moment of the click, so changing country
		// first changes which list is offered.
		mLayoutWeight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getContext(), WeightSelectActivity.class);
				if (isAbroad()) {
					intent.putExtra("WeightsList", mAbroadWeighs);
				} else intent.putExtra("WeightsList", mDomesticWeights);
				startActivityForResult(intent, Constants.REQUEST_WEIGHT_SELECTED);
			}
		});

		// Tooltips are plain informational dialogs whose OK button has no handler.
		mTooltipSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setMessage(getText(R.string.calculator_tooltip_customer_submit))
						.setTitle(getString(R.string.calculator_submit_electronically))
						.setNeutralButton(getString(R.string.button_ok), null);
				builder.show();
			}
		});
		mTooltipCustomerCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setMessage(getText(R.string.calculator_tooltip_customer_submit))
						.setTitle(getString(R.string.calculator_field_card))
						.setNeutralButton(getString(R.string.button_ok), null);
				builder.show();
			}
		});
		mTooltipNonStandard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
				builder.setMessage(getText(R.string.calculator_tooltip_nonstandard_parcel))
						.setTitle(getString(R.string.calculator_field_non_standard))
						.setNeutralButton(getString(R.string.button_ok), null);
				builder.show();
			}
		});
		// Keeps the confirmation switch in step with the declared value as the user types.
		mTextEditValue.addTextChangedListener(mTextWatcher);
	}

    /**
     * Only afterTextChanged acts. It is registered in prepareButtons and removed in onDestroy.
     */
    protected TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateConfirmationState();
        }
    };

	/**
	 * Any positive declared value forces confirmation on and locks both the switch and its row.
	 * Zero or unparsable text unlocks them but leaves the switch as it was. For example, typing
	 * "500" checks and disables it, and clearing the field enables it again while it stays
	 * checked.
	 */
	private void updateConfirmationState() {
		int value = StringUtils.parseOrZeroIntValue(mTextEditValue.getText().toString());
		if (value > 0) mSwitchConfirmation.setChecked(true);
		mSwitchConfirmation.setEnabled(value == 0);
		mButtonConfirmation.setEnabled(value == 0);
	}

	/**
	 * The null check prevents a second concurrent load. The device's default language is passed to
	 * the task and the task runs on the default AsyncTask executor.
	 */
	private void startLoadTask() {
		if (mCalculateParamsTask != null) return;
		showProgressDialog();

		Locale locale = Locale.getDefault();
		String language = locale.getLanguage();
		mCalculateParamsTask = new Calculator2ParamsTaskV2(this, language);
		mCalculateParamsTask.execute(new TaskParamModel(this.getContext()));
	}

	/**
	 * The task reference is cleared before the UI-active check, so a later startLoadTask can run
	 * again even when this result is dropped. When the fragment is inactive it returns before
	 * hideProgressDialog, so the count is left raised.
	 */
	@Override
	public void onCalculatorParamsTaskFinished(LoadStatus status, CalculatorParams2Model calculatorList) {
		String errorMessage = null;
		mCalculateParamsTask = null;
		if(!isFragmentUIActive()) return;

		// A null model simply leaves the error message null.
		if(calculatorList != null)
			errorMessage = calculatorList.getErrorMessage();

		hideProgressDialog();

		// A failure that carries a server message shows that message in a dialog. Execution then
		// continues, and because the status is FAILED the final else hides the layout.
		if(status == LoadStatus.FAILED && !StringUtils.isNullOrWhiteSpace(errorMessage)){
			disableButtons();
			CalculatorDialog dialog = CalculatorDialog.newInstance(errorMessage);
			dialog.show(getChildFragmentManager(), "dialog_calculator");
			setOnline();
		}else if(BaseUIFragment.processServiceResult(status, errorMessage, getContext())) {
			setOffline();
			hideLayout();
			return;
		}

		// On success every limit, list and default is copied from the model before the defaults
		// are applied.
		if (status == LoadStatus.SUCCESS) {
			setOnline();
			enableButtons();
			mCountryList = calculatorList.getListCountry();
			mAbroadMinWidth = calculatorList.getAbroadMinWidth();
			mAbroadMaxWidth = calculatorList.getAbroadMaxWidth();
			mAbroadMinHeight = calculatorList.getAbroadMinHeight();
			mAbroadMaxHeight = calculatorList.getAbroadMaxHeight();
			mAbroadMinLength = calculatorList.getAbroadMinLength();
			mAbroadMaxLength = calculatorList.getAbroadMaxLength();
			mAbroadMaxSum = calculatorList.getAbroadMaxSum();
			mAbroadMinValue = calculatorList.getAbroadMinValue();
			mAbroadMaxValue = calculatorList.getAbroadMaxValue();
			mDomesticMaxValue = calculatorList.getDomesticMaxValue();
			mDomesticMinValue = calculatorList.getDomesticMinValue();
			mDomesticWeights = calculatorList.getDomesticWeights();
			mDimensions = calculatorList.getDomesticDimensions();
			mDomesticWightDefault = calculatorList.getDomesticWeightDefault();
			mAbroadWeighs = calculatorList.getAbroadWeights();
			mAbroadWightDefault = calculatorList.getAbroadWeightDefault();
			mDomesticDimensionDefault = calculatorList.getDomesticDimensionClassDefault();

			// With no country chosen yet, the loop keeps the last entry whose code is "CZ" and
			// refreshes the layout visibility as it goes.
			if (mSelectedCountry == null) {
				for(int i = 0; i < mCountryList.size(); i++){
					CalculatorCountryModel item = mCountryList.get(i);
					if (item.getCode().equals("CZ")){
						mSelectedCountry = item;
					}
					onCountryChange();
				}
			}
			mTextViewCountry.setText(mSelectedCountry.getName());
			// Runs after the lists above are assigned, which setDefaults needs.
			setDefaults();

		} else {
			hideLayout();
		}
	}

	/**
	 * Joins messages with a newline only when some text exists. For example, "" plus "A" gives
	 * "A", and "A" plus "B" gives "A\nB".
	 */
	private String addValidationError(String errors, String newValidation) {
		String result;
		if (errors.length() > 0) {
			result = errors + "\n";
		} else {
			result = errors;
		}
		result += newValidation;
		return result;
	}

	/**
	 * Builds the params from the form while collecting every validation message. Any message makes
	 * it show the panel and return null; otherwise it hides the panel and returns the params. In
	 * abroad mode it also rewrites the size fields with their truncated whole numbers.
	 */
	private CalculatorResultParamsModel validateAndCreateParams() {
		CalculatorResultParamsModel params = new CalculatorResultParamsModel();
		String errorValidation = "";

		if (mSelectedCountry != null) {
			params.countryCode = mSelectedCountry.getCode();
			params.countryName = mSelectedCountry.getName();
		} else
			errorValidation = addValidationError(errorValidation, getString(R.string.calculator_error_no_country));

		// Unparsable or empty text becomes 0, which counts as no declared value.
		double value = StringUtils.parseOrZeroDoubleValue(mTextEditValue.getText().toString());
		params.value = value;
		if (isAbroad()) {
			// Parsed as a double and truncated, so "12.7" becomes 12 and the field is rewritten to
			// show it.
			int length = (int) StringUtils.parseOrZeroDoubleValue(mTextEditLength.getText().toString());
			mTextEditLength.setText(StringFormatting.formatNumber(length));
			int width = (int) StringUtils.parseOrZeroDoubleValue(mTextEditWidth.getText().toString());
			mTextEditWidth.setText(StringFormatting.formatNumber(width));
			int height = (int) StringUtils.parseOrZeroDoubleValue(mTextEditHeight.getText().toString());
			mTextEditHeight.setText(StringFormatting.formatNumber(height));
			// When all three sizes are zero the size checks are skipped. Otherwise they form one
			// else-if chain, so at most one size message appears, checked in the order length,
			// width, height, then sum. For example, length 0 with width 20 gives only the
			// minimum-length message when mAbroadMinLength is above zero.
			if ((length != 0) || (width != 0) || (height != 0)) {
				if (length < mAbroadMinLength)
					errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_length_min), Double.toString(mAbroadMinLength)));
				else if (length > mAbroadMaxLength)
					errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_length_max), Double.toString(mAbroadMaxLength)));
				else if (width < mAbroadMinWidth)
					errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_width_min), Double.toString(mAbroadMinWidth)));
				else if (width > mAbroadMaxWidth)
					errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_width_max), Double.toString(mAbroadMaxWidth)));
				else if (height < mAbroadMinHeight)
					errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_height_min), Double.toString(mAbroadMinHeight)));
				else if (height > mAbroadMaxHeight)
					errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_height_max), Double.toString(mAbroadMaxHeight)));
				else if (length + width + height > mAbroadMaxSum)
					errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_size_sum), Double.toString(mAbroadMaxSum)));
			}
			// Stored normalized, so a typed 30 is sent as 300.
			params.length = length * LENGTH_NORMALIZATION;
			params.width = width * LENGTH_NORMALIZATION;
			params.height = height * LENGTH_NORMALIZATION;
			// A positive value below the minimum gives the minimum message, and any value above
			// the maximum gives the maximum message. A value of 0 skips the minimum check.
			if (params.value > 0
					&& params.value < mAbroadMinValue) {
				errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_value_min), Integer.toString(mAbroadMinValue)));
			} else if (params.value > mAbroadMaxValue)
				errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_value_max), Integer.toString(mAbroadMaxValue)));
		} else {
			// The same value rules, using the domestic limits.
			if (params.value > 0
					&& params.value < mDomesticMinValue) {
				errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_value_min), Integer.toString(mDomesticMinValue)));
			} else if (params.value > mDomesticMaxValue)
				errorValidation = addValidationError(errorValidation, String.format(getString(R.string.calculator_error_value_max), Integer.toString(mDomesticMaxValue)));
			params.isElectronical = mSwitchSubmitElectronically.isChecked();
			// Domestic mode needs a selected dimension here; setDefaults, the pickers or restored
			// state provide it.
			params.dimensionClass = mSelectedDimension.getValue();
			params.dimensionText = (String) mTextBiggestDimension.getText();
		}
		//TODO validate weight
		params.weight = mSelectedWeight != null ? mSelectedWeight.getValueDouble() : 0;
		params.weigthText = (String) mTextWeight.getText();
		params.isConfirmation = mSwitchConfirmation.isChecked();
		params.isIrregular = mSwitchNonStandard.isChecked();
		params.customerCard = mSwitchCustomerCard.isChecked();

		// A non-empty message string means at least one check failed.
		if (errorValidation.length() > 0) {
			mTextViewError.setText(errorValidation);
			ViewWorkUtils.expand(mPanelError);
			return null;
		} else {
			ViewWorkUtils.collapse(mPanelError);
			return params;
		}
	}
	/**
	 * Starts the calculation only when validation returns params. The progress shown here is
	 * matched by the hide in onCalculatorTaskFinished.
	 */
	private void prepareCalculate() {
		mButtonCalculate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				CalculatorResultParamsModel params = validateAndCreateParams();
				if (params != null) {
					showProgressDialog();
					Locale locale = Locale.getDefault();
					String lang = locale.getLanguage();
					mCalculateResultTask = new Calculator2TaskV2(CalculatorFragment.this, lang, params);
					mCalculateResultTask.execute(new TaskParamModel(CalculatorFragment.this.getContext()));
				}
			}
		});
	}

	/**
	 * Clears the task reference, then returns early, progress count unchanged, if the fragment is
	 * not ready. A successful response that carries errors lists them in the panel. Otherwise the
	 * progress is raised again for the save, and params and result are kept for
	 * onCalculatorFavouriteSizeSaveDbTaskFinished.
	 */
	@Override
	public void onCalculatorTaskFinished(LoadStatus status, CalculatorResultParamsModel param, CalculatorResultModel result) {
		mCalculateResultTask = null;

		if(!isFragmentReady()) return;
		hideProgressDialog();

		// When processServiceResult returns true, nothing further happens for this result.
		if(BaseUIFragment.processServiceResult(status, getContext())) return;
		if (status == LoadStatus.SUCCESS) {
			if (!CollectionUtils.isNullOrEmpty(result.errorList)) {
				String errorValidation = "";
				for (CalculatorErrorModel item : result.errorList)
					errorValidation = addValidationError(errorValidation, item.errorMessage);
				mTextViewError.setText(errorValidation);
				ViewWorkUtils.expand(mPanelError);
				return;
			}
			showProgressDialog();
			mParamsModel = param;
			mResultModel = result;
			CalculatorFavouriteSize favouriteSize = new CalculatorFavouriteSize(mParamsModel);
			// Needs the attached activity's helper; mMainPageActivity is set in onActivityCreated
			// and cleared in onDetach.
			mCalculateSaveDbTask = new CalculatorFavouriteSizeSaveDbTask(this, mMainPageActivity.getHelper(), favouriteSize);
			// Runs on THREAD_POOL_EXECUTOR instead of the serial default executor, so it can run
			// beside other AsyncTasks.
			mCalculateSaveDbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new TaskParamModel(this.getContext()));
		}
	}

	/**
	 * After a successful save it passes the stored params and result under "CalculatorParams" and
	 * "CalculatorResult", hides the keyboard and adds the result fragment. It navigates only while
	 * the activity is still attached.
	 */
	@Override
	public void onCalculatorFavouriteSizeSaveDbTaskFinished(LoadStatus status) {
		mCalculateSaveDbTask = null;

		if(!isFragmentReady()) return;
		hideProgressDialog();

		if(BaseUIFragment.processDbResult(status, this.getContext())) return;
		if (status == LoadStatus.SUCCESS) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("CalculatorParams", mParamsModel);
			bundle.putSerializable("CalculatorResult", mResultModel);
			if (mMainPageActivity != null) {
				ViewWorkUtils.hideKeyboard(this.getContext(), this.getView());
				mMainPageActivity.switchToFragment(BaseBottomBarActivity.FRAGMENT_CALCULATOR_RESULT, bundle, BaseBottomBarActivity.QUEUE_ACTION_ADD);
			}
		}
	}

	/**
	 * Only inflates the layout and looks up views. Listeners are wired later in onActivityCreated,
	 * once every view field is set. The banner is a child fragment declared in the layout, found
	 * by id and told which screen it is on.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_calculator, container, false);

		mPanelError = v.findViewById(R.id.panel_error);
		mTextViewError = (TextView) v.findViewById(R.id.text_view_errors);

		mLayoutBiggestDimension = v.findViewById(R.id.layout_biggest_dimension);
		mTextBiggestDimension = (TextView) v.findViewById(R.id.text_view_biggest_dimension);

		mLayoutNonStandard = v.findViewById(R.id.view_nonstandard_parcel);
		mSwitchNonStandard = (Switch) v.findViewById(R.id.switch_nonstandard_parcel);

		mButtonCountry = v.findViewById(R.id.view_country);
		mTextViewCountry = (TextView) v.findViewById(R.id.text_view_country);
		mTextEditValue = (TextInputEditText) v.findViewById(R.id.text_edit_value);

		mLayoutCustomerCard = v.findViewById(R.id.view_customer_card);
		mButtonConfirmation = v.findViewById(R.id.view_confirmation);
		mSwitchConfirmation = (Switch) v.findViewById(R.id.switch_confirmation);

		mSwitchSubmitElectronically = (Switch) v.findViewById(R.id.switch_submit_electronically);
		mSwitchCustomerCard = (Switch) v.findViewById(R.id.switch_customer_card);

		mTextEditLength = (TextInputEditText) v.findViewById(R.id.text_edit_length);
		mTextEditWidth = (TextInputEditText) v.findViewById(R.id.text_edit_width);
		mTextEditHeight = (TextInputEditText) v.findViewById(R.id.text_edit_height);
		mLayoutSize = v.findViewById(R.id.layout_size);
		mLayoutElectronicSubmit = v.findViewById(R.id.view_submit_electronically);
		mButtonCalculate = v.findViewById(R.id.button_calculate);
		mLayoutWeight = v.findViewById(R.id.layout_weight);
		mTextWeight = (TextView) v.findViewById(R.id.text_view_weight);

		mTooltipCustomerCard = v.findViewById(R.id.info_view_customer_card);
		mTooltipNonStandard = v.findViewById(R.id.info_view_nonstandard);
		mTooltipSubmit = v.findViewById(R.id.info_view_submit);
		mLayoutParent = (CardView) v.findViewById(R.id.layout_parent);

        BannerFragment bannerFragment = (BannerFragment) getChildFragmentManager().findFragmentById(R.id.fragment_banner);
        bannerFragment.setScreen(BannerFragment.BANNER_SCREEN_CALCULATOR);
        BaseActivity baseActivity = (BaseActivity) getActivity();
        baseActivity.logScreenCustom(FIREBASE_TAG);
		return v;
	}

	/**
	 * Casts the host to MainPageActivity, so the fragment can only be hosted there. It wires the
	 * buttons, starts the params load and the calculate handler, and starts with the error panel
	 * collapsed.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
		mMainPageActivity = (MainPageActivity) getActivity();

		mActionBar.setDisplayUseLogoEnabled(false);
		mToolbar.setTitleTextColor(getResources().getColor(R.color.colorAccent));
		mToolbar.setTitle(getString(R.string.action_calculator_title));
		prepareButtons();
		startLoadTask();
		prepareCalculate();
		ViewWorkUtils.collapse(mPanelError);
	}

	/**
	 * With the reference cleared, a late save callback skips navigation.
	 */
	@Override
	public void onDetach() {
		mMainPageActivity = null;
		super.onDetach();
	}

	/**
	 * Cancelled pickers return null data, and the code leaves the state unchanged.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Country and favourite-size results return before the super call; other request codes
		// fall through to it.
		if (data != null) {
			if (requestCode == Constants.REQUEST_SELECT_COUNTRY) {
				if (resultCode == Activity.RESULT_OK) {
					// The country is rebuilt from the "Code" and "Name" extras instead of being
					// taken from the stored list.
					mSelectedCountry = new CalculatorCountryModel(data.getStringExtra("Code"),
							data.getStringExtra("Name"));
					mTextViewCountry.setText(mSelectedCountry.getName());
					onCountryChange();
				}
				return;
			}else if (requestCode == Constants.REQUEST_SELECT_FAVOURITE_SIZE) {
				if (resultCode == Activity.RESULT_OK) {
					if (data.hasExtra("Size")) {
						ParcelFavouriteSize size = (ParcelFavouriteSize) data.getSerializableExtra("Size");
						mTextEditLength.setText(StringFormatting.formatNumber(size.getLength() / (double) LENGTH_NORMALIZATION));
						mTextEditWidth.setText(StringFormatting.formatNumber(size.getWidth() / (double) LENGTH_NORMALIZATION));
						mTextEditHeight.setText(StringFormatting.formatNumber(size.getHeight() / (double) LENGTH_NORMALIZATION));
					}
					if (data.hasExtra("CalculateSize")) {
						CalculatorFavouriteSize favouriteSize = (CalculatorFavouriteSize) data.getSerializableExtra("CalculateSize");
						mSelectedCountry = new CalculatorCountryModel(favouriteSize.getCountryCode(), favouriteSize.getCountryName());
						onCountryChange();
						// Looks up the stored dimension class by value in the loaded list and
						// takes the first match; no match leaves the current selection.
						if (favouriteSize.getDimensionClass() != null)
							for (CalculatorInternalItemModel item : mDimensions)
								if (item.getValue().equals(favouriteSize.getDimensionClass())) {
									mSelectedDimension = item;
									break;
								}
						// The weight is looked up in the list for the mode the restored country
						// has just set.
						if (isAbroad()) {
							for (CalculatorInternalItemModel item : mAbroadWeighs) {
								if (item.getValue().equals(favouriteSize.getWeight())) {
									mSelectedWeight = item;
									break;
								}
							}
						}else
							for (CalculatorInternalItemModel item : mDomesticWeights)
								if (item.getValue().equals(favouriteSize.getWeight())) {
									mSelectedWeight = item;
									break;
								}
						mTextViewCountry.setText(mSelectedCountry.getName());
						// The weight text shows the stored number formatted, not the matched
						// item's title.
						mTextWeight.setText(StringFormatting.formatNumber(favouriteSize.getWeight()));
						mTextEditValue.setText(StringFormatting.formatNumber(favouriteSize.getValue()));
						mTextEditLength.setText(StringFormatting.formatNumber(favouriteSize.getLength() / (double) LENGTH_NORMALIZATION));
						mTextEditWidth.setText(StringFormatting.formatNumber(favouriteSize.getWidth() / (double) LENGTH_NORMALIZATION));
						mTextEditHeight.setText(StringFormatting.formatNumber(favouriteSize.getHeight() / (double) LENGTH_NORMALIZATION));
					}
				}
				return;
			}else if(requestCode == Constants.REQUEST_DIMENSIONS_SELECTED &&
					data.hasExtra("Name") && data.hasExtra("Code")) {
					mTextBiggestDimension.setText(data.getStringExtra("Name"));
					mSelectedDimension = new CalculatorInternalItemModel(data.getStringExtra("Name"), data.getStringExtra("Code"));
			}
			// A separate if rather than else-if, but its request code differs from the dimension
			// one, so at most one of the two runs.
			if(requestCode == Constants.REQUEST_WEIGHT_SELECTED &&
					data.hasExtra("WeightName") && data.hasExtra("WeightCode")) {
				mTextWeight.setText(data.getStringExtra("WeightName"));
				mSelectedWeight = new CalculatorInternalItemModel(data.getStringExtra("WeightName"), data.getStringExtra("WeightCode"));
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Detaches click listeners and the text watcher so the destroyed views no longer call back
	 * into this fragment.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mButtonCountry.setOnClickListener(null);
		mLayoutCustomerCard.setOnClickListener(null);
		mButtonConfirmation.setOnClickListener(null);
		mLayoutNonStandard.setOnClickListener(null);
		mPanelError.setOnClickListener(null);
		mButtonCalculate.setOnClickListener(null);
		mTextEditValue.removeTextChangedListener(mTextWatcher);
		mLayoutWeight.setOnClickListener(null);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.calculator_menu, menu);
	}

	/**
	 * The ruler item opens RulerActivity; other items return false so they can be handled
	 * elsewhere.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_item_ruler:
				Intent intent = new Intent(this.getContext(), RulerActivity.class);
				startActivity(intent);
				return true;
			default:
				return false;
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Saves the selections and the raw value text; the value string is stored as a
		// Serializable.
		outState.putSerializable("CalculatorCountryModel", mSelectedCountry);
		outState.putSerializable("Weight", mSelectedWeight);
		outState.putSerializable("Dimension", mSelectedDimension);
		outState.putSerializable("Value", mTextEditValue.getText().toString());
		super.onSaveInstanceState(outState);
	}

	/**
	 * Restores the selections and their labels and refreshes layout visibility for the restored
	 * country. onCountryChange only touches visibility, so it works before the lists load, and
	 * getString reads back the value string saved with putSerializable.
	 */
	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			mSelectedCountry = (CalculatorCountryModel) savedInstanceState.getSerializable("CalculatorCountryModel");
			onCountryChange();
			mSelectedWeight = (CalculatorInternalItemModel) savedInstanceState.getSerializable("Weight");
			if (mSelectedWeight != null)
				mTextWeight.setText(mSelectedWeight.getTitle());
			mSelectedDimension = (CalculatorInternalItemModel) savedInstanceState.getSerializable("Dimension");
			if (mSelectedDimension != null)
				mTextBiggestDimension.setText(mSelectedDimension.getTitle());
			mTextEditValue.setText(savedInstanceState.getString("Value"));
		}
		super.onViewStateRestored(savedInstanceState);
	}

	/**
	 * Hides the whole form and the calculate button.
	 */
	private void hideLayout() {
		mLayoutParent.setVisibility(View.GONE);
		mButtonCalculate.setVisibility(View.GONE);
	}
}
