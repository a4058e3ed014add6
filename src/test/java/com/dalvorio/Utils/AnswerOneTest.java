package com.dalvorio.Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AnswerOneTest extends GameTestBase {
    @Test
    public void shareAdsAndYoumengAnswerOneAndStsOnlyLogs() {
        Share.payDobilling("", "s", "", "", "", 1);
        assertEquals("1||1", GameHost.answerFor(1));
        Ads.payDobilling("", "a", "", "", "", 2);
        assertEquals("1||2", GameHost.answerFor(2));
        GameLogyoumeng.payDobilling("", "1", "", "", "", 3);
        assertEquals("1||3", GameHost.answerFor(3));
        int before = GameHost.engineAnswers().size();
        Sts.payDobilling("", "run", "", "", "", 4);
        GameHost.settle();
        assertEquals(before, GameHost.engineAnswers().size());
    }
}
