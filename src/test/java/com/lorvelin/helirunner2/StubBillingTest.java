package com.lorvelin.helirunner2;

import static com.lorvelin.helirunner2.GameHarness.run;
import static com.lorvelin.helirunner2.GameHarness.tap;
import static com.lorvelin.helirunner2.GameHarness.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import org.junit.Test;

/** With the billing stand-in, which never takes money, a purchase only tells the user. */
public class StubBillingTest {

    @Test
    public void purchaseEndsInAMessageAndUnlocksNothing() {
        ShopTest.Messages messages = new ShopTest.Messages();
        final Main game = GameHarness.boot(messages, new PurchaseManagerGoogleBilling(null));
        final TextButton noAds = game.mM.tNoAds.textButtons.get(1);
        tap(noAds);
        waitFor(5, () -> !messages.shown.isEmpty());
        assertTrue(messages.shown.get(0).startsWith("Purchase error"));
        // Nothing was bought, so the no-ads flag must stay off and the button must stay visible.
        assertFalse(game.user.isEnableNoAds);
        assertTrue(run(noAds::isVisible));
    }
}
