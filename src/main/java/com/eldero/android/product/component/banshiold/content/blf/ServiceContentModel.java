/*
 * Builds one HTML page that describes a single service item, taking every value from the
 * ServiceContentEntity passed to the constructor. makeContent reads the entity's getters on each
 * call, so the page shows the values held at that moment. The page starts with a fixed header and
 * a title row. Each optional field then becomes its own table block, and a block is left out when
 * its value is empty. Phone fields pass through splitMutiPhone, which turns a comma-separated list
 * into tap-to-call links.
 */
package com.eldero.android.product.component.banshiold.content.blf;

import android.text.TextUtils;

import com.eldero.android.product.component.banshiold.content.ServiceContentEntity;
import com.eldero.android.product.config.BaseConfig;

/**
 * The only state is the entity reference, so makeContent can be called again and again. A null
 * entity passes the constructor but makes makeContent throw a NullPointerException at its first
 * getter call.
 */
public class ServiceContentModel {

    /**
     * Set once in the constructor and only read afterwards, inside makeContent.
     */
    private ServiceContentEntity entity;

    /**
     * Keeps the given reference rather than a snapshot of its values, so changes made to the
     * entity later show up in the next makeContent call.
     */
    public ServiceContentModel(ServiceContentEntity entity){
        this.entity = entity;
    }

