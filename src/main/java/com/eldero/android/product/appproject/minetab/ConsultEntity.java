/*
 * Serializable holder for one consultation or mailbox record as shown in the consult list; it
 * carries only string fields with getters and setters.
 */
package com.eldero.android.product.appproject.minetab;

import java.io.Serializable;

/**
 * 咨询实体
 */
public class ConsultEntity implements Serializable {
	/**
	 * Every field starts as an empty string, so a fresh entity returns "" rather than null;
	 * ConsultListAdapter reads titletext, submittime, answerdept and isanswer.
	 */
	private String questioncode = "";// 微问ID 书记信箱id
	/**
	 * ConsultListAdapter shows its state icon only for "1"; the other codes listed here display
	 * the same as an unanswered record.
	 */
	private String isanswer = "";// 是否回复 0未回复1已回复另外特殊的2已办结 3已代办
	private String answerdept = "";// 回复部门
	private String submittime = ""; // 提交时间
	private String titletext = ""; // 标题 书记信箱内容
	private String capplydate = ""; // 受理时间
	private String itemid = ""; //事项id
	private String sysid = "";//系统id
	private String transactid = "";  //事项办件名称

	public String getQuestioncode() {
		return questioncode;
	}
	public void setQuestioncode(String questioncode) {
		this.questioncode = questioncode;
	}
	
	public String getIsanswer() {
		return isanswer;
	}
	public void setIsanswer(String isanswer) {
		this.isanswer = isanswer;
	}
	
	public String getAnswerdept() {
		return answerdept;
	}
	public void setAnswerdept(String answerdept) {
		this.answerdept = answerdept;
	}
	
	public String getSubmittime() {
		return submittime;
	}
	public void setSubmittime(String submittime) {
		this.submittime = submittime;
	}
	public String getTitletext() {
		return titletext;
	}
	public void setTitletext(String titletext) {
		this.titletext = titletext;
	}

	public String getCapplydate() {
		return capplydate;
	}

	public void setCapplydate(String capplydate) {
		this.capplydate = capplydate;
	}

	public String getItemid() {
		return itemid;
	}

	public void setItemid(String itemid) {
		this.itemid = itemid;
	}

	public String getSysid() {
		return sysid;
	}

	public void setSysid(String sysid) {
		this.sysid = sysid;
	}

	public String getTransactid() {
		return transactid;
	}

	public void setTransactid(String transactid) {
		this.transactid = transactid;
	}
}
