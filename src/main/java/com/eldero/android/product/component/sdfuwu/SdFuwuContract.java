/*
 * Pairs a presenter that loads or queries a channel's service page with a view that shows its
 * resources, a column's third-level list, and an ended refresh.
 */
package com.eldero.android.product.component.sdfuwu;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class SdFuwuContract {
    public interface Presenter{
       void requestComppage(String channelid);
       void queryComppage(String channelid);
    }

    public interface View extends IView{
       void showHomePage(List<ResourceBean> pageList);
       void showThirdHomePage(List<ResourceBean> thirdList,String type);
       void finishRefresh();
    }
}
