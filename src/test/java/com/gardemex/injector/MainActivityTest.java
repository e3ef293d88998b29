/*
 * Builds MainActivity and MainScreen over the served config. It checks their texts, what their
 * buttons start, and that each activity releases only its own banner. Started activities are read
 * from Robolectric's shadow rather than launched, so each test checks only the intent that was
 * sent.
 */
package com.gardemex.injector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.codemybrainsout.ratingdialog.RatingDialog;
import com.gardemex.injector.helper.Constant.PREF_DATA;

import es.dmoral.prefs.Prefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The start screen, and MainScreen that it leads to. */
public class MainActivityTest extends ServedConfig {

    @Test
    public void startShowsTheRatingDialogAndItsDismissalOpensMainScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Injector Guide", activity.titleTV.getText().toString());

        // With a rate text stored, the start button shows the rating dialog first and starts
        // nothing yet.
        activity.startBtn.performClick();
        RatingDialog dialog = (RatingDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you like this app?", dialog.getTitleTextView().getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Dismissal is delivered through the main looper, so the looper is idled before
        // MainScreen's start is checked.
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithoutARateTextOpensMainScreenAtOnce() {
        // An empty rate text skips the dialog, and MainScreen starts on the click itself.
        Prefs.with(RuntimeEnvironment.getApplication()).write(PREF_DATA.act_1_rate_text.name(), "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.startBtn.performClick();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void destroyingAScreenRemovesOnlyItsOwnBanner() {
        // With ads on, both screens add a banner. destroyBanner removes the banner view from its
        // container, and Constant's map keyed by activity keeps the second screen's banner.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        main.destroy();
        assertEquals(0, ((ViewGroup) main.get().findViewById(R.id.adContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) screen.findViewById(R.id.adContainer)).getChildCount());
    }

    @Test
    public void mainScreenShowsItsTextsAndLeadsToTheMoreUrlAndTheList() {
        MainScreen screen = Robolectric.buildActivity(MainScreen.class).setup().get();
        assertEquals("Welcome", screen.titleTV.getText().toString());
        assertEquals("Read the guide step by step.", screen.msgTV.getText().toString());

        // moreBtn sends the stored act_2_btn_more_url as an ACTION_VIEW intent.
        screen.moreBtn.performClick();
        Intent more = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://apps.example/more", more.getDataString());

        // ListActivity starts within the click. Either no interstitial is ready, or the IronSource
        // class here reports it closed as soon as it is shown.
        screen.startBtn.performClick();
        assertEquals(ListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
