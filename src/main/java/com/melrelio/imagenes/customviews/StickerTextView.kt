/*
 * Presents user text as a sticker by giving StickerView an AutoResizeTextView as its main view.
 * The base constructor calls getMainView, which builds the text view and stretches the sticker to
 * fill its parent. The setters then read or restyle that same view.
 */
package com.melrelio.imagenes.customviews

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.InputType
import android.text.Layout
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import java.util.Locale

open class StickerTextView : StickerView {
    private var resizeTextView: AutoResizeTextView? = null

    /**
     * A null context is forced with !! and throws NullPointerException before the base class runs.
     */
    constructor(context: Context?) : super(context!!)

    constructor(context: Context?, attrs: AttributeSet?) : super(
        context!!,
        attrs
    )

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

    override fun getMainView(): View {
        if (resizeTextView != null) {
            return resizeTextView!!
        }
        // These are the 100dp centered params that the base class set just before calling here.
        // The same object is widened to fill the parent and keeps its center gravity.
        layoutParams.width = LayoutParams.MATCH_PARENT
        layoutParams.height = LayoutParams.MATCH_PARENT
        setLayoutParams(layoutParams)
        resizeTextView = AutoResizeTextView(context)
        resizeTextView!!.elegantTextHeight = true
        resizeTextView!!.inputType = (InputType.TYPE_TEXT_FLAG_MULTI_LINE)
        resizeTextView!!.isSingleLine = false
        resizeTextView!!.breakStrategy = (Layout.BREAK_STRATEGY_SIMPLE)
        resizeTextView!!.setTextColor(Color.WHITE)
        resizeTextView!!.gravity =  (Gravity.CENTER)
        resizeTextView!!.textSize = (400f)
        resizeTextView!!.setShadowLayer(4f,0f,0f, Color.BLACK)
        val params =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        params.gravity = Gravity.CENTER
        resizeTextView!!.layoutParams = params
        return resizeTextView!!
    }
    /**
     * Returns null when no text view exists, and setText then does nothing.
     */
    fun getText(): String? {
        return if(resizeTextView!=null){
            resizeTextView!!.text.toString()
        }else null
    }
    fun setText(text: String?) {
       if(resizeTextView!=null){
           resizeTextView!!.text=(text)
       }
    }

    fun setTypeface(face : Typeface?){
        resizeTextView!!.typeface = face
    }

    fun setColor(color: Int) {
        resizeTextView!!.setTextColor(color)
    }

    /**
     * Rewrites the text itself, so its casing is lost: false turns "Hello World" into "hello
     * world", and true turns it into "HELLO WORLD".
     */
    fun setTextAllCap(allCaps: Boolean) {
        if (allCaps == false) {
            resizeTextView!!.setText(resizeTextView!!.text.toString().lowercase(Locale.getDefault()))
        } else if (allCaps == true) {
          resizeTextView!!.setText(resizeTextView!!.text.toString().uppercase(Locale.getDefault()))
        }
    }

    fun makeFirstCap() {
        resizeTextView!!.setText(getCapsSentences(resizeTextView!!.text.toString()))
    }

    /**
     * Matching is exact and case-sensitive, and any other string changes nothing. LEFT and RIGHT
     * set only horizontal gravity, which drops the vertical centering set at creation.
     */
    fun setAlignment(gravity: String) {

        when (gravity) {
            "LEFT" -> {
                resizeTextView!!.gravity = (Gravity.START)
            }
            "CENTER" -> resizeTextView!!.gravity = (Gravity.CENTER)
            "RIGHT" -> resizeTextView!!.gravity =  (Gravity.END)
        }
    }

    /**
     * Fill and 1px stroke share one color, giving a solid rounded background with 5px corners
     * behind the text.
     */
    fun setBorder(color: Int) {
        val shape = GradientDrawable()
        shape.setColor(color)
        shape.cornerRadius = 5.0f
        shape.setStroke(1,color)
        resizeTextView!!.background = shape
    }
    
    companion object {
        /**
         * Divides by the font scale density, so 60px at scaledDensity 3 gives 20sp.
         */
        fun pixelsToSp(context: Context, px: Float): Float {
            val scaledDensity = context.resources.displayMetrics.scaledDensity
            return px / scaledDensity
        }
    }
    /**
     * Lowercases the text, splits it on single spaces and capitalizes every word, not only the
     * starts of sentences. Empty pieces from repeated spaces add no separator, so "hi  THERE"
     * becomes "Hi There". Empty input returns unchanged.
     */
    private fun getCapsSentences(text: String): String {
        if (text.isNotEmpty()) {
            val words = text.lowercase(Locale.getDefault()).split(" ").toTypedArray()
            val capsBuffer = StringBuilder()
            for ((i, word) in words.withIndex()) {
                if (i > 0 && word.isNotEmpty()) {
                    capsBuffer.append(" ")
                }
                if (word.isNotEmpty()) {
                    capsBuffer.append(word[0].titlecase() + word.substring(1))
                } else {
                    capsBuffer.append(word)
                }
            }
            return capsBuffer.toString()
        }
        return text
    }
}
