/*
 * Drives the Guess word game. A 26-letter picker starts a round, and each question offers four
 * options, exactly one of which matches game.answer. Helpers pick a letter and locate the right or
 * a wrong choice by comparing each cell's tveng text with the answer. They also read which
 * drawable a cell's background came from. Tests check the right and wrong counters, the percent
 * line, the wrong-answer dialog, and the end-of-words toast and dialog with its restart and exit
 * buttons. After each answer the main looper is advanced 100 ms, which lets the next question
 * appear.
 */
package com.meldatro.dictionary.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.dictionary.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.database.WordPair;

import static android.os.Looper.getMainLooper;
import static com.meldatro.dictionary.main.CategoryTest.text;
import static com.meldatro.dictionary.main.HomeTest.click;
import static com.meldatro.dictionary.main.HomeTest.latestDialog;
import static com.meldatro.dictionary.main.WisdomTest.shownList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuessTest {
    static Guess startGuess() {
        // It starts with no extras, so the letter picker shows, as the restarted game at the end
        // of the counting test confirms.
        return Robolectric.buildActivity(Guess.class).setup().visible().get();
    }

    /** Taps "B", the second letter of the picker. */
    static Guess startWithB() {
        Guess game = startGuess();
        // Child 1 of the picker is "B", as the first test checks.
        shownList(game, R.id.gd_alphabet).getChildAt(1).performClick();
        return game;
    }

    /** The shown choice that is (or, with right false, is not) the answer. */
    static View choice(Guess game, boolean right) {
        RecyclerView cells = shownList(game, R.id.recycler);
        for (int i = 0; i < cells.getChildCount(); i++) {
            // With right false, the first cell whose text differs from the answer is returned. If
            // no cell qualifies, an AssertionError is thrown.
            if (text(cells.getChildAt(i), R.id.tveng).equals(game.answer) == right) {
                return cells.getChildAt(i);
            }
        }
        throw new AssertionError("no such choice");
    }

    static int background(View cell) {
        // getCreatedFromResId gives the resource the background was inflated from, so it can be
        // compared with R.drawable.right or R.drawable.wrong.
        return shadowOf(cell.getBackground()).getCreatedFromResId();
    }

    static void assertAsksAWordStartingWithB(Guess game) {
        assertTrue(game.currentWord.startsWith("b"));
        // The question label is the word followed by the fixed Arabic prompt, in exactly this
        // order.
        assertEquals(game.currentWord + " :ما معنى كلمة", text(game.getWindow().getDecorView(), R.id.tv_guess));
        // The answer must be the translation of the current word as read through
        // WriteTest.arabicOf.
        assertEquals(WriteTest.arabicOf(game, game.currentWord), game.answer);
        assertEquals(4, game.selectedOptions.size());
        int answers = 0;
        // An option counts as the answer when its en field equals game.answer, and exactly one of
        // the four may count.
        for (WordPair option : game.selectedOptions) {
            answers += option.en.equals(game.answer) ? 1 : 0;
        }
        assertEquals(1, answers);
    }

    @Test
    public void theHelpIconExplainsAndALetterStartsAGameOfItsWords() {
        Guess game = startGuess();
        game.findViewById(R.id.support).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("اللعبة هي كالاتي"));

        RecyclerView letters = shownList(game, R.id.gd_alphabet);
        // The adapter count is checked rather than the child count, so all 26 letters are counted
        // even if not all are laid out.
        assertEquals(26, letters.getAdapter().getItemCount());
        assertEquals("A", text(letters.getChildAt(0), R.id.tveng));
        assertEquals("B", text(letters.getChildAt(1), R.id.tveng));
        letters.getChildAt(1).performClick();
        // Idling runs the posted work that hides the picker and loads the first question.
        shadowOf(getMainLooper()).idle();
        // The picker, its label and the help icon are all hidden once a round has started.
        assertEquals(View.GONE, game.findViewById(R.id.gd_alphabet).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.tv_alphabet).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.support).getVisibility());
        assertAsksAWordStartingWithB(game);
    }

    @Test
    public void rightAndWrongChoicesAreCountedUntilTheWordsRunOutThenAnotherRoundStarts() {
        Guess game = startWithB();
        String first = game.currentWord;

        View right = choice(game, true);
        right.performClick();
        // The clicked cell turns green at once, before the 100 ms delay.
        assertEquals(R.drawable.right, background(right));
        assertEquals("1", text(game.getWindow().getDecorView(), R.id.tv_right));
        // Without this advance, currentWord would still be the first word and the assertNotEquals
        // below would fail.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(first, game.currentWord);
        assertAsksAWordStartingWithB(game);
        // One right out of one answered gives 100%.
        assertTrue(((TextView) game.findViewById(R.id.tv_percent)).getText().toString().contains("100%"));

        String second = game.currentWord;
        View wrong = choice(game, false);
        wrong.performClick();
        assertEquals(R.drawable.wrong, background(wrong));
        assertEquals("1", text(game.getWindow().getDecorView(), R.id.tv_wrong));
        // game.answer still holds the current question's answer here, because the next question
        // loads only after the delay. The message starts with a space.
        assertEquals(" الجواب الصحيح هو: " + game.answer,
                ((TextView) latestDialog().findViewById(android.R.id.message)).getText().toString());
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertNotEquals(second, game.currentWord);
        // One right out of two answered gives 50%.
        assertTrue(((TextView) game.findViewById(R.id.tv_percent)).getText().toString().contains("50%"));

        // "B" has three words: the third answer ends the game.
        choice(game, true).performClick();
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        // The end of the words shows this toast together with a dialog.
        assertEquals("انتهت الكلمات", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialog().isShowing());
        // The negative button of the end dialog starts Guess again and finishes this instance.
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        Intent again = shadowOf(game).getNextStartedActivity();
        assertEquals(Guess.class.getName(), again.getComponent().getClassName());
        assertTrue(game.isFinishing());
        // A game built from that restart intent shows the picker again, so no letter is carried
        // over.
        Guess fresh = Robolectric.buildActivity(Guess.class, again).setup().get();
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.gd_alphabet).getVisibility());
    }

    @Test
    public void letterAEndsWithTheEndDialogOnceTooFewWrongAnswersRemain() {
        Guess game = startGuess();
        // Child 0 of the picker is "A".
        shownList(game, R.id.gd_alphabet).getChildAt(0).performClick();
        // Its wrong answers come from its own words: 18 less three a question leave six questions.
        for (int question = 0; question < 6; question++) {
            assertTrue(game.currentWord.startsWith("a"));
            choice(game, true).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals("انتهت الكلمات", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialog().isShowing());
    }

    @Test
    public void theEndDialogsExitClosesTheGame() {
        Guess game = startWithB();
        // Three right answers use up B's three words and bring up the end dialog.
        for (int word = 0; word < 3; word++) {
            choice(game, true).performClick();
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(game.isFinishing());
        // Unlike the negative button, the positive button starts nothing and only finishes.
        assertEquals(null, shadowOf(game).getNextStartedActivity());
    }
}
