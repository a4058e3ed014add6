/*
 * Checks that Share, Ads, GameLogyoumeng and Sts each send kind 1 with the func id they were
 * given, and that Sts answers 0 to calls made while one is still open.
 */
package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnswerOneTest extends GameTestBase {
    @Test
    public void shareAdsYoumengAndStsAnswerOne() {
        Share.payDobilling("", "s", "", "", "", 1);
        assertEquals("1||1", GameHost.answerFor(1));
        Ads.payDobilling("", "a", "", "", "", 2);
        assertEquals("1||2", GameHost.answerFor(2));
        GameLogyoumeng.payDobilling("", "1", "", "", "", 3);
        assertEquals("1||3", GameHost.answerFor(3));
        // Call 4 stays open, so the two order calls after it are answered 0 before 4 completes.
        Sts.payDobilling("", "run", "", "", "", 4);
        Sts.payDobilling("", "order", "", "", "", 5);
        Sts.payDobilling("", "order", "", "", "", 6);
        assertEquals("a call while one is open", "0||5", GameHost.answerFor(5));
        assertEquals("0||6", GameHost.answerFor(6));
        assertEquals("1||4", GameHost.answerFor(4));
    }
}
