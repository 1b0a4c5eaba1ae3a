/*
 * Robolectric tests of the automatic connection screen. The first runs the screen in real time
 * against a served row with the native ad turned off. It records each progress value the bar
 * settles on and the value at which each step mark appears, then taps OK. The second drives the
 * screen's inner ProgressBarAnimation by hand, on an activity that is built but never created, to
 * check the values the animation produces.
 */
package com.media.mirrorscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AutoProcessActivityTest extends AppTestSupport {
    @Test
    public void progressTicksTheStepsUpTo100ThenOkOpensCastSettings() throws Exception {
        serve(row("nativeadflag", false));
        fetchSettings();
        DG_AutoProcessActivity auto = open(DG_AutoProcessActivity.class);
        ProgressBar bar = auto.findViewById(R.id.progressBar1);
        // The marks in the order they are expected to appear: four check boxes, then the OK
        // button's parent.
        View[] marks = {auto.firstCheckBox, auto.secondCheckBox, auto.thirdCheckBox, auto.fourthCheckBox, auto.okButtonParent};
        List<Integer> values = new ArrayList<>();
        List<Integer> markedAt = new ArrayList<>();

        waitUntil(() -> {
            int last = values.isEmpty() ? 0 : values.get(values.size() - 1);
            // Acts when the bar has moved or the next mark has just appeared, so a mark seen first
            // still waits for its animation before the value is recorded.
            if (bar.getProgress() != last || markedAt.size() < marks.length && marked(marks[markedAt.size()])) {
                // The bar animates toward each new target, so reading it at once would catch a
                // value partway through.
                run(200); // lets the bar's animation finish
                if (bar.getProgress() != last) {
                    values.add(bar.getProgress());
                }
            }
            // More than one mark can appear in one pass; each one is stamped with the current
            // progress.
            while (markedAt.size() < marks.length && marked(marks[markedAt.size()])) {
                markedAt.add(bar.getProgress());
            }
            return markedAt.size() == marks.length;
        }, 25000);

        // Each check box appears at its quarter of the bar, except the last at 95. The OK row
        // appears only at 100.
        assertEquals(Arrays.asList(25, 50, 75, 95, 100), markedAt);
        assertEquals("each update shows its own step", 5, (int) values.get(0));
        assertEquals(100, (int) values.get(values.size() - 1));
        for (int i = 1; i < values.size(); i++) {
            // Consecutive settled values differ by exactly 5, so no update is skipped or merged
            // with the next.
            assertEquals("step after " + values.get(i - 1), 5, values.get(i) - values.get(i - 1));
        }
        auto.findViewById(R.id.btnok).performClick();
        Intent next = nextScreen(auto, 100);
        assertEquals(DG_button_1_activity.class.getName(), next.getComponent().getClassName());
        assertTrue(auto.isFinishing());
    }

    @Test
    public void progressBarAnimationClampsItsTargetAndBlendsLinearly() {
        DG_AutoProcessActivity auto = Robolectric.buildActivity(DG_AutoProcessActivity.class).get();
        ProgressBar bar = new ProgressBar(RuntimeEnvironment.getApplication(), null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        bar.setProgress(20);
        // ProgressBarAnimation is an inner class, so it needs an enclosing activity instance. Here
        // 1000 is the duration the test treats as a move across the bar's full range of 100.
        DG_AutoProcessActivity.ProgressBarAnimation animation = auto.new ProgressBarAnimation(bar, 1000);
        Transformation transformation = new Transformation();

        animation.animateTo(25);
        // A move from 20 to 25 is 5 of 100, and 5/100 of 1000 gives the expected 50.
        assertEquals(50, animation.getDuration());
        animation.applyTransformation(0.5f, transformation);
        // Halfway from 20 to 25 is 22.5, which lands on the bar as 22.
        assertEquals(22, bar.getProgress());

        animation.animateTo(150);
        animation.applyTransformation(0.5f, transformation);
        // The target 150 is held to the maximum of 100, and the blend starts from the current 22:
        // 22 + 0.5 × 78 = 61.
        assertEquals(61, bar.getProgress());

        animation.animateTo(-10);
        animation.applyTransformation(0.25f, transformation);
        // The target -10 is held to 0 and starts from 61: 61 − 0.25 × 61 = 45.75, which the bar
        // shows as 45.
        assertEquals(45, bar.getProgress());
    }

    private static boolean marked(View mark) {
        if (mark instanceof CheckBox) {
            // A check box counts as ticked only when its button drawable was built from the check
            // resource. Other marks count once they are visible.
            return shadowOf(((CheckBox) mark).getButtonDrawable()).getCreatedFromResId() == R.drawable.check;
        }
        return mark.getVisibility() == View.VISIBLE;
    }
}
