/*
 * Collects string key constants, grouped under the headings in the Chinese comments: card data,
 * card sub-pages, browser, common cards, QR codes, search and preview. Several values drop the
 * prefix of their constant name; EL_TYPE_CODE, for example, is just "type_code".
 */
package com.pelnora.sdk.config;

public class Constant {

    public static final String ID="id";
    /**
     * Holds the same text as CPreference.TICKET, so either constant yields the same key.
     */
    public static final String TICKET="ticket";
    public static final String GLOBAL_TICKET="gloabl_ticket";
    public static final String URL_YY="url_yy";
    public static final String SUB_DATA = "sub_data";
    public static final String EL_TYPE_CODE = "type_code";//证件二级分类－编号
    public static final String EL_TYPE_NAME = "type_name";//证件二级分类－名字
    public static final String CARD_TYPE="card_type";
    public static final String CARD_TYPE_NAME="card_type_name";
    public static final String CARD_NAME="card_name";
    public static final String CARD_IMG="card_img";
    public static final String CARD_REFRSH_TIME="card_refrsh_time";
    //卡片二级数据
    public static final String MORE_TITLE="more_title";
    public static final String MORE_DATA="more_data";
    //浏览器
    public static final String WEB_URL="web_url";
    public static final String WEB_DATA="web_data";
    public static final String WEB_NAME="web_name";
    public static final String WEB_CERT_ID="web_cert_id";
    //通用名片
    public static final String TAB_ORG_ID="tab_org_id";
    public static final String TAB_ORG_TYPE="tab_org_type";
    public static final String TAB_PAGE_POSITION="tab_page_position";
    //二维码
    public static final String QR_TYPE="qr_type";
    public static final String QR_DADA_LIST="qr_dada_list";//二维码数据列表（电业）
    //是不是通用的二维码标志
    public static final String IS_USE_COMMON="is_use_common";
    //搜索
    public static final String SEARCH_POS="search_pos";
    public static final String LOCATION_NUM="location_num";
    /**
     * Holds the same text as CPreference.LOCATION_NAME, while the code beside it goes under a
     * different key, "location_num" rather than "location_code".
     */
    public static final String LOCATION_NAME="location_name";
    public static final String SERARCH_TYPE="serarch_type";
    public static final String QRCODE_ITEM="qrcode_item";//二级二维码
    public static final String QRCODE_DATA="qrcode_data";//二级二维码传入的字段数据（code码）
    public static final String ELICENS_ITEM="elicens_item";//二级证件
    //预览
    public static final String PREVIEW_CODE="preview_code";//二维码数据内容
    public static final String PREVIEW_TYPE="preview_type";//预览的类型
    public static final String PREVIEW_TOKEN="preview_token";
    public static final String PREVIEW_SHOW="preview_show";//是否显示二维码

}
