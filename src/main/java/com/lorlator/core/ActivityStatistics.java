/*
 * Counts activity events in two intervals kept side by side: one that starts when this object is
 * built and one that starts at the latest reset. Every counter update writes into both intervals
 * under one ReentrantLock, so the two move together. reset puts a fresh Interval into the
 * AtomicReference; later reads through getSinceReset then start from zero, while a caller still
 * holding the old Interval keeps its final values. Page sizes are kept per transaction code in
 * ActivityStatisticsPageInfo records, plus one record of the largest page seen. Account totals and
 * the last MEKP request time are plain fields that callers set and read directly.
 */
package com.lorlator.core;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicIntegerArray;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Statistic counters for cataloging, evaluating, learning and admin activity.
 * A specific counter is identified by a number (see constants of the form
 * "NUMBER_OF_XXX"). The statistics are enclosed in intervals. There are two intervals:
 * "sinceBootUp", and "sinceReset". Each of your components should only call the
 * "increment" method to add something to the counters. "reset" starts a new
 * "sinceReset" interval. There are also additional custom statistics like total
 * number of accounts.
 * 
 */
public class ActivityStatistics {
	/**
	 * Keyed by transaction code. An entry is created the first time updatePageStatistics sees a
	 * code and is never removed here. The capacity of 2000 only sizes the table up front.
	 */
	private HashMap<String,ActivityStatisticsPageInfo> pageInfoMap = new HashMap<String,ActivityStatisticsPageInfo>(2000);
	
   /**
    * Each id indexes an Interval's 90-slot array. The numbering has gaps (22 to 24, 31 to 34 and
    * others), and slots no id names simply stay zero. Ids 73 and 74 hold running maxima instead of
    * counts.
    */
   public final static int NUMBER_OF_PAGE_HITS = 0;
   public final static int NUMBER_OF_FORUM_INVOCATIONS = 1;
   public final static int NUMBER_OF_FORUM_PAGE_HITS = 2;
   public final static int NEW_FORUM_POSTINGS = 3;
   public final static int NUMBER_OF_CHAT_INVOCATIONS = 4;
   public final static int CATALOG_MODULE_DESCRIPTION_HITS = 5;
   public final static int CATALOG_SEARCHES = 6;
   public final static int CATALOG_ADVANCED_SEARCHES = 7;
   public final static int NEW_PEER_COMMENT_POSTINGS = 8;
   public final static int PEER_COMMENT_HITS = 9;
   public final static int TOTAL_MODULE_ENROLLMENTS = 10;
   public final static int TOTAL_LEARNING_PROGRAM_ENROLLMENTS = 11;
   public final static int TOTAL_LP_MODULE_ENROLLMENTS = 12;
   public final static int AUTOASSIGN_MODULE_ENROLLMENTS = 13;
   public final static int AUTOASSIGN_LP_ENROLLMENTS = 14;
   public final static int ENROLLMENTS_WAITLISTED = 15;
   public final static int ENROLLMENTS_NEEDING_AN_APPROVAL = 16;
   public final static int NUMBER_OF_ENROLLMENT_FAILURES = 17;
   public final static int WITHDRAWALS = 18;
   public final static int REMOVALS = 19;
   public final static int NUMBER_OF_MODULE_STARTUPS = 20;
   public final static int NUMBER_OF_TESTS_TAKEN = 21;

   public final static int KNOWLEDGE_CENTER_HITS = 25;
   public final static int CACHED_KNOWLEDGE_CENTER_HITS = 26;
   public final static int NUMBER_OF_PROGRAM_EVALUATIONS = 27;
   public final static int NUMBER_OF_NOTEBOOK_PAGE_HITS = 28;
   public final static int CONTACT_MY_LEARNING_GROUP_HITS = 29;
   public final static int CONTACT_THE_INSTRUCTOR_HITS = 30;

   public final static int NUMBER_OF_LOGINS = 35;
   public final static int NUMBER_OF_LOGIN_FAILURES = 36;
   public final static int NUMBER_OF_PASSWORD_CHANGES = 37;
   public final static int NUMBER_OF_NEW_ACCOUNTS_CREATED = 38;
   public final static int NUMBER_OF_INTERNAL_MAIL_MSGS_SENT = 40;
   public final static int NUMBER_OF_EXTERNAL_MAIL_MSGS_SENT = 41;
   public final static int NUMBER_OF_LEARNING_PLAN_PAGE_HITS = 45;
   public final static int NUMBER_OF_TRANSCRIPT_PAGE_HITS = 46;
   public final static int NUMBER_OF_NEWS_PAGE_HITS = 47;
   public final static int NUMBER_HOME_PAGE_HITS = 48;
   public final static int NUMBER_OF_BIOGRAPHY_PAGE_HITS = 49;
   public final static int NUMBER_OF_PREFERENCE_CHANGES = 50;

