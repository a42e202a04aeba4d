/*
 * Keeps one transaction code's page count, largest page size and total bytes; dividing
 * totalPageBytes by nPages gives the average page size.
 */
package com.lorlator.core;

public class ActivityStatisticsPageInfo {
   public final String txCode;
   public int nPages = 0;
   public int maxPageSize = 0;
   public long totalPageBytes = 0;


   ActivityStatisticsPageInfo( String aTxCode) {
      this.txCode = aTxCode;
   }

   public void update( int size) {
      if (size > maxPageSize) maxPageSize = size;
      nPages++;
      totalPageBytes += size;
   }
  
}
