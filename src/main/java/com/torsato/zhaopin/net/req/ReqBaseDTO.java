/*
 * Common request body that the other requests extend: a phone, a UType code and a device DTO that
 * the constructor always builds, with or without a Context.
 */
package com.torsato.zhaopin.net.req;

import android.content.Context;

public class ReqBaseDTO {

	private int UType;
	private String Phone;

	private ReqDeviceDTO Device;

	/**
	 * Passing a Context also makes the device DTO record the push registration ID; the no-argument
	 * path below leaves it empty.
	 */
	public ReqBaseDTO(Context context) {
		this.Device = new ReqDeviceDTO(context);
	}

	public ReqBaseDTO() {
		this.Device = new ReqDeviceDTO();
	}

	public String getPhone() {
		return Phone;
	}

	public void setPhone(String phone) {
		Phone = phone;
	}

	public int getUType() {
		return UType;
	}

	public void setUType(int UType) {
		this.UType = UType;
	}

	public ReqDeviceDTO getDevice() {
		return Device;
	}

	public void setDevice(ReqDeviceDTO device) {
		Device = device;
	}
}
