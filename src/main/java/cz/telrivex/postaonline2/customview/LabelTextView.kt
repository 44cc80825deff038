/*
 * Draws a text view over a rounded rectangle with an optional outline and a fill. The four styling
 * properties are read from XML attributes in init, and every setter invalidates the view so that
 * onDraw repaints with the new values.
 */
package cz.telrivex.postaonline2.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.utils.boundingRectF
import cz.telrivex.postaonline2.utils.shrink

class LabelTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, style: Int = 0) : AppCompatTextView(context, attrs, style) {
    var cornerRadius: Float = 0f
        set(value) { field = value; invalidate() }
    var fillColor: Int = Color.TRANSPARENT
        set(value) { field = value; invalidate() }
    var strokeColor: Int = Color.TRANSPARENT
        set(value) { field = value; invalidate() }
    var strokeWidth: Float = 0f
        set(value) { field = value; invalidate() }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.LabelTextView, 0, 0).run {
            strokeWidth = getDimension(R.styleable.LabelTextView_strokeWidth, 0f)
            strokeColor = getColor(R.styleable.LabelTextView_strokeColor, Color.TRANSPARENT)
            fillColor = getColor(R.styleable.LabelTextView_fillColor, Color.TRANSPARENT)
            cornerRadius = getDimension(R.styleable.LabelTextView_cornerRadius, 0f)
            recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        // A stroke is drawn centred on its path, so the rect is shrunk by half the stroke width to
        // keep the outline inside the view; a 4px stroke passes 2px.
        val rect = boundingRectF.shrink(strokeWidth / 2f)

        // A zero width skips the outline pass entirely.
        if (strokeWidth != 0f) {
            paint.style = Paint.Style.STROKE
            paint.color = strokeColor
            paint.strokeWidth = strokeWidth

            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)
        }

        paint.style = Paint.Style.FILL
        paint.color = fillColor

        // The fill uses the same rect after the stroke, so it covers the stroke's inner half.
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint)

        // The text is drawn last, so it sits over both shapes.
        super.onDraw(canvas)
    }
}
