/*
 * Shows a digit-only PIN field as four underlined cells that onDraw paints from the field's text.
 * init limits the text to four characters and hides the normal cursor and background. onDraw
 * spreads the cells across the padded width. onSelectionChanged keeps the caret at the end, so
 * digits are entered and deleted in order.
 */
package cz.telrivex.postaonline2.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Edit field for the four-digit verification PIN, drawn as four cells with an underline each and
 * the entered digits centred above them. It takes digits only, and its keyboard action is Done.
 */
public class PinView extends AppCompatEditText {

    private static final int PIN_LENGTH = 4;
    /**
     * The gap between cells and the underline thickness in dp; init converts both to pixels with
     * the screen density.
     */
    private static final float CELL_SPACING_DP = 8f;
    private static final float LINE_WIDTH_DP = 2f;

    private Paint mLinePaint;
    private Paint mTextPaint;
    private float mCellSpacing;

    public PinView(Context context) {
        super(context);
        init();
    }

    public PinView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PinView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        float density = getResources().getDisplayMetrics().density;
        mCellSpacing = CELL_SPACING_DP * density;

        // Typed input stops at four characters, matching the four cells that onDraw draws.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // The digits are drawn by onDraw, so the field's own cursor and background stay hidden.
        setCursorVisible(false);
        setBackground(null);

        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStrokeWidth(LINE_WIDTH_DP * density);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The text paint follows the field's current colour and size, which the layout may set.
        mTextPaint.setColor(getCurrentTextColor());
        mTextPaint.setTextSize(getTextSize());
        mTextPaint.setTypeface(getTypeface());
        mLinePaint.setColor(getCurrentTextColor());

        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        // Example: a view 300 px wide with no padding at density 2 gives a spacing of 16 px and
        // cellWidth (300 - 48) / 4 = 63. The cells then start at 0, 79, 158 and 237, and the last
        // one ends at 300.
        float cellWidth = (right - left - mCellSpacing * (PIN_LENGTH - 1)) / PIN_LENGTH;
        // The line's centre sits half a stroke above the bottom padding, so the whole stroke stays
        // inside the view.
        float lineY = getHeight() - getPaddingBottom() - mLinePaint.getStrokeWidth() / 2;
        // The baseline sits two stroke widths plus the text's descent above the line, so
        // descenders do not touch the underline.
        float textY = lineY - mLinePaint.getStrokeWidth() * 2 - mTextPaint.descent();

        Editable text = getText();
        int length = text == null ? 0 : text.length();
        for (int i = 0; i < PIN_LENGTH; i++) {
            float cellLeft = left + i * (cellWidth + mCellSpacing);
            canvas.drawLine(cellLeft, lineY, cellLeft + cellWidth, lineY, mLinePaint);
            if (i < length) {
                // Draws one character per cell, centred horizontally because the text paint is
                // centre-aligned.
                canvas.drawText(text, i, i + 1, cellLeft + cellWidth / 2, textY, mTextPaint);
            }
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // The caret always stays after the last digit, so typing appends and delete removes the
        // last one.
        Editable text = getText();
        // setSelection calls back here with the end position, which then passes through to super;
        // a null text goes straight through as well.
        if (text != null && (selStart != text.length() || selEnd != text.length())) {
            setSelection(text.length());
            return;
        }
        super.onSelectionChanged(selStart, selEnd);
    }
}
