/*
 * Holds one certificate query result as plain fields with getters and setters, and does no
 * checking of its own.
 */
package com.eldero.android.product.appproject.sdzwfw.mine.minecertificate;

public class CertificateInfo{
	/**
	 * Fields not yet set read as 0 for the ints and null for the strings.
	 */
	private int status;
	private String codeId;
	private String name;
	private int sex;
	private int age;
    private String message;

	public String getCodeId() {
		return codeId;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public int getAge(){
		return age;
	}

	public String getName(){
		return name;
	}

	public int getSex(){
		return sex;
	}

	public String getMessage(){
		return message;
	}

	public void setCodeId(String codeId) {
		this.codeId = codeId;
	}

	public int getStatus(){
		return status;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setMessage(String message) {
		this.message = message;
	}

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setRemark(String remark) {

    }

    public void setTitle(String title) {

    }
}
