package com.eldero.android.product.appproject.jhmp;

import com.eldero.android.utils.RxEventMsg;

import io.reactivex.functions.Consumer;

class JhmpPageFragment$2 implements Consumer<RxEventMsg> {
   final JhmpPageFragment fragment;

   JhmpPageFragment$2(JhmpPageFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * "toFreshJhmp" events re-render the page on the UI thread. The event is skipped once the
    * fragment has no activity.
    */
   public void accept(RxEventMsg rxEventMsg) throws Exception {
      if (this.fragment.getActivity() != null) {
         this.fragment.getActivity().runOnUiThread(() -> {
            this.fragment.onRefresh();
         });
      }

   }
}
