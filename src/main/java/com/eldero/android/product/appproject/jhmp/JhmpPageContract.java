/*
 * Declares the activity callbacks that JhmpPageHandler invokes for location and statistics.
 */
package com.eldero.android.product.appproject.jhmp;

public class JhmpPageContract {
   public interface View {
      void stopLocation();

      void countUseInfo(String provinceName, String cityName);

      void countExitInfo();
   }
}
