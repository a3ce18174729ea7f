/*
 * Chooses the fragment to show for a channel or for a home-page resource. A channel named 资讯 gets
 * the native banner list fragment, and every other channel gets a Weex fragment whose URL
 * buildWeexUrl assembles from stored preferences. A resource is mapped to a native list, column or
 * web fragment by its type codes. buildWeexUrl also sets AppConfig's root path as a side effect,
 * so calling it changes that shared value as well as returning a URL.
 */
package com.eldero.android.product.component;

import android.os.Environment;
import android.support.v4.app.Fragment;

import com.eldero.android.complat.config.AppConfig;
import com.eldero.android.complat.util.FileUtils;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.complat.util.StringUtils;
import com.eldero.android.jssdklib.intent.WebViewFragment;
import com.eldero.android.product.appproject.sdzwfw.news.ColumnInfoListBannerFragment;
import com.eldero.android.product.component.channel.ChannelBean;
import com.eldero.android.product.component.column.ResourceBean;
import com.eldero.android.product.component.column.fragment.ColumnMultiFragment;
import com.eldero.android.product.component.columnwithinfo.CardInfoListFragment;
import com.eldero.android.product.component.columnwithinfo.ColumnInfoListFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListBannerNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListNewFragment;
import com.eldero.android.product.component.infolist.fragment.InfoListStaggeredFragment;
import com.eldero.android.product.component.singleinfo.SingleInfoFragment;
import com.eldero.android.weexlib.intent.WeexFragment;

public class FragmentFactory {
    public static Fragment createFragment(ChannelBean channel) {
        String name = channel.getName();
        Fragment fragment=null;
        if ("资讯".equals(name)) {
            fragment = ColumnInfoListBannerFragment.newInstance(channel.getId(),channel.getName());
        } else {
            String urlWithParams = buildWeexUrl(channel);
            fragment=WeexFragment.newInstance(urlWithParams);
        }
        return fragment;
    }
    public static String buildWeexUrl(ChannelBean channel) {
        String weexurl = channel.getWeexurl();
        //渲染文件根目录
        String weexDir = SPUtils.getInstance().getString("weexDir", "asd/");
        String weexRootDir = FileUtils.getDirPath(Environment.DIRECTORY_DOWNLOADS)+"/"+weexDir;

        //真机调试地址
        if(SPUtils.getInstance().getBoolean("weeDebug",false)){
            String weexLocalUrl = SPUtils.getInstance().getString("weexLocalUrl","");
            weexRootDir = weexLocalUrl;
        }

        if(StringUtils.isEmpty(weexurl)){
            //如果weex地址不存在，取套模板地址
            weexurl = "JMP_JIM/views/product_common_template/layout.js";
        }

        AppConfig.setRootPath(weexRootDir);    //设置渲染文件根目录
        // Uses & when the path already has a query string and ? otherwise; for example root R,
        // path a/b.js?x=1, channel id 7 and name News give R +
        // a/b.js?x=1&channelid=7&VIEW_TITLE=News, with the name appended as given.
        String targetUrl=weexRootDir+weexurl+(weexurl.contains("?")?"&":"?")+"channelid="+channel.getId()+"&VIEW_TITLE="+channel.getName();
        return targetUrl;
    }

    private static Fragment createFragmentByType(String resourceId, String resourceType, String commonType, int issearch, String banerId, String inventtype, String lightappurl, boolean showSearch) {
        // Starts as a plain empty Fragment, so any unmatched type code returns that blank fragment
        // rather than null; switching on a null type string throws NullPointerException.
        Fragment fragment = new Fragment();
        switch (resourceType) {
            //单资源，默认没有检索
            case "1":
                // Single resources pick a fragment by inventtype 1 to 3, and showSearch reaches
                // only the column info list.
                switch (inventtype) {
                    case "1":
                        fragment = ColumnMultiFragment.newInstanceByCate(resourceId);
                        break;
                    case "2":
                        fragment = ColumnInfoListFragment.newInstance(resourceId, showSearch);
                        break;
                    case "3":
                        fragment = CardInfoListFragment.newInstance(resourceId);
                        break;
                }
                break;
            case "2": //列表类，资讯列表有可能有检索
                // List resources pick by commonType, and every code other than 2, 3 and 4 goes to
                // the general info list, which receives commonType itself.
                switch (commonType) {
                    case "2":
                        fragment = InfoListBannerNewFragment.newInstance(resourceId, banerId, issearch, showSearch);
                        break;
                    case "3":
                        fragment = SingleInfoFragment.newInstance(resourceId);
                        break;
                    case "4":
                        fragment = InfoListStaggeredFragment.newInstance(resourceId, issearch);
                        break;
                    default:
                        fragment = InfoListNewFragment.newInstance(resourceId, commonType, issearch, showSearch);
                        break;
                }
                break;
            case "3": //第三方资源
                // Third-party resources open lightappurl in a web view fragment.
                fragment = WebViewFragment.newInstance(lightappurl,"","","1");
                break;
            default:
                break;
        }
        return fragment;
    }

    /**
     * @description: 首页非渲染工厂
     */
    public static Fragment createFragment(ResourceBean bean) {
        // Search is always turned off on this path.
        return createFragmentByType(bean.getResourceId(), bean.getResourceType(), bean.getCommonType(), bean.getIssearch(), bean.getBannerid(), bean.getInventtype(), bean.getLightappurl(), false);
    }

}
