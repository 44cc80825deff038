/*
 * Row of five star images showing a rating. Setting stars or starSize redraws all five through
 * updateImages, which picks the full or empty drawable for each star. The drawables come from the
 * current starSize. Init reads both values from XML attributes. Because each setter redraws, the
 * first draw uses the default SMALL size before the XML size is applied.
 */
package cz.telrivex.postaonline2.customview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import cz.telrivex.postaonline2.R
import cz.telrivex.postaonline2.databinding.ViewStarsBinding
import cz.telrivex.postaonline2.utils.layoutInflater

class StarsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewStarsBinding =
        ViewStarsBinding.inflate(context.layoutInflater, this, true)

    /**
     * Not clamped; any float is accepted, and values outside 0 to 5 simply show all empty or all
     * full.
     */
    var stars: Float = 0f
        set(value) {
            field = value
            updateImages()
        }

    var starSize: StarSize = StarSize.SMALL
        set(value) {
            field = value
            updateImages()
        }

    /**
     * Recomputed on every access, so it always follows the current starSize.
     */
    private val emptyStarDrawableResId
        get() = when (starSize) {
            StarSize.SMALL -> R.drawable.star_small_empty
            StarSize.BIG -> R.drawable.star_big_empty
        }

    private val fullStarDrawableResId
        get() = when (starSize) {
            StarSize.SMALL -> R.drawable.star_small_full
            StarSize.BIG -> R.drawable.star_big_full
        }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.StarsView, 0, 0).apply {
            stars = getFloat(1, 0f)
            // fromId turns any integer other than 1 into SMALL.
            starSize = getInt(0, 0).let { size ->
                StarSize.fromId(size)
            }
            recycle()
        }
    }

    /**
     * Star n is full when stars >= n - 0.5, so ratings round half up. For example, 3.4 shows three
     * full stars and 3.5 shows four. Below 0.5 all five are empty, and from 4.5 up all five are
     * full.
     */
    private fun updateImages() {
        binding.starView1.setImageResource(if (stars >= 0.5) fullStarDrawableResId else emptyStarDrawableResId)
        binding.starView2.setImageResource(if (stars >= 1.5) fullStarDrawableResId else emptyStarDrawableResId)
        binding.starView3.setImageResource(if (stars >= 2.5) fullStarDrawableResId else emptyStarDrawableResId)
        binding.starView4.setImageResource(if (stars >= 3.5) fullStarDrawableResId else emptyStarDrawableResId)
        binding.starView5.setImageResource(if (stars >= 4.5) fullStarDrawableResId else emptyStarDrawableResId)
    }
}
