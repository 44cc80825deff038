package cz.telrivex.postaonline2.customview

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.RadioButton
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.di.KoinJavaUtils
import cz.telrivex.postaonline2.infrastructure.Constants
import cz.telrivex.postaonline2.preferences.Preferences
import timber.log.Timber

/**
 * View for changing api staging server
 */
class ApiServerPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs), CompoundButton.OnCheckedChangeListener {

    /** radio button for selecting prod server */
    private val mRadioProdServer: RadioButton
    /** radio button for selecting uat server */
    private val mRadioUatServer: RadioButton
    /** radio button for selecting dev server */
    private val mRadioDevServer: RadioButton
    /** radio button for selecting mock server */
    private val mRadioMockServer: RadioButton

    /** current api target */
    private var mCurrentApiTarget: Int = 0

    /** title of alert dialog */
    private var mAlertTitle: String? = null
    /** message to display on alert dialog */
    private var mAlertMessage: String? = null
    /** if show alert dialog before changing server */
    private var mShowAlertDialog = true

    /** listener to be called with changed api server */
    private var mOnServerChangeListener: OnServerChangeListener? = null

    /**
     * listener for server changing
     */
    interface OnServerChangeListener {
        /**
         * called when server changed (by user decision)
         *
         * @param apiTarget new server target
         */
        fun onServerChanged(apiTarget: Int)
    }

    /**
     * Listeners are attached before the labels are set and before any button is checked, so the
     * checks in onAttachedToWindow also reach onCheckedChanged.
     */
    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.custom_view_api_server_picker, this)

        mRadioProdServer = findViewById(R.id.radio_prod_server)
        mRadioProdServer.setOnCheckedChangeListener(this)
        mRadioUatServer = findViewById(R.id.radio_uat_server)
        mRadioUatServer.setOnCheckedChangeListener(this)
        mRadioDevServer = findViewById(R.id.radio_dev_server)
        mRadioDevServer.setOnCheckedChangeListener(this)
        mRadioMockServer = findViewById(R.id.radio_mock_server)
        mRadioMockServer.setOnCheckedChangeListener(this)

        // The labels are fixed here and override any text the layout gives the buttons.
        mRadioProdServer.text = "https://prod.server.example"
        mRadioUatServer.text = "https://uat.server.example"
        mRadioDevServer.text = "https://dev.server.example"
        mRadioMockServer.text = "http://10.0.2.2:8083"

    }

    /**
     * check radio button for set api target
     * @param apiTarget set api target (one of the Constants.DEBUG_API_TARGET_ values)
     */
    private fun checkServer(apiTarget: Int) {
        // Every button is set explicitly, so the check does not depend on the buttons sharing a
        // radio group; unknown values fall back to UAT.
        when (apiTarget) {
            Constants.DEBUG_API_TARGET_PROD -> {
                mRadioProdServer.isChecked = true
                mRadioUatServer.isChecked = false
                mRadioDevServer.isChecked = false
                mRadioMockServer.isChecked = false
            }
            Constants.DEBUG_API_TARGET_DEV -> {
                mRadioProdServer.isChecked = false
                mRadioUatServer.isChecked = false
                mRadioDevServer.isChecked = true
                mRadioMockServer.isChecked = false
            }
            Constants.DEBUG_API_TARGET_MOCK -> {
                mRadioProdServer.isChecked = false
                mRadioUatServer.isChecked = false
                mRadioDevServer.isChecked = false
                mRadioMockServer.isChecked = true
            }
            else -> { // default is UAT
                mRadioProdServer.isChecked = false
                mRadioUatServer.isChecked = true
                mRadioDevServer.isChecked = false
                mRadioMockServer.isChecked = false
            }
        }
    }

    /**
     * perform server change after answering question in dialog ("Do you want to change server?".)
     * @param apiTarget target server api
     */
    private fun changeServer(apiTarget: Int) {
        // remember new api target
        mCurrentApiTarget = apiTarget
        // change checked radio
        checkServer(apiTarget)
        // The target is stored and the buttons are checked before the listener runs, so the
        // listener sees a settled state.
        if (mOnServerChangeListener != null) {
            Timber.d("call onServerChanged listener")
            mOnServerChangeListener?.onServerChanged(apiTarget)
        }
    }

    /**
     * set alert dialog title
     * @param title title of dialog to display before changing server
     */
    fun setAlertTitle(title: String?) {
        mAlertTitle = title
    }

    /**
     * set alert dialog message
     * @param message message to display in dialog to display before changing server
     */
    fun setAlertMessage(message: String?) {
        mAlertMessage = message
    }

    /**
     * change if display alert dialog before server changing
     * @param showAlertDialog true - display alert dialog before server changing
     */
    fun setShowAlertDialog(showAlertDialog: Boolean) {
        mShowAlertDialog = showAlertDialog
    }

    /**
     * set listener for server changing
     * @param listener listener for server changing
     */
    fun setOnServerChangeListener(listener: OnServerChangeListener?) {
        mOnServerChangeListener = listener
    }

    /**
     * The target is reread from preferences on each attach, so a change made elsewhere shows after
     * reattaching.
     */
    override fun onAttachedToWindow() {
        Timber.d("onAttachedToWindow")
        super.onAttachedToWindow()
        // In the layout editor there is no dependency container, so the preferences lookup is
        // skipped.
        if (isInEditMode) return
        mCurrentApiTarget = KoinJavaUtils.get(Preferences::class.java).debugApiTarget
        checkServer(mCurrentApiTarget)
    }

    /**
     * called when new radio button selected
     *
     * @param buttonView     radio button selected
     * @param isChecked      true, if new server has been selected, false if some server has been deselected
     */
    @SuppressLint("NonConstantResourceId")
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        Timber.d("onCheckedChanged, buttonView = %s; isChecked = %s", buttonView.text, isChecked)
        // Deselection events are ignored; only a button becoming checked can start a change.
        if (isChecked) {
            val newApiTarget: Int = when (buttonView.id) {
                R.id.radio_prod_server -> Constants.DEBUG_API_TARGET_PROD
                R.id.radio_uat_server -> Constants.DEBUG_API_TARGET_UAT
                R.id.radio_dev_server -> Constants.DEBUG_API_TARGET_DEV
                R.id.radio_mock_server -> Constants.DEBUG_API_TARGET_MOCK
                else -> -1
            }
            if (newApiTarget == -1) return
            // This stops a loop: changeServer and checkServer check the current button again, and
            // that must not reopen the dialog.
            if (newApiTarget == mCurrentApiTarget) return
            // The dialog cannot be cancelled, so one of the two buttons always decides, and the
            // radio state never stays ambiguous.
            if (mShowAlertDialog) {
                AlertDialog.Builder(context)
                        .setTitle(mAlertTitle)
                        .setMessage(mAlertMessage)
                        .setPositiveButton(R.string.button_yes) { _, _ ->
                            changeServer(newApiTarget)
                        }
                        .setNegativeButton(R.string.button_no) { _, _ ->
                            // deselect the radio button
                            buttonView.isChecked = false
                        }
                        .setCancelable(false)
                        .show()
            } else {
                changeServer(newApiTarget)
            }
        }
    }
}