   public final static int CATALOG_EDITOR_STARTUPS = 55;
   public final static int TEST_EDITOR_STARTUPS = 56;
   public final static int USER_EDITOR_STARTUPS = 57;
   public final static int NUMBER_OF_FILE_UPLOADS = 58;
   public final static int NUMBER_OF_FILE_INSTALLATIONS = 59;

   public final static int NUMBER_OF_REPORT_STANDARD_STARTUPS = 60;
   public final static int NUMBER_OF_REPORT_WIZARD_STARTUPS = 61;
   public final static int NUMBER_OF_REPORTS_DENIED = 62;
   public final static int NUMBER_OF_REPORTS_REAL_TIME = 63;
   public final static int NUMBER_OF_REPORTS_SCHEDULED = 64;

   public final static int NUMBER_OF_SECURITY_VIOLATIONS = 70;
   public final static int NUMBER_OF_SYSTEM_ERRORS = 71;

   public final static int MAX_NUMBER_CONCURRENT_SESSIONS = 73;
   public final static int MAX_MAIL_QUEUE_DEPTH = 74;
   public final static int NUMBER_OF_MAIL_TRANSPORT_ERRORS = 75;
   public final static int NUMBER_OF_MAIL_DELIVERY_ERRORS = 76;

   public final static int NUMBER_OF_INDEXING_ERRORS = 77;
   public final static int NUMBER_OF_INDEXING_OPS = 78;
   public final static int NUMBER_OF_MEKP_REQUESTS_RECEIVED = 79;
   public final static int NUMBER_OF_MEKP_REQUESTS_SENT = 80;

   public final static int AUTOASSIGN_JOB_PROFILE_ASSIGNMENTS = 81;
   
   /**
    * Zero until setLastMekpRequestTime is called; it is read and written without the lock.
    */
   private long lastMekpRequestTime = 0L;
   
   // counts since boot-up
   private final Interval sinceBootUp = new Interval();

   // counts since the last reset
   private final AtomicReference<Interval> sinceReset = new AtomicReference<Interval>(new Interval());

   // lock used for updates of both intervals and the page statistics
   private final ReentrantLock lock = new ReentrantLock();
   
   /**
    * startTime is fixed when the interval is created, so getStartTime tells when counting began.
    * After a reset, the new interval carries the new start time.
    */
   public static final class Interval {
      private final long startTime = System.currentTimeMillis();

      /**
       * Every id defined above is below 90. An id outside 0 to 89 makes AtomicIntegerArray throw
       * IndexOutOfBoundsException.
       */
      private final AtomicIntegerArray stats = new AtomicIntegerArray(90);

      Interval() {}

      public final long getStartTime() {
         return startTime;
      }
 
      final void increment( int entry) {
         stats.incrementAndGet( entry);
      }

      /**
       * The read and the set are two separate steps, so the callers in this class run them under
       * the lock. Example: with 12 stored, a call with 10 leaves 12, and a call with 15 stores 15.
       */
      final void updateMaxNumberConcurrentSessions(int numberOfConcurrentSessions) {
         if (numberOfConcurrentSessions > stats.get(MAX_NUMBER_CONCURRENT_SESSIONS)) {
            stats.set(MAX_NUMBER_CONCURRENT_SESSIONS, numberOfConcurrentSessions);
         }
      }

      final void updateMaxMailQueueDepth( int depth) {
         if (depth > stats.get(MAX_MAIL_QUEUE_DEPTH)) {
            stats.set(MAX_MAIL_QUEUE_DEPTH, depth);
         }
      }
      
      public final int getStatistic( int ix){
    	  return this.stats.get(ix);
      }
   }

   private int maxPageSize = 0;
   private String maxPageSizeTx = null;

   
   
	public final Interval getSinceBootup() {
		return sinceBootUp;
	}

	public final Interval getSinceReset() {
		return sinceReset.get();
	}

	/**
	 * Increment a statistics counter by one.
	 * @param counterEnum
	 */

