/*
 * Plays level 1 twice on a game booted with a message recorder and a store double from ShopTest,
 * and counts the interstitials the recorder receives. Leaving the game-over table for home shows
 * one. After the no-ads purchase is saved, leaving by restart shows none.
 */
package com.lorvelin.helirunner2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** Job 9: the Android platform shows an interstitial when the game-over table is left. */
public class PlayAdsTest {

    /**
     * Shared by the whole class, so the interstitial count keeps adding up from one step of the
     * test to the next.
     */
    private static final ShopTest.Messages ads = new ShopTest.Messages();

    private static Main game;

    @BeforeClass
    public static void boot() {
        game = GameHarness.boot(ads, new ShopTest.PaidStore());
    }

    @Test
    public void leavingTheGameOverTableShowsAnInterstitialUnlessNoAdsIsBought() {
        PlayEndTest.play("1");
        GameHarness.waitFor(120, () -> game.mM.tOver.table.getY() == 0); // no thrust: the copter crashes
        // Nothing is shown while the game-over table is up. The count only moves once the table is
        // left.
        assertEquals(0, ads.interstitials);
        GameHarness.tap(PlayEndTest.overButtons().get(0)); // home
        assertEquals(1, ads.interstitials);

        GameHarness.atMainMenu();
        GameHarness.tap(game.mM.tNoAds.textButtons.get(1)); // buy no-ads
        assertTrue(GameHarness.saved().isEnableNoAds);
        PlayEndTest.play("1");
        GameHarness.waitFor(120, () -> game.mM.tOver.table.getY() == 0);
        PlayEndTest.tapAndWaitForLevel(PlayEndTest.overButtons().get(1), 1); // restart
        // The count is still 1, so the restart after buying no-ads showed no interstitial.
        assertEquals(1, ads.interstitials);
    }
}
