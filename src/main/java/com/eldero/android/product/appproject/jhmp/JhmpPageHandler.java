/*
 * Relays location messages to the view through a weak reference: message 123 only stops location,
 * while 456 also reads province and city and reports use. detachView reports exit once and then
 * drops the reference.
 */
package com.eldero.android.product.appproject.jhmp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class JhmpPageHandler extends Handler {
   /**
    * A weak reference, so the handler does not keep the view from being collected.
    */
   private WeakReference<JhmpPageContract.View> mWeakReference;

   public JhmpPageHandler(JhmpPageContract.View view) {
      this.mWeakReference = new WeakReference(view);
   }

   /**
    * Reports exit, then clears and nulls the reference; a second call finds it null and does
    * nothing.
    */
   public void detachView() {
      if (this.mWeakReference != null) {
         this.mWeakReference.get().countExitInfo();
         this.mWeakReference.clear();
         this.mWeakReference = null;
      }

   }

   private JhmpPageContract.View getView() {
      return this.mWeakReference != null ? this.mWeakReference.get() : null;
   }

   /**
    * What values other than 123 and 456 are ignored.
    */
   public void handleMessage(Message msg) {
      switch(msg.what) {
      case 123:
         if (this.getView() != null) {
            this.getView().stopLocation();
         }
         break;
      case 456:
         // location result carrying province and city
         if (this.getView() != null) {
            this.getView().stopLocation();
         }

         Bundle data = msg.getData();
         // Missing keys default to "", so the reports get empty strings rather than null.
         String provinceName = data.getString("province", "");
         String cityName = data.getString("city", "");
         // Every occurrence of the suffix character is removed, e.g. a city "X市" becomes "X".
         if (cityName.contains("市")) {
            cityName = cityName.replace("市", "");
         }

         if (this.getView() != null) {
            this.getView().countUseInfo(provinceName, cityName);
         }
      }

   }
}
