/*
 * Checks ActivityStatistics, which keeps every counter and maximum in two views, one since bootup
 * and one since the last reset, and also keeps page statistics per transaction code. reset()
 * clears only the since-reset view, so each test compares both views after a reset.
 */
package com.lorlator.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ActivityStatisticsTest {
	/**
	 * By default JUnit creates a new test class instance for each test method, so every test
	 * starts from zero counts.
	 */
	private final ActivityStatistics statistics = new ActivityStatistics();

	@Test
	void counterCountsInBothIntervalsAndStartsAgainAfterReset() {
		statistics.increment(ActivityStatistics.NUMBER_OF_LOGINS);
		statistics.increment(ActivityStatistics.NUMBER_OF_LOGINS);
		assertEquals(2, statistics.getSinceBootup().getStatistic(ActivityStatistics.NUMBER_OF_LOGINS));
		assertEquals(2, statistics.getSinceReset().getStatistic(ActivityStatistics.NUMBER_OF_LOGINS));

		statistics.reset();
		statistics.increment(ActivityStatistics.NUMBER_OF_LOGINS);
		// The bootup view keeps the two earlier logins plus the new one, 2 + 1 = 3. The reset view
		// holds only the login after the reset, and a counter never incremented reads 0.
		assertEquals(3, statistics.getSinceBootup().getStatistic(ActivityStatistics.NUMBER_OF_LOGINS));
		assertEquals(1, statistics.getSinceReset().getStatistic(ActivityStatistics.NUMBER_OF_LOGINS));
		assertEquals(0, statistics.getSinceReset().getStatistic(ActivityStatistics.NUMBER_OF_LOGIN_FAILURES));
	}

	@Test
	void maximaKeepTheHighestValue() {
		statistics.updateMaxNumberConcurrentSessions(5);
		statistics.updateMaxNumberConcurrentSessions(3);
		statistics.updateMaxMailQueueDepth(7);
		statistics.updateMaxMailQueueDepth(2);
		statistics.reset();
		statistics.updateMaxNumberConcurrentSessions(4);

		assertEquals(5, statistics.getSinceBootup().getStatistic(ActivityStatistics.MAX_NUMBER_CONCURRENT_SESSIONS));
		// The since-reset maximum starts again after the reset, so 4 is reported there even though
		// 5 was seen earlier.
		assertEquals(4, statistics.getSinceReset().getStatistic(ActivityStatistics.MAX_NUMBER_CONCURRENT_SESSIONS));
		assertEquals(7, statistics.getSinceBootup().getStatistic(ActivityStatistics.MAX_MAIL_QUEUE_DEPTH));
	}

	@Test
	void pageStatisticsPerTxCodeAndLargestPageOverall() {
		statistics.updatePageStatistics("catalog", 100);
		statistics.updatePageStatistics("news", 500);
		statistics.updatePageStatistics("catalog", 300);

		ActivityStatisticsPageInfo catalog = statistics.pageInfoMap().get("catalog");
		assertEquals(2, catalog.nPages);
		assertEquals(300, catalog.maxPageSize);
		// Totals add the bytes of each page, 100 + 300 = 400, while the maximum keeps the larger
		// value, 300.
		assertEquals(400, catalog.totalPageBytes);
		assertEquals(1, statistics.pageInfoMap().get("news").nPages);
		// The overall largest page is tracked across codes, so news at 500 beats catalog's 300 and
		// names its transaction.
		assertEquals(500, statistics.getMaxPageSize());
		assertEquals("news", statistics.getMaxPageSizeTx());
	}
}
