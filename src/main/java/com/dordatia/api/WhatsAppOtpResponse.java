package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * All fields are boxed, so a missing key leaves null. Unboxing getError() or either id directly
 * then throws NullPointerException.
 */
public class WhatsAppOtpResponse {

	@SerializedName("error")
	@Expose
	private Boolean error;
	@SerializedName("wa_nl_id")
	@Expose
	private Integer waNlId;
	@SerializedName("msg")
	@Expose
	private String msg;
	/**
	 * An Integer here, but WhatsAppSaveOptStatusApi takes otpId as a String.
	 */
	@SerializedName("otp_id")
	@Expose
	private Integer otpId;

	/**
	 * 
	 * @return The error
	 */
	public Boolean getError() {
		return error;
	}

	/**
	 * 
	 * @param error
	 *            The error
	 */
	public void setError(Boolean error) {
		this.error = error;
	}

	/**
	 * 
	 * @return The waNlId
	 */
	public Integer getWaNlId() {
		return waNlId;
	}

	/**
	 * 
	 * @param waNlId
	 *            The wa_nl_id
	 */
	public void setWaNlId(Integer waNlId) {
		this.waNlId = waNlId;
	}

	/**
	 * 
	 * @return The msg
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * 
	 * @param msg
	 *            The msg
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * 
	 * @return The otpId
	 */
	public Integer getOtpId() {
		return otpId;
	}

	/**
	 * 
	 * @param otpId
	 *            The otp_id
	 */
	public void setOtpId(Integer otpId) {
		this.otpId = otpId;
	}

}
