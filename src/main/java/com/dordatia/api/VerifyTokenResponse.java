package com.dordatia.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply model bound by Gson. Every field is a String, including the expiry and the subscriber and
 * expired flags, so callers must parse them themselves. Keys absent from the JSON leave their
 * fields null.
 */
public class VerifyTokenResponse {

	/**
	 * SerializedName maps each snake_case key to its field. Expose only takes effect when Gson is
	 * built to exclude unannotated fields.
	 */
	@SerializedName("token_id")
	@Expose
	private String tokenId;
	@SerializedName("vcc_user_id")
	@Expose
	private String vccUserId;
	@SerializedName("device_id")
	@Expose
	private String deviceId;
	@SerializedName("device_os")
	@Expose
	private String deviceOs;
	@SerializedName("token_expiry")
	@Expose
	private String tokenExpiry;
	@SerializedName("token_value")
	@Expose
	private String tokenValue;
	/**
	 * No conversion to boolean happens here; callers compare the raw strings.
	 */
	@SerializedName("user_is_subscriber")
	@Expose
	private String userIsSubscriber;
	@SerializedName("user_expired")
	@Expose
	private String userExpired;

	/**
	 * 
	 * @return The tokenId
	 */
	public String getTokenId() {
		return tokenId;
	}

	/**
	 * 
	 * @param tokenId
	 *            The token_id
	 */
	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	/**
	 * 
	 * @return The vccUserId
	 */
	public String getVccUserId() {
		return vccUserId;
	}

	/**
	 * 
	 * @param vccUserId
	 *            The vcc_user_id
	 */
	public void setVccUserId(String vccUserId) {
		this.vccUserId = vccUserId;
	}

	/**
	 * 
	 * @return The deviceId
	 */
	public String getDeviceId() {
		return deviceId;
	}

	/**
	 * 
	 * @param deviceId
	 *            The device_id
	 */
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * 
	 * @return The deviceOs
	 */
	public String getDeviceOs() {
		return deviceOs;
	}

	/**
	 * 
	 * @param deviceOs
	 *            The device_os
	 */
	public void setDeviceOs(String deviceOs) {
		this.deviceOs = deviceOs;
	}

	/**
	 * 
	 * @return The tokenExpiry
	 */
	public String getTokenExpiry() {
		return tokenExpiry;
	}

	/**
	 * 
	 * @param tokenExpiry
	 *            The token_expiry
	 */
	public void setTokenExpiry(String tokenExpiry) {
		this.tokenExpiry = tokenExpiry;
	}

	/**
	 * 
	 * @return The tokenValue
	 */
	public String getTokenValue() {
		return tokenValue;
	}

	/**
	 * 
	 * @param tokenValue
	 *            The token_value
	 */
	public void setTokenValue(String tokenValue) {
		this.tokenValue = tokenValue;
	}

	/**
	 * 
	 * @return The userIsSubscriber
	 */
	public String getUserIsSubscriber() {
		return userIsSubscriber;
	}

	/**
	 * 
	 * @param userIsSubscriber
	 *            The user_is_subscriber
	 */
	public void setUserIsSubscriber(String userIsSubscriber) {
		this.userIsSubscriber = userIsSubscriber;
	}

	/**
	 * 
	 * @return The userExpired
	 */
	public String getUserExpired() {
		return userExpired;
	}

	/**
	 * 
	 * @param userExpired
	 *            The user_expired
	 */
	public void setUserExpired(String userExpired) {
		this.userExpired = userExpired;
	}

}
