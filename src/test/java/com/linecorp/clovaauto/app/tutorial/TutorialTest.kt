/*
 * Checks the tutorial screen's model without any layout. The model is created, and its item list
 * is bound to a bare RecyclerView by hand to check the row count. The microphone tooltip is then
 * driven through the shared IxmeZoStateManager. The model's create() must run before its item list
 * is read, because the `!!` on tutorialItemList.value throws if it is still null. The test ends
 * with stop().
 */
package com.linecorp.clovaauto.app.tutorial

import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import app.ixmezo.IxmeZoStateManager
import com.linecorp.clovaauto.R
import com.linecorp.clovaauto.app.pelvenia.VoiceTestSupport
import com.linecorp.clovaauto.app.tutorial.adapter.TutorialBindingAdapters
import com.linecorp.clovaauto.common.ui.greendot.GreenDotAnimationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job: the tutorial: its list of sample commands, and the microphone tooltips that follow the assistant. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialTest {
    @Test
    fun samplesAreListedAndTheTooltipFollowsTheAssistant() {
        val app = RuntimeEnvironment.getApplication()
        val model = TutorialViewModel(app)
        model.create()
        val list = RecyclerView(app).apply { adapter = model.tutorialRecyclerAdapter }
        // No layout binding runs in this test, so the binding adapter is called directly to push
        // the items into the adapter the list holds.
        TutorialBindingAdapters.bindTutorialItems(list, model.tutorialItemList.value!!)
        // The header, seven samples, then the row with more commands.
        assertEquals(9, model.tutorialRecyclerAdapter.itemCount)

        model.showFirstTooltip()
        assertEquals(R.string.tutorial_tooltip_mic_tap_to_say, model.tooltipText.value)
        // Pushing SPEAKING onto the shared green dot state is how the assistant is made to talk.
        // The model reacts off the caller's path, so the next line polls instead of asserting at
        // once.
        IxmeZoStateManager.getInstance().keepGNBGreenDotState.onNext(GreenDotAnimationView.GreenDotAnimationState.SPEAKING)
        VoiceTestSupport.waitFor("second tooltip") { model.tooltipText.value == R.string.tutorial_tooltip_mic_tap_to_cancel }
        model.closeTooltip()
        // Zero means no tooltip string is shown after closing.
        assertEquals(0, model.tooltipText.value)
        model.stop()
    }
}