   public void increment(int counterEnum) {
      lock.lock();
      try {
        // The current sinceReset interval is looked up on every call, so increments after a reset
        // land in the new interval.
        getSinceReset().increment(counterEnum);

        sinceBootUp.increment(counterEnum);
      }
      finally {
         lock.unlock();
      }
   }
   
   public final void updateMaxMailQueueDepth( int depth) {
      lock.lock();
      try {
     	 getSinceReset().updateMaxMailQueueDepth(depth);
    	  
         sinceBootUp.updateMaxMailQueueDepth(depth);
      }
      finally {
         lock.unlock();
      }
   }

   /**
    * Only the since-reset interval is replaced. sinceBootUp, the page map, maxPageSize and the
    * account totals are untouched, so page figures cover the whole time since construction.
    */
   public final void reset() {
      sinceReset.set(new Interval());
   }	
	
   public final void updateMaxNumberConcurrentSessions(int numberOfConcurrentSessions) {
      lock.lock();
      try {
        getSinceReset().updateMaxNumberConcurrentSessions(numberOfConcurrentSessions);
        sinceBootUp.updateMaxNumberConcurrentSessions(numberOfConcurrentSessions);
      }
      finally {
         lock.unlock();
      }
   }

   /**
    * Example: calls ("A", 100) then ("A", 300) give A nPages 2, maxPageSize 300 and totalPageBytes
    * 400, and the global maximum becomes 300 with tx "A". A later ("B", 300) does not take over
    * the maximum because the test is strictly greater, so on a tie the first code stays.
    */
   public final void updatePageStatistics(String txCode, int pageSize) {
      lock.lock();
      try {
         ActivityStatisticsPageInfo asPageInfo = pageInfoMap.get(txCode);
         if (asPageInfo == null) {
            asPageInfo = new ActivityStatisticsPageInfo(txCode);
            // asPageInfo.txCode equals txCode, so the map key matches the lookup key used above.
            pageInfoMap.put(asPageInfo.txCode, asPageInfo);
         }
         asPageInfo.update(pageSize);

         // global statistics for page sizes.

         if (pageSize > maxPageSize) {
            maxPageSize = pageSize;
            maxPageSizeTx = txCode;
         }
      }
      finally {
         lock.unlock();
      }
   }
   
   // read-only copy of the page info map
   public final Map<String, ActivityStatisticsPageInfo> pageInfoMap() {
      Map<String, ActivityStatisticsPageInfo> copy = new HashMap<String,ActivityStatisticsPageInfo>();
      for (Map.Entry<String,ActivityStatisticsPageInfo> entry : pageInfoMap.entrySet()) copy.put(entry.getKey(), entry.getValue() );
      
      return Collections.unmodifiableMap( copy );
   }

   public String getMaxPageSizeTx() {
      return maxPageSizeTx;
   }

   public int getMaxPageSize() {
      return maxPageSize;
   }

   public long getLastMekpRequestTime() {
      return lastMekpRequestTime;
   }

   public void setLastMekpRequestTime(long newLastMekpRequestTime) {
      this.lastMekpRequestTime = newLastMekpRequestTime;
   }

   // Custom statistics:

   private int totalNaccounts = 0;
   private int totalNactiveAccounts = 0;
   private int totalNtranscripts = 0;
   private int totalNsuspendedAccounts = 0;

   /**
    * These totals are not derived from the interval counters. They hold whatever a caller last
    * set, and reset leaves them as they are.
    */
   public int getTotalNaccounts() {
      return totalNaccounts;
   }

   public void setTotalNaccounts(int totalNaccounts) {
      this.totalNaccounts = totalNaccounts;
   }

   public int getTotalNactiveAccounts() {
      return totalNactiveAccounts;
   }

   public void setTotalNactiveAccounts(int totalNactiveAccounts) {
      this.totalNactiveAccounts = totalNactiveAccounts;
   }

   public int getTotalNtranscripts() {
      return totalNtranscripts;
   }

   public void setTotalNtranscripts(int totalNtranscripts) {
      this.totalNtranscripts = totalNtranscripts;
   }

   public int getTotalNsuspendedAccounts() {
      return totalNsuspendedAccounts;
   }

   public void setTotalNsuspendedAccounts(int totalNsuspendedAccounts) {
      this.totalNsuspendedAccounts = totalNsuspendedAccounts;
   }
}
