/*
 * Tests the remove-ads purchase and the back-button exit flow. removeAds opens the activity that
 * MainActivity last started and answers its dialog. exits presses back on the list a given number
 * of times and names what each press led to. This lets the tests check the order of the exit
 * prompts for unpaid and paid users.
 */
package com.example.cyber.project;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;

import com.util.IabHelper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 14, removing the ads, and job 17, back and the exit flow. */
public class ExitAndPurchaseTest extends AppTestBase
{
    RemoveAdsActivity removeAds;

    /** Opens the remove-ads screen that MainActivity started and presses a button of its dialog. */
    String removeAds(int button)
    {
        // started() consumes the intent that MainActivity last started. If nothing was started, it
        // is null and the build fails.
        removeAds = Robolectric.buildActivity(RemoveAdsActivity.class, started()).setup().get();
        AlertDialog dialog = (AlertDialog) dialog();
        // alertTitle is the text view the AlertDialog uses for its title.
        String title = text(dialog.getWindow().getDecorView(), R.id.alertTitle);
        dialog.getButton(button).performClick();
        idle();
        return title;
    }

    @Test
    public void removeRunsTheBillingFlowWhichEndsUnpaid()
    {
        start();
        drawerRow(5);
        assertEquals("Donate and Remove Ads", removeAds(DialogInterface.BUTTON_POSITIVE));
        assertTrue(removeAds.isFinishing());
        // Purchases are not allowed for tests by default, so the billing flow closes the screen
        // and nothing is saved as bought.
        assertFalse(app.isPurchase);
        assertFalse(new PurchasePreferences(app).getPurchased());
    }

    @Test
    public void purchaseThatGoesThroughRemovesTheAds()
    {
        // endProcess resets this flag after each test.
        IabHelper.setPurchaseAllowedForTest(true);
        start();
        drawerRow(5);
        removeAds(DialogInterface.BUTTON_POSITIVE);
        assertTrue(app.isPurchase);
        assertTrue(new PurchasePreferences(app).getPurchased());
        // A new activity must read the saved purchase, so the old one is run through to destroy
        // first.
        controller.pause().stop().destroy();
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.adimg).getVisibility());
        drawerRow(5);
        assertEquals("Already Removed!", ShadowToast.getTextOfLatestToast());
        // A second tap only shows a toast and starts nothing.
        assertNull(started());
    }

    @Test
    public void cancelClosesRemoveAdsAndExitClosesTheApp()
    {
        start();
        drawerRow(5);
        removeAds(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(removeAds.isFinishing());
        assertFalse(activity.isFinishing());
        // Once the user has rated, back from the list leads to the remove-ads screen instead of
        // Rate Us.
        new PurchasePreferences(app).setRateUs();
        activity.onBackPressed();
        removeAds(DialogInterface.BUTTON_NEGATIVE);
        // In this exit case the negative button is labelled Exit, and it finishes MainActivity
        // too.
        assertEquals("Exit", ((AlertDialog) dialog()).getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesTheDrawerThenPopsTheScreenThenOffersRateUs()
    {
        start();
        drawerRow(2);
        // Opens the drawer without animation, so it is fully open at once.
        MainActivity.dl.openDrawer(Gravity.START, false);
        activity.onBackPressed();
        // The close animates through drawing, so the screen is drawn until the drawer has settled.
        settleDrawer();
        assertFalse(MainActivity.dl.isDrawerOpen(Gravity.START));
        assertTrue(shown() instanceof StringsView);
        activity.onBackPressed();
        idle();
        assertTrue(shown() instanceof ListOfHadithFragment);
        assertEquals("List of Hadith", title());
        activity.onBackPressed();
        idle();
        assertEquals("Rate Us", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }

    /** Presses back on the list and tells what came of it. */
    List<String> exits(int count)
    {
        List<String> steps = new ArrayList<>();
        for (int i = 0; i < count; i++)
        {
            // getLatestDialog returns the same object when nothing new opened, so a new dialog is
            // found by comparing identity with the one seen before.
            Dialog before = dialog();
            activity.onBackPressed();
            idle();
            Intent next = started();
            // An activity start without the EXITFROMAPP extra is recorded as "?".
            if (next != null) steps.add(next.getBooleanExtra("EXITFROMAPP", false) ? "ads" : "?");
            else if (dialog() != before) steps.add("rate");
            else steps.add(activity.isFinishing() ? "exit" : "none");
        }
        return steps;
    }

    @Test
    public void unpaidExitsRotateRateUsAndRemoveAds()
    {
        start();
        // Unpaid and unrated, the first and fourth presses offer Rate Us and the two between start
        // the remove-ads screen.
        assertEquals(Arrays.asList("rate", "ads", "ads", "rate"), exits(4));
        new PurchasePreferences(app).setRateUs();
        // After rating, every press goes to the remove-ads screen.
        assertEquals(Arrays.asList("ads", "ads", "ads"), exits(3));
    }

    @Test
    public void paidExitsOfferRateUsUntilRatedThenClose()
    {
        purchasedStart();
        // Paid users are asked to rate on each press until they have rated. After that, back
        // closes the app.
        assertEquals(Arrays.asList("rate", "rate"), exits(2));
        new PurchasePreferences(app).setRateUs();
        assertEquals(Arrays.asList("exit"), exits(1));
    }
}
