/*
 * Carries one loan record as strings: its id, total amount, due date, remaining repayment amount
 * and next repayment time, each with a plain getter and setter.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

public class LoanInfo {
	private String id;					/** 信息id */
	/**
	 * Amounts and times stay raw strings here, so any parsing, formatting or arithmetic on them
	 * has to happen outside this class.
	 */
	private String loadAmount;				/**  贷款总金额*/
	private String endTime;					/**  到期时间*/
	private String principalAmount;							/**  剩余还款金额*/
	private String repayTime;	/**  下次还款时间*/

	
	


	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoadAmount() {
		return loadAmount;
	}

	public void setLoadAmount(String loadAmount) {
		this.loadAmount = loadAmount;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPrincipalAmount() {
		return principalAmount;
	}

	public void setPrincipalAmount(String principalAmount) {
		this.principalAmount = principalAmount;
	}

	public String getRepayTime() {
		return repayTime;
	}

	public void setRepayTime(String repayTime) {
		this.repayTime = repayTime;
	}

}
