/*
 * Defines the two sides of the home-page column screen: the presenter loads column lists from
 * local storage or from the server, and hands them to the view.
 */
package com.eldero.android.product.component.sdhome;

import com.eldero.android.complat.base.IView;
import com.eldero.android.product.component.column.ResourceBean;

import java.util.List;

public class SdHomeContract {
    public interface View extends IView{
    	/*
	     * 栏目数据
	     * */
    	void showHomePage(List<ResourceBean> list);
	    /*
	     * 关闭刷新
	     * */
    	void finishRefresh();
    }
    public interface Presenter{
	    /*
	     * 查询首页栏目数据
	     * */
    	void queryComppage(String channelid);
	    /*
	     * 接口请求栏目数据
	     * */
    	void requestComppage(String channelid);
    }
}
