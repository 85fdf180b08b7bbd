/*
 * Forms the base sticker container: a FrameLayout that sets itself to 100dp, hosts one main view
 * supplied by a subclass, and routes touch and drawing through a ZoomGestureDetector. Every
 * constructor runs init, which sets the layout params and adds getMainView inset by half a button.
 * With zoom enabled, touches go to the detector, which calls back onZoom. onZoom invalidates, and
 * drawChild then hands each child's canvas to the detector.
 */
package com.melrelio.imagenes.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.melrelio.imagenes.modelclasses.StickerMC
import java.util.ArrayList
import kotlin.math.pow
import kotlin.math.sqrt

abstract class StickerView : FrameLayout, ZoomGestureDetector.Listener {

    private val gestureDetector = ZoomGestureDetector(this)
    private var tag: Int = 0
    private var stickerList: List<StickerMC> = ArrayList()

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        init(context)
    }



    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ){
            init(context)
    }

    /**
     * Runs from the base constructor, so the subclass's getMainView executes before that
     * subclass's own property initializers.
     */
    private fun init(context: Context) {
        // Half a button in pixels: at 480 dpi, 30dp is 90px, giving 45px.
        val padding: Int =
            convertDpToPixel(
                BUTTON_SIZE_DP.toFloat(),
                getContext()
            ) / 2
        val sizePx: Int =
            convertDpToPixel(
                SELF_SIZE_DP.toFloat(),
                getContext()
            )
        var layoutParams =
            LayoutParams(sizePx, sizePx)
        layoutParams.gravity = Gravity.CENTER
        var mainViewParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        mainViewParams.setMargins(padding, padding, padding, padding)
        var borderViewParams=LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        borderViewParams.setMargins(padding, padding, padding, padding)
        val deleteBtnParams = LayoutParams(
            convertDpToPixel(
                BUTTON_SIZE_DP.toFloat(),
                getContext()
            ),
            convertDpToPixel(
                BUTTON_SIZE_DP.toFloat(),
                getContext()
            )
        )
        deleteBtnParams.gravity = Gravity.BOTTOM or Gravity.RIGHT
        val resizeBtnParams = LayoutParams(
            convertDpToPixel(
                BUTTON_SIZE_DP.toFloat(),
                getContext()
            ),
            convertDpToPixel(
                BUTTON_SIZE_DP.toFloat(),
                getContext()
            )
        )
        resizeBtnParams.gravity = Gravity.TOP or Gravity.RIGHT
        val rotateBtnParams = LayoutParams(
            convertDpToPixel(
                BUTTON_SIZE_DP.toFloat(),
                getContext()
            ),
            convertDpToPixel(
                BUTTON_SIZE_DP.toFloat(),
                getContext()
            )
        )
        rotateBtnParams.gravity = Gravity.TOP or Gravity.LEFT

        // A subclass's getMainView can read these params (StickerTextView widens them), so they
        // must be set before the main view is requested.
        setLayoutParams(layoutParams)
        // The main view fills the container, inset by the padding on every side.
        addView(getMainView(), mainViewParams)
    }
    /**
     * Detaches from the parent if attached and otherwise does nothing.
     */
    fun delete() {
        if (this.parent != null) {
            (parent as ViewGroup).removeView(this)
        }
    }
    /**
     * Stores the list and index in this class's private fields, separate from View's own tag
     * object.
     */
    fun setModal(modal:List<StickerMC>,tag:Int){
        stickerList=modal
        this.tag=tag
        }
    protected abstract fun getMainView(): View
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

    }

    protected open fun onScaling(scaleUp: Boolean) {}

    private fun onRotating() {}

    /**
     * Euclidean distance, so (0,0) to (3,4) gives 5.
     */
    private fun getLength(x1: Double, y1: Double, x2: Double, y2: Double): Double {
        return sqrt(
            (y2 - y1).pow(2.0) + (
                x2 - x1
            ).pow(2.0)
        )
    }

    /**
     * Subtracts the parent's x and y from absolute coordinates: (150,200) with the parent at
     * (50,80) gives (100,120).
     */
    private fun getRelativePos(absX: Float, absY: Float): FloatArray {
        val parentView = parent as View
        Log.v("stickerDebug", "getRelativePos getX:" + parentView.x)
        Log.v("stickerDebug", "getRelativePos getY:" + parentView.y)
        val result = FloatArray(2)
        result[0] = absX - parentView.x
        result[1] = absY - parentView.y
        Log.v(TAG, "getRelativePos absY:$absY")
        Log.v(TAG, "getRelativePos relativeY:" + result[1])
        return result
    }

    /**
     * Scales by densityDpi/160 and truncates, so 100dp at 420 dpi is 262.5, returned as 262.
     */
    private fun convertDpToPixel(dp: Float, context: Context): Int {
        return (dp * (context.resources.displayMetrics.densityDpi / 160f)).toInt()
    }

    private class BorderView : View {
        constructor(context: Context) : super(context)
        constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
        constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
            context,
            attrs,
            defStyle
        )

        /**
         * Strokes a white 6px rectangle built from the view's own bounds minus the matching
         * margins; a left of 45 with leftMargin 45 gives 0.
         */
        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val borderParams = layoutParams as FrameLayout.LayoutParams
            Log.v(TAG, "params.leftMargin: " + borderParams.leftMargin)
            val borderRect = Rect()
            borderRect.left = left - borderParams.leftMargin
            borderRect.top = top - borderParams.topMargin
            borderRect.right = right - borderParams.rightMargin
            borderRect.bottom = bottom - borderParams.bottomMargin
            val borderPaint = Paint()
            borderPaint.strokeWidth = 6.0f
            borderPaint.color = Color.WHITE
            borderPaint.style = Paint.Style.STROKE
            canvas.drawRect(borderRect, borderPaint)
        }

    }
    /**
     * The flag lives in the detector, and this property only forwards it.
     */
    private var isZoomEnabled: Boolean
        get() = gestureDetector.isZoomEnabled
        private set(value) {
            gestureDetector.isZoomEnabled = value
        }

    /**
     * With zoom on, the container claims every event so that onTouchEvent passes it to the
     * detector and children get none. Otherwise the detector only records the touch position and
     * the default decision applies.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isZoomEnabled) return true

        gestureDetector.updateTouchLocation(ev)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }

    /**
     * Gives the detector the canvas before each child is drawn, so it can act on the canvas for
     * that draw.
     */
    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        gestureDetector.updateCanvasMatrix(canvas)
        return super.drawChild(canvas, child, drawingTime)
    }



    /**
     * Ignores the values it receives and only requests a redraw, which brings drawing back through
     * drawChild.
     */
    override fun onZoom(
        scaling: Float,
        rotation: Float,
        translation: Pair<Float, Float>,
        pivot: Pair<Float, Float>,
    ) {
        invalidate()
    }
    companion object {
        const val TAG: String = "acme.stickerView"
        private const val BUTTON_SIZE_DP = 30
        private const val SELF_SIZE_DP = 100
    }
}
