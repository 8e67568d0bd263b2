/*
 * Checks that a full date-time string is cut to month/day plus hours:minutes, and that a date with
 * no time comes back unchanged.
 */
package com.lornevel.hs.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class TimeUtilsTest {

    @Test
    public void dateTextKeepsMonthDayAndTimeOrComesBackAsItWas() {
        assertEquals("12/18  07:30", TimeUtils.formatMonthDayTimeString("2026-12-18 07:30:00"));
        assertEquals("2026-12-18", TimeUtils.formatMonthDayTimeString("2026-12-18"));
    }
}