    /**
     * The blocks appear in a fixed order: title, short label/value rows, the two phone rows, the
     * flowchart row, then six long-text sections. Field values are joined into the markup as they
     * are, so HTML inside a value is rendered as markup rather than shown as text.
     */
    public String makeContent(){

        return "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\" \"http://www.w3.org/TR/html4/loose.dtd\"><html><head><meta name='viewport' content='width=device-width; initial-scale=1.0; maximum-scale=1.0;'><meta name=\"format-detection\" content=\"telephone=yes\" /><style>a{TEXT-DECORATION:none}a:hover{TEXT-DECORATION:underline}</style><meta charset=\"utf-8\"><style type=\"text/css\">a:link {color: blue; text-decoration:none;}body{background-color: #eeeeee;font-family: 'LTHYSZK';line-height: 32px;color: #888888;font-size: 17px;word-wrap: break-word;overflow: hidden;padding:0px;margin-left: 0px;margin-right: 0px;margin-top: 0px;margin-bottom: 10px;}.top{color:#376CCC; text-align:center; font-size:17px}.bottomtext{color:#4d4d4d;  font-size:16px}.list1{color:#4d4d4d; text-align:left; font-size:15px; padding-left:10px;padding-top:5px;padding-bottom:5px;}.list2{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}.list3{color:#a7a7a7; text-align:right; font-size:14px; padding-right:10px;padding-top:5px;padding-bottom:5px;}.bg{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);}.bg1{border-left:1px solid #dadada; border-right:1px solid #dadada;background-color:#ffffff;box-shadow: 0 1px rgba(0, 0, 0, 0.2);-moz-box-shadow:0 1px rgba(0, 0, 0, 0.2);-webkit-box-shadow: 0 1px rgba(0, 0, 0, 0.2); margin-bottom:10px;border-radius:0 0 10px 10px}.bg2{border-bottom:1px solid #dadada;border-left:1px solid #dadada; border-right:1px solid #dadada;border-top:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);margin-top:10px;}.bg3{border-left:1px solid #dadada; border-right:1px solid #dadada;border-top:1px solid #dadada; background-color:#ffffff;rgba(0, 0, 0, 0.1);margin-top:10px;}.border_title1{border-left:solid 4px #F44336;padding-left:5px;height:18px;line-height: 18px;margin-top:10px;margin-bottom:10px;}.border_title2{border-left:solid 4px #E91E63;padding-left:5px;height:18px;line-height: 18px;margin-top:10px;margin-bottom:10px;}.border_title3{border-left:solid 4px #9C27B0;padding-left:5px;height:18px;line-height: 18px;margin-top:10px;margin-bottom:10px;}.border_title4{border-left:solid 4px #673AB7;padding-left:5px;height:18px;line-height: 18px;margin-top:10px;margin-bottom:10px;}.border_title5{border-left:solid 4px #3F51B5;padding-left:5px;height:18px;line-height: 18px;margin-top:10px;margin-bottom:10px;}.border_title6{border-left:solid 4px #2196F3;padding-left:5px;height:18px;line-height: 18px;margin-top:10px;margin-bottom:10px;}</style></head><body><table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" style=\"margin-top:10px;\"><tr><td><img src='file:///android_asset/banshi_titlebar.png ' width='100%'></td></tr></table><table width=\"98%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\"><tr> <td class=\"top\">"+entity.getTitle()+"</td></tr></table>" + //标题
                (!TextUtils.isEmpty(entity.getItemcode()) ?
                        // 事项编码
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>事项编码</td><td class='list2'>"+entity.getItemcode()+"</td></tr></table>" : "")
                +
                (!TextUtils.isEmpty(entity.getType()) ?
                        // 类型
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>权力类型</td><td class='list2'>"+entity.getType()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getOrgname()) ?
                        // 部门
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>所属部门</td><td class='list2'>"+entity.getOrgname()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getServiceobject()) ?
                        // 实施对象
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='120px'>实施对象</td><td class='list2'>"+entity.getServiceobject()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getOrgname()) ?
                        // 实施主体
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>实施主体</td><td class='list2'>"+entity.getOrgname()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getAgentname()) ?
                        // 承办机构
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>承办机构</td><td class='list2'>"+entity.getAgentname()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getCommonorg()) ?
                        // 实施部门
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>共同实施部门</td><td class='list2'>"+entity.getCommonorg()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getOpenrange()) ?
                        // 范围
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>办理情况公开范围</td><td class='list2'>"+entity.getOpenrange()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getLawtime()) ?
                        // 期限
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>法定时限</td><td class='list2'>"+entity.getLawtime()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getAccepttime()) ?
                        // 期限
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>承诺期限</td><td class='list2'>"+entity.getAccepttime()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getWindowphone()) ?
                        // 电话1
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>咨询电话</td><td class='list3'><span  style='color:#0071C7;line-height: 1.5;'>"+splitMutiPhone(entity.getWindowphone())+"</span></td><td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getComplainphone()) ?
                        // 电话2
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>投诉电话</td><td class='list3'><span style='color:#0071C7;line-height: 1.5;'>"+splitMutiPhone(entity.getComplainphone())+"</span></td><td class='list2' width='15' height='15'><img src='file:///android_asset/tel.png' width='15' height='15'></td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getIscharge()) ?
                        // 是否收费
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='100px'>是否收费</td><td class='list2'>"+entity.getIscharge()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getIsonline()) ?
                        // 网办能力
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' class='bg'><tr><td class='list1' width='150px'>是否可以在线申报</td><td class='list2'>"+entity.getIsonline()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getImgpath()) ?
                        // 流程图
                        "<table width='98%' border='0' cellspacing='0' cellpadding='0' align='center' onclick=\"javascript:window.jssdk.bllcpic()\" class='bg1'><tr><td class='list1' width='200px'>办理流程图</td><td class='list2'><img src='file:///android_asset/jiantou.png' width='20' height='30'></td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getAcceptaddressinfo()) ?
                        // 办理地点
                        "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg2\"><tr> <td><div class=\"border_title1\" style=\"margin-top:10px;margin-left:5px;font-size: "+BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE+";color: #333333;\">受理地点时间</div></td></tr></table><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\"  class=\"bg\" style=\"padding-left:10px;padding-right:10px;\"><tr> <td class=\"bottomtext\">"+entity.getAcceptaddressinfo()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getLawbasis()) ?
                        // 依据
                        "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg2\"><tr> <td><div class=\"border_title2\" style=\"margin-top:10px;margin-left:5px;font-size: "+BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE+";color: #333333;\">实施依据</div></td></tr></table><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\" style=\"padding-left:10px;padding-right:10px;\"><tr> <td class=\"bottomtext\">"+entity.getLawbasis()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getLawcontent()) ?
                        // 实施依据内容摘要
                        "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg2\"><tr> <td><div class=\"border_title3\" style=\"margin-top:10px;margin-left:5px;font-size: "+BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE+";color: #333333;\">实施依据内容摘要</div></td></tr></table><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\" style=\"padding-left:10px;padding-right:10px;\"><tr> <td class=\"bottomtext\">"+entity.getLawcontent()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getChargebasic()) ?
                        // 收费(征收)的标准及依据
                        "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg2\"><tr> <td><div class=\"border_title4\" style=\"margin-top:10px;margin-left:5px;font-size: "+BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE+";color: #333333;\">收费(征收)的标准及依据</div></td></tr></table><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\" style=\"padding-left:10px;padding-right:10px;\"><tr> <td class=\"bottomtext\">"+entity.getChargebasic()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getApplycondition()) ?
                        // 受理条件
                        "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg2\"><tr> <td><div class=\"border_title5\" style=\"margin-top:10px;margin-left:5px;font-size: "+BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE+";color: #333333;\">受理条件</div></td></tr></table><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\" style=\"padding-left:10px;padding-right:10px;\"><tr> <td class=\"bottomtext\">"+entity.getApplycondition()+"</td></tr></table>" : "")
                        +
                (!TextUtils.isEmpty(entity.getMaterialinfo()) ?
                        // 申报材料
                        "<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg3\"><tr> <td><div class=\"border_title6\" style=\"margin-top:10px;margin-left:5px;font-size: "+BaseConfig.GOL_ARTICALTEXT_S_FONTSIZE+";color: #333333;\">申报材料</div></td></tr></table><table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\" class=\"bg\" style=\"padding-left:10px;padding-right:10px;padding-bottom:10px;\"><tr> <td class=\"bottomtext\">"+entity.getMaterialinfo()+"</td></tr></table>" : "")
                +
                "</body></html>";
    }


    /**
     * Splits the value on commas and turns each piece into a tel: link followed by a line break,
     * keeping the input order. For example, "110,120" becomes "<a href='tel:110'>110</a><br/><a
     * href='tel:120'>120</a><br/>". The callers only pass non-empty strings, so phone is never
     * null here.
     */
    private String splitMutiPhone(String phone){
        // Starts empty so that the first link is not preceded by anything.
        String result = "";
        // String.split removes trailing empty pieces, so "110," gives one link, while ",110" gives
        // an empty first piece and therefore an empty link. Spaces around a number are kept, so
        // "110, 120" puts a leading space into the second tel: address.
        String[] strings = phone.split(",");
        // Visits the pieces in their original order, so the numbers are listed top to bottom as
        // they appear in the field.
        for (int i = 0;i < strings.length;i ++) {
            // Every link, the last one included, is followed by <br/>, so the span always ends
            // with a line break. The same piece is used as both the dial target and the visible
            // text.
            result = result + "<a href='tel:" + strings[i] + "'>" + strings[i] + "</a><br/>";
        }
        // The result is placed inside the blue span of the phone row that called this method.
        return result;
    }


}
