/*
 * The overlay tools (issue 10): light effects, stickers and accessories, text, background removal;
 * each reached from the editor's tool row (or the dashboard), driven by taps, typing and touches.
 */
package com.melrelio.imagenes

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.slider.RangeSlider
import com.melrelio.imagenes.adapters.StickerMainRecyclerAdapter
import com.melrelio.imagenes.fragments.EditingMainFragment
import com.melrelio.imagenes.fragments.LightEffectFragment
import com.melrelio.imagenes.fragments.RemovalFragment
import com.melrelio.imagenes.fragments.StickerFragment
import com.melrelio.imagenes.fragments.TextFragment
import com.melrelio.imagenes.utilit.BitmapCompanion
import com.melrelio.imagenes.utilit.Constants
import com.melrelio.imagenes.views.EditingActivity
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.abs

/**
 * Drives the editor's overlay tools end to end under Robolectric with native graphics. Each test
 * opens EditingActivity on a picture, taps a title in the tool row to show a tool fragment, then
 * works that fragment with taps, typed text and synthetic touches. Results are judged by rendering
 * the tool's frame to a bitmap and counting or boxing pixels near a known colour, or by comparing
 * the ImageView's bitmap. A save is checked through BitmapCompanion.bitmapArray, the shared
 * history, which must then hold the start picture plus one saved entry; a cancel must leave its
 * single entry shown. The tap, type and tapTitled helpers call TestSupport.idle after acting, so
 * adapters and layouts can settle before the next step.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OverlayToolsTest {
    /**
     * A getter, so TestSupport.context is read on every access instead of being captured when the
     * test class is built.
     */
    private val context get() = TestSupport.context
    /**
     * These colours are matched by near on red, green and blue only, each within 24, so alpha
     * plays no part; the trailing notes name the asset each colour is drawn from.
     */
    private val yellow = 0xFFFFF59D.toInt() // light_effects/0.png, a disc
    private val cyan = 0xFFB2EBF2.toInt() // light_effects/2.png, a diamond
    private val orange = 0xFFE66839.toInt() // the christmas stickers
    private val red = 0xFFE63939.toInt() // the birthday stickers

    @Test
    fun lightEffectsLayMoveZoomTurnFadeDeleteAndSave() {
        // openTool writes a fresh default picture, so each test starts with a one-entry history.
        val activity = openTool(R.string.Light_Effects)
        val fragment = TestSupport.shown(activity) as LightEffectFragment
        val list = fragment.find<RecyclerView>(R.id.lightEffectRecycler)
        // The list has one row per file in assets/light_effects, so adding an asset grows the
        // expected count.
        assertEquals(context.assets.list("light_effects")!!.size, list.adapter!!.itemCount)
        val frame = fragment.find<FrameLayout>(R.id.frameLayout)
        // Effects 0 and 2 are laid in turn: the yellow disc sits below the cyan diamond, and the
        // delete that follows removes only the newest, leaving the disc drawn.
        tap(list, 0)
        tap(list, 2)
        assertBox(box(draw(frame), cyan), 100f, 61f) // fitted in the middle
        fragment.find<View>(R.id.delete).performClick()
        assertEquals(0, count(draw(frame), cyan))
        assertTrue(count(draw(frame), yellow) > 1000)
        tap(list, 2)
        // The newest effect is the frame's last child; touches are dispatched straight to it, in
        // its own coordinates.
        val sticker = frame.getChildAt(frame.childCount - 1)
        // A one-finger drag from x 100 to x 60 moves the diamond 40 px left, so its centre goes
        // from 100 to 60 while its width stays 61.
        touch(sticker, MotionEvent.ACTION_DOWN, 100f, 50f)
        touch(sticker, MotionEvent.ACTION_MOVE, 60f, 50f)
        touch(sticker, MotionEvent.ACTION_UP, 60f, 50f)
        assertBox(box(draw(frame), cyan), 60f, 61f)
        // Two fingers 20 px apart move to 40 px apart, turned by 45 degrees: the diamond grows
        // twice as big and becomes a square about 2 * 61 / sqrt(2) wide.
        touch(sticker, MotionEvent.ACTION_DOWN, 50f, 50f)
        // The action packs pointer index 1 above ACTION_POINTER_INDEX_SHIFT; the fingers are at
        // (50, 50) and (70, 50), 20 px apart.
        touch(sticker, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 50f, 50f, 70f, 50f)
        // The points differ by 28.28 in both x and y, so they are 40 px apart at 45 degrees, and
        // their midpoint is still (60, 50); 2 * 61 / sqrt(2) comes to about 86.
        touch(sticker, MotionEvent.ACTION_MOVE, 45.86f, 35.86f, 74.14f, 64.14f)
        assertBox(box(draw(frame), cyan), 60f, 86f)
        // At alpha 0 the diamond vanishes but the disc keeps its pixels, so the slider reaches
        // only the newest effect.
        fragment.find<RangeSlider>(R.id.alphaSeekbar).setValues(0f)
        // The composite is taken before check and must match the saved history entry pixel for
        // pixel.
        val composite = draw(frame)
        assertEquals(0, count(composite, cyan))
        assertTrue(count(composite, yellow) > 1000)
        // After check the tool is still shown at 1900 ms and the editor is back 200 ms later, so
        // the save completes within that window.
        fragment.find<View>(R.id.checkBtn).performClick()
        TestSupport.idle(1900)
        assertTrue(TestSupport.shown(activity) is LightEffectFragment)
        TestSupport.idle(200)
        assertSaved(activity, composite)
    }

    @Test
    fun stickerAndAccessoryCategoriesWithThumbnailsAndFirstGrid() {
        // Runs once for the stickers, with 8 categories, and once for the accessories, with 14,
        // each time in a fresh editor.
        for ((title, size) in listOf(R.string.Stickers to 8, R.string.accessories to 14)) {
            val fragment = TestSupport.shown(openTool(title)) as StickerFragment
            TestSupport.idle(300) // the first accessory category fills its grid after 200 ms
            val categories = fragment.find<RecyclerView>(R.id.stickerFeatureRecycler)
            val adapter = categories.adapter!!
            assertEquals(size, adapter.itemCount)
            // The count decides which Constants list to compare against, since only the stickers
            // have 8.
            val expected = if (size == 8) Constants.createStickerMainFeatureList() else Constants.createAccessoriesMainFeatureList()
            // One holder is created and rebound to each position in turn, so the check needs no
            // scrolling or layout.
            val row = adapter.createViewHolder(categories, 0)
            for (i in 0 until size) with(row.itemView) {
                adapter.bindViewHolder(row, i)
                assertEquals(expected[i].title, findViewById<TextView>(R.id.item_name).text.toString())
                val thumbnail = (findViewById<ImageView>(R.id.item_image).drawable as BitmapDrawable).bitmap
                // sameAs compares pixels, so the thumbnail must match sticker_category/<type>.png
                // exactly as decoded.
                assertTrue(thumbnail.sameAs(asset("sticker_category/${expected[i].type}.png")))
            }
            // The grid opens on the first category: 3 columns, one cell per file in the asset
            // folder named by that category's type, and its panel already visible.
            val grid = fragment.find<RecyclerView>(R.id.stickerSubFeatureRecycler)
            assertEquals(3, (grid.layoutManager as GridLayoutManager).spanCount)
            assertEquals(context.assets.list(expected[0].type)!!.size, grid.adapter!!.itemCount)
            assertEquals(View.VISIBLE, fragment.find<View>(R.id.subFeatureView).visibility)
        }
    }

    @Test
    fun stickersLayOnTapWithAdOnFlaggedCategoryToggleDeleteAndSave() {
        val activity = openTool(R.string.Stickers)
        val fragment = TestSupport.shown(activity) as StickerFragment
        val categories = fragment.find<RecyclerView>(R.id.stickerFeatureRecycler)
        val adapter = categories.adapter as StickerMainRecyclerAdapter
        val grid = fragment.find<RecyclerView>(R.id.stickerSubFeatureRecycler)
        val panel = fragment.find<View>(R.id.subFeatureView)
        val frame = fragment.find<FrameLayout>(R.id.frameLayout)
        // The birthday category leaves mInterstitialAd null and the christmas one sets it, so the
        // adapter loads an ad only for a flagged category.
        tap(categories, 0) // Birthday: no ad
        assertNull(adapter.mInterstitialAd)
        tap(categories, 1) // Christmas: ad-flagged
        assertNotNull(adapter.mInterstitialAd)
        assertEquals(context.assets.list("christmas")!!.size, grid.adapter!!.itemCount)
        // Tapping a sticker lays it on the frame and hides the panel; viewBtn brings the panel
        // back.
        tap(grid, 1)
        assertEquals(View.GONE, panel.visibility)
        assertTrue(count(draw(frame), orange) > 1000)
        fragment.find<View>(R.id.viewBtn).performClick()
        assertEquals(View.VISIBLE, panel.visibility)
        // A birthday sticker now lies over the christmas one; delete removes the red one and
        // leaves the orange one.
        tap(categories, 0)
        tap(grid, 1)
        assertTrue(count(draw(frame), red) > 1000)
        fragment.find<View>(R.id.delete).performClick()
        val composite = draw(frame)
        assertEquals(0, count(composite, red))
        assertTrue(count(composite, orange) > 1000)
        // From hidden, two presses end hidden again, so viewBtn toggles; the 400 ms pauses let
        // each press settle before the next one.
        fragment.find<View>(R.id.viewBtn).performClick()
        TestSupport.idle(400)
        fragment.find<View>(R.id.viewBtn).performClick()
        TestSupport.idle(400)
        assertEquals(View.GONE, panel.visibility)
        fragment.find<View>(R.id.checkBtn).performClick()
        TestSupport.idle(1900)
        // Unlike the light effects, the editor returns only after 1900 ms plus a further 500 ms
        // here.
        assertTrue(TestSupport.shown(activity) is StickerFragment)
        TestSupport.idle(500)
        assertSaved(activity, composite)
    }

    @Test
    fun lightEffectAndStickerCrossesReturnTheUntouchedPicture() {
        // Each tool is paired with the list whose position 0 lays an overlay: the effect list, or
        // the grid of the first sticker category.
        for ((title, list) in listOf(R.string.Light_Effects to R.id.lightEffectRecycler, R.string.Stickers to R.id.stickerSubFeatureRecycler)) {
            val activity = openTool(title)
            val tool = TestSupport.shown(activity)!!
            tap(tool.find(list), 0)
            // With an overlay laid, cross leaves the tool without saving, and the history keeps
            // its one entry.
            tool.find<View>(R.id.crossBtn).performClick()
            assertUntouched(activity)
        }
    }

    @Test
    fun textIsLaidOnDoneWithPlaceholderForEmptyInputAndSaved() {
        val activity = openTool(R.string.Text)
        val fragment = TestSupport.shown(activity) as TextFragment
        val input = fragment.find<EditText>(R.id.textInput)
        val frame = fragment.find<FrameLayout>(R.id.frameLayout)
        // The input has focus and the soft keyboard is shown as soon as the fragment opens,
        // without a tap.
        assertTrue(input.hasFocus())
        assertTrue(shadowOf(context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).isSoftInputVisible)
        val before = draw(frame)
        // Done hides the input and turns the text into a sticker at frame index 1; a later text
        // goes to index 2.
        type(input, "Hi")
        assertEquals(View.GONE, input.visibility)
        assertEquals("Hi", text(frame, 1).text.toString())
        val composite = draw(frame)
        // More than 500 pixels change, so the text is really drawn on the frame.
        assertTrue(changed(before, composite) > 500)
        tapTitled(fragment.find(R.id.featureRecycler), R.string.Keyboard)
        assertEquals(View.VISIBLE, input.visibility)
        // Input made only of spaces is laid as the type_something placeholder instead.
        type(input, "  ")
        assertEquals(context.getString(R.string.type_something), text(frame, 2).text.toString())
        fragment.find<View>(R.id.crossBtn).performClick() // removes the newest only
        // Cross empties the newest sticker's group rather than removing it from the frame, so the
        // child indexes stay the same.
        assertEquals(0, (frame.getChildAt(2) as ViewGroup).childCount)
        // The saved picture matches the composite taken with "Hi" alone, because the placeholder
        // sticker is now empty.
        fragment.find<View>(R.id.checkBtn).performClick()
        TestSupport.idle(2000)
        assertSaved(activity, composite)
    }

    @Test
    fun textCheckedJustBeforeTheEditorIsLeftIsShownOnReturn() {
        val editor = TestSupport.openEditor(context.getString(R.string.edit_image))
        tapTitled(TestSupport.shown(editor.get())!!.find(R.id.featureRecycler), R.string.Text)
        val fragment = TestSupport.shown(editor.get()) as TextFragment
        type(fragment.find(R.id.textInput), "Hi")
        val composite = draw(fragment.find(R.id.frameLayout))
        fragment.find<View>(R.id.checkBtn).performClick()
        // The activity is paused, its state saved and stopped right after check, before the 2000
        // ms run out; after the restart the saved picture must still be shown.
        editor.pause().saveInstanceState(Bundle()).stop()
        TestSupport.idle(2000)
        editor.restart().start().resume()
        assertSaved(editor.get(), composite)
    }

    @Test
    fun aTextScreenRecreatedBySystemOpensAgainOnThePicture() {
        // Opening with the Text title shows TextFragment at once; after recreate the fragment must
        // show the very bitmap held in the history.
        val editor = TestSupport.openEditor(context.getString(R.string.Text))
        editor.recreate()
        TestSupport.idle()
        assertSame(BitmapCompanion.bitmapArray!!.single(), (TestSupport.shown(editor.get()) as TextFragment).shownBitmap())
    }

    @Test
    fun textFontEditAndColorStyleTheNewestText() {
        val fragment = TestSupport.shown(openTool(R.string.Text)) as TextFragment
        val input = fragment.find<EditText>(R.id.textInput)
        val frame = fragment.find<FrameLayout>(R.id.frameLayout)
        val tools = fragment.find<RecyclerView>(R.id.featureRecycler)
        // Two texts are laid: "first" stays older, and "hello wORLD" is the newest, which the
        // tools below act on.
        type(input, "first")
        tapTitled(tools, R.string.Keyboard)
        type(input, "hello wORLD")
        val older = text(frame, 1)
        val newest = text(frame, 2)
        tapTitled(tools, R.string.Font)
        val fonts = fragment.find<RecyclerView>(R.id.fontLayout)
        assertEquals(View.VISIBLE, fonts.visibility)
        assertEquals(26, fonts.adapter!!.itemCount)
        val row = fonts.adapter!!.createViewHolder(fonts, 0)
        val name = row.itemView.findViewById<TextView>(R.id.item_name)
        // Each row is rebound in turn, and the width of "Sample Wq" at 40 px in its typeface must
        // equal that of fonts/<type> within 0.01, so every row uses its own font.
        val widths = Constants.createFontsList().mapIndexed { i, font -> // each name in its own font
            fonts.adapter!!.bindViewHolder(row, i)
            assertEquals(font.title, name.text.toString())
            width(name.typeface).also { assertEquals(width(Typeface.createFromAsset(context.assets, "fonts/" + font.type)), it, 0.01f) }
        }
        // At least two different widths guard against every row falling back to the same face.
        assertTrue(widths.toSet().size > 1)
        // Tapping font 3 sets that row's very Typeface instance on the newest text, and the older
        // text keeps its own.
        tap(fonts, 3)
        val face = fonts.findViewHolderForAdapterPosition(3)!!.itemView.findViewById<TextView>(R.id.item_name).typeface
        assertSame(face, newest.typeface)
        assertTrue(older.typeface !== face)
        tapTitled(tools, R.string.Edit)
        // Applied in order to the current text: "hello wORLD" becomes "HELLO WORLD", then "hello
        // world", then "Hello World".
        for ((button, expected) in listOf(R.id.cap_all_text to "HELLO WORLD", R.id.small_all_text to "hello world", R.id.cap_first_text to "Hello World")) {
            fragment.find<View>(button).performClick()
            assertEquals(expected, newest.text.toString())
        }
        // Only the relative horizontal bits of gravity are compared, so vertical gravity makes no
        // difference.
        for ((button, expected) in listOf(R.id.align_left to Gravity.START, R.id.align_center to Gravity.CENTER_HORIZONTAL, R.id.align_right to Gravity.END)) {
            fragment.find<View>(button).performClick()
            assertEquals(expected, newest.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK)
        }
        tapTitled(tools, R.string.Color)
        // The colour picker is a dialog in the fragment's child manager under this tag; one of its
        // swatches is clicked through fixed child indexes.
        val picker = fragment.childFragmentManager.findFragmentByTag("MaterialColorPickerDialog") as DialogFragment
        ((picker.requireView() as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(2).performClick() // red
        assertEquals(Color.RED, newest.currentTextColor)
        // The older text keeps both its words and its white colour, so case, alignment and colour
        // reach only the newest.
        assertEquals("first", older.text.toString())
        assertEquals(Color.WHITE, older.currentTextColor)
    }

    @Test
    fun textCrossRemovesNewestThenReturnsToEditor() {
        val activity = openTool(R.string.Text)
        val fragment = TestSupport.shown(activity) as TextFragment
        val frame = fragment.find<FrameLayout>(R.id.frameLayout)
        type(fragment.find(R.id.textInput), "a")
        // The first cross empties the newest text's group and stays in the tool; the second, with
        // nothing left to remove, returns to the editor untouched.
        fragment.find<View>(R.id.crossBtn).performClick()
        assertEquals(0, (frame.getChildAt(1) as ViewGroup).childCount)
        assertTrue(TestSupport.shown(activity) is TextFragment)
        fragment.find<View>(R.id.crossBtn).performClick()
        assertUntouched(activity)
    }

    @Test
    fun removalCutsOutPutsBackgroundsBehindAndSaves() {
        val activity = openTool(R.string.Remove_Background, person())
        val fragment = TestSupport.shown(activity) as RemovalFragment
        // A hint dialog opens with the tool, and its ok button dismisses it.
        val hint = ShadowDialog.getLatestDialog()
        assertTrue(hint.isShowing)
        hint.findViewById<View>(R.id.ok).performClick()
        assertFalse(hint.isShowing)
        val tools = fragment.find<RecyclerView>(R.id.featureRecycler)
        val backgrounds = fragment.find<RecyclerView>(R.id.plainImageRecycler)
        val original = fragment.shownBitmap()
        tapTitled(tools, R.string.plain_background)
        assertEquals(context.assets.list("plain")!!.size, backgrounds.adapter!!.itemCount)
        // Before any removal, a background tap only shows a toast and leaves the same bitmap
        // instance shown.
        tap(backgrounds, 0) // before a removal
        assertEquals("Remove background to apply it!", ShadowToast.getTextOfLatestToast())
        assertSame(original, fragment.shownBitmap())
        tapTitled(tools, R.string.remove_background)
        val cutOut = fragment.shownBitmap()
        // Removal clears the grey corner at (5, 5) to full transparency and keeps (100, 50),
        // inside the black figure, black.
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 5)))
        assertEquals(Color.BLACK, cutOut.getPixel(100, 50))
        tapTitled(tools, R.string.plain_background)
        tap(backgrounds, 1)
        // The plain background fills the cleared area, so the corner takes the pixel plain/1.png
        // has there.
        assertEquals(asset("plain/1.png").getPixel(5, 5), fragment.shownBitmap().getPixel(5, 5))
        tapTitled(tools, R.string.image_background)
        assertEquals(context.assets.list("image")!!.size, backgrounds.adapter!!.itemCount)
        // An image background replaces the plain one, and the figure stays black on top of it.
        tap(backgrounds, 1)
        val composite = fragment.shownBitmap()
        assertEquals(asset("image/1.png").getPixel(5, 5), composite.getPixel(5, 5))
        assertEquals(Color.BLACK, composite.getPixel(100, 50))
        fragment.find<View>(R.id.checkBtn).performClick()
        TestSupport.idle()
        assertSaved(activity, composite)
    }

    @Test
    fun removalFromDashboardStepsBackAndUndoneCompositeIsNotKept() {
        // The dashboard's Backgrounds title opens RemovalFragment directly, without the tool row.
        val activity = TestSupport.openEditor(context.getString(R.string.Backgrounds), person()).get()
        var fragment = TestSupport.shown(activity) as RemovalFragment
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok).performClick()
        val original = fragment.shownBitmap()
        var tools = fragment.find<RecyclerView>(R.id.featureRecycler)
        tapTitled(tools, R.string.remove_background)
        val cutOut = fragment.shownBitmap()
        tapTitled(tools, R.string.plain_background)
        tap(fragment.find(R.id.plainImageRecycler), 0)
        val cross = fragment.find<View>(R.id.crossBtn)
        // Each cross steps back one stage, composite, then cut-out, then original, then the
        // editor; assertSame shows the earlier bitmaps are kept, not rebuilt.
        cross.performClick()
        assertSame(cutOut, fragment.shownBitmap())
        cross.performClick()
        assertSame(original, fragment.shownBitmap())
        cross.performClick()
        assertUntouched(activity)
        // The second visit shows no hint; undo steps back to the cut-out, and check keeps that.
        val shown = ShadowDialog.getShownDialogs().size
        tapTitled(TestSupport.shown(activity)!!.find(R.id.featureRecycler), R.string.Remove_Background)
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        fragment = TestSupport.shown(activity) as RemovalFragment
        tools = fragment.find(R.id.featureRecycler)
        tapTitled(tools, R.string.remove_background)
        tapTitled(tools, R.string.plain_background)
        tap(fragment.find(R.id.plainImageRecycler), 0)
        // plainUndo drops the background and restores transparency at the corner; check then saves
        // that cut-out.
        fragment.find<View>(R.id.plainUndo).performClick()
        val undone = fragment.shownBitmap()
        assertEquals(0, Color.alpha(undone.getPixel(5, 5)))
        fragment.find<View>(R.id.checkBtn).performClick()
        TestSupport.idle()
        assertSaved(activity, undone)
    }

    /** The editor shows the untouched picture, still the history's only entry. */
    private fun assertUntouched(activity: EditingActivity) {
        // Idles first so any pending return to the editor runs before the shown fragment is read.
        TestSupport.idle()
        assertSame(BitmapCompanion.bitmapArray!!.single(), (TestSupport.shown(activity) as EditingMainFragment).shownBitmap())
    }

    /** The box's centre is at (x, 50) and it is this wide, give or take 3 px. */
    private fun assertBox(box: Rect, x: Float, width: Float) {
        // Each figure is allowed 3 px either way, to absorb rounding and anti-aliasing at the
        // shape's edges.
        assertEquals(x, box.exactCenterX(), 3f)
        assertEquals(50f, box.exactCenterY(), 3f)
        assertEquals(width, box.width().toFloat(), 3f)
    }

    /** The editor shows the saved picture, the history's second entry, equal to this one. */
    private fun assertSaved(activity: EditingActivity, expected: Bitmap) {
        // Exactly two entries, with the shown bitmap being history[1] itself and sameAs checking
        // its pixels against the expected picture.
        val history = BitmapCompanion.bitmapArray!!
        assertEquals(2, history.size)
        assertSame(history[1], (TestSupport.shown(activity) as EditingMainFragment).shownBitmap())
        assertTrue(history[1].sameAs(expected))
    }

    /**
     * requireView throws IllegalStateException when the fragment has no view.
     */
    private inline fun <reified T : View> Fragment.find(id: Int): T = requireView().findViewById(id)

    /**
     * Reads the picture a screen currently shows; the cast throws when the drawable is not a
     * BitmapDrawable.
     */
    private fun Fragment.shownBitmap(): Bitmap = (find<ImageView>(R.id.Imageview).drawable as BitmapDrawable).bitmap

    /** The editor opened on a picture, then the tool row with this title tapped. */
    private fun openTool(title: Int, picture: Uri = TestSupport.writePicture()): EditingActivity {
        // The editor always opens under the edit_image title; only then is the wanted tool tapped
        // in its row.
        val activity = TestSupport.openEditor(context.getString(R.string.edit_image), picture).get()
        tapTitled(TestSupport.shown(activity)!!.find(R.id.featureRecycler), title)
        return activity
    }

    /**
     * Scrolls each position in turn so that it gets bound, then compares its item_name with the
     * title; first throws NoSuchElementException when no row matches.
     */
    private fun tapTitled(list: RecyclerView, title: Int) = tap(list, (0 until list.adapter!!.itemCount).first {
        list.scrollToPosition(it)
        TestSupport.idle(20)
        list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.item_name).text == context.getString(title)
    })

    /**
     * Scrolling comes first because findViewHolderForAdapterPosition returns null for a position
     * that is not bound, and the !! would then throw.
     */
    private fun tap(list: RecyclerView, position: Int) {
        list.scrollToPosition(position)
        TestSupport.idle(20)
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        TestSupport.idle(20)
    }

    /**
     * Sends IME_ACTION_DONE, which is what commits the text in TextFragment; setText alone lays
     * nothing.
     */
    private fun type(input: EditText, text: String) {
        input.setText(text)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        TestSupport.idle(20)
    }

    /** The text view of the text sticker at this index of the frame. */
    private fun text(frame: ViewGroup, index: Int) = (frame.getChildAt(index) as ViewGroup).getChildAt(0) as TextView

    /**
     * The measured width of a fixed sample at 40 px serves as a fingerprint to tell typefaces
     * apart.
     */
    private fun width(face: Typeface) = Paint().apply { typeface = face; textSize = 40f }.measureText("Sample Wq")

    /** A touch event with one finger per x, y pair. */
    private fun touch(view: View, action: Int, vararg xy: Float) {
        // Integer division gives one pointer per pair, with ids 0 to n-1 by index; times, meta
        // state, device, edge flags, source and flags are all 0, and precision is 1.
        val n = xy.size / 2
        val ids = Array(n) { MotionEvent.PointerProperties().apply { id = it } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = xy[2 * it]; y = xy[2 * it + 1] } }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    /** A grey 200x100 picture with a black figure in the middle, which the segmentation keeps. */
    private fun person(): Uri {
        // The black square runs from (70, 20) to (130, 80), so its centre (100, 50) is the point
        // the removal tests probe, while (5, 5) lies in the grey.
        val bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.GRAY)
        Canvas(bitmap).drawRect(70f, 20f, 130f, 80f, Paint().apply { color = Color.BLACK })
        val file = File(context.cacheDir, "person.png")
        // PNG is lossless, so the colours survive the round trip through the file.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    private fun asset(path: String): Bitmap = context.assets.open(path).use { BitmapFactory.decodeStream(it) }

    /**
     * Renders the view at its laid-out size; createBitmap throws when that width or height is 0.
     */
    private fun draw(view: View): Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }

    /**
     * Pixels come out row by row, with a stride equal to the width, so index i is at (i % width, i
     * / width).
     */
    private fun pixels(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }

    /**
     * Shifts 0, 8 and 16 pick blue, green and red. Orange 0xE66839 and red 0xE63939 differ in
     * green by 104 - 57 = 47, more than 24, so the two are told apart.
     */
    private fun near(pixel: Int, color: Int) = (0..16 step 8).all { abs((pixel shr it and 255) - (color shr it and 255)) <= 24 }

    private fun count(bitmap: Bitmap, color: Int) = pixels(bitmap).count { near(it, color) }

    /**
     * The bitmaps are expected to be the same size, because zip stops at the shorter one.
     */
    private fun changed(a: Bitmap, b: Bitmap) = pixels(a).zip(pixels(b)).count { it.first != it.second }

    /** The bounds of the pixels of this colour, right and bottom inclusive. */
    private fun box(bitmap: Bitmap, color: Int) = Rect(bitmap.width, bitmap.height, 0, 0).also { box ->
        pixels(bitmap).forEachIndexed { i, pixel -> if (near(pixel, color)) box.union(i % bitmap.width, i / bitmap.width) }
    }
}
