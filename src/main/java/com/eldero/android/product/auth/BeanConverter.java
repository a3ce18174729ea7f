/*
 * Fills LightAppBean and CertificateInfo objects from a JSON string, from a CredentialBean, or
 * from explicit values with a JSON fallback. The mapping follows the code, not the setter names:
 * for example, the certificate id goes into the name field and the type name into codeId. Integers
 * read from JSON become strings wherever the bean stores strings.
 */
package com.eldero.android.product.auth;

import android.text.TextUtils;

import com.eldero.android.product.appproject.sdzwfw.mine.minecertificate.CertificateInfo;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.pelnora.sdk.bean.CredentialBean;

import org.json.JSONException;
import org.json.JSONObject;

public class BeanConverter {

    public static LightAppBean parseLightApp(String lightApp) {
        LightAppBean lightAppBean = new LightAppBean();
        // If the string is not valid JSON, the error is printed and an empty bean is returned
        // rather than null.
        try {
            JSONObject jsonObject = new JSONObject(lightApp);
            lightAppBean.setAppid(jsonObject.optString("iid", ""));
            lightAppBean.setAppname(jsonObject.optString("name", ""));
            lightAppBean.setUrl(jsonObject.optString("appIssueUrl", ""));
            lightAppBean.setIconpath(jsonObject.optString("iconUrl", ""));//app图标地址
            // optInt without a default gives 0 for a missing or non-numeric value, so the level
            // becomes "0".
            lightAppBean.setApplevel(jsonObject.optInt("appUserLever") + "");
            lightAppBean.setLightNature(jsonObject.optInt("fwusertype") + "");
            lightAppBean.setServerDepartment(jsonObject.optString("groupName", ""));
            lightAppBean.setApplicableRegion(jsonObject.optString("appTypeName", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lightAppBean;
    }

    public static CertificateInfo parseCertificate(String certificate) {
        CertificateInfo certificateInfo = new CertificateInfo();
        try {
            JSONObject jsonObject = new JSONObject(certificate);
            certificateInfo.setName(jsonObject.optInt("id") + "");
            // Missing keys fall back to 17 for holderType, 1 for faceIdentification and 0 for
            // showType.
            certificateInfo.setAge(jsonObject.optInt("holderType", 17));
            certificateInfo.setStatus(jsonObject.optInt("faceIdentification", 1));
            certificateInfo.setSex(jsonObject.optInt("showType", 0));
            certificateInfo.setCodeId(jsonObject.optString("typeName", ""));//证照名称
            certificateInfo.setTitle(jsonObject.optString("imgUrl", ""));
            certificateInfo.setRemark(jsonObject.optString("inteUrl", ""));
            certificateInfo.setMessage(jsonObject.optString("typeCode", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return certificateInfo;
    }

    public static CertificateInfo toCertificate(CredentialBean info) {
        CertificateInfo certificateInfo = new CertificateInfo();
        certificateInfo.setName(info.id);
        certificateInfo.setMessage(info.typeCode);
        certificateInfo.setAge(info.holderType);
        certificateInfo.setStatus(info.faceIdentification);
        certificateInfo.setSex(info.showType);
        certificateInfo.setCodeId(info.typeName);//证照名称
        // Unlike parseCertificate, this leaves the title field unset and fills remark from
        // electronUrl rather than inteUrl.
        certificateInfo.setRemark(info.electronUrl);
        return certificateInfo;
    }

    public static LightAppBean buildLightApp(String light_app_id, String mUrl, String jumpName, JSONObject data) {
        LightAppBean myLightAPPBean = new LightAppBean();
        myLightAPPBean.setAppid(light_app_id);
        // Non-empty arguments win over data: an empty mUrl falls back to data's jumpUrl, and
        // jumpName works the same way. data is read for level and nature in every case, so it must
        // not be null.
        myLightAPPBean.setUrl(TextUtils.isEmpty(mUrl) ? data.optString("jumpUrl", "") : mUrl);
        myLightAPPBean.setAppname(TextUtils.isEmpty(jumpName) ? data.optString("jumpName", "") : jumpName);
        myLightAPPBean.setApplevel(data.optInt("appUserLever", 0) + "");
        myLightAPPBean.setLightNature(data.optInt("fwusertype", 0) + "");
        myLightAPPBean.setIconpath(data.optString("iconPath", ""));
        return myLightAPPBean;
    }
}
