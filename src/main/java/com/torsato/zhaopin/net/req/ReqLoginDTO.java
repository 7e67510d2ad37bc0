/*
 * Login request adding a password to the base data; the Context constructor also records the push
 * registration ID.
 */
package com.torsato.zhaopin.net.req;

import android.content.Context;

public class ReqLoginDTO extends ReqBaseDTO {

	private String Pwd;

	public ReqLoginDTO() {
	}

	public ReqLoginDTO(Context context) {
		super(context);
	}

	public String getPwd() {
		return Pwd;
	}

	public void setPwd(String Pwd) {
		this.Pwd = Pwd;
	}
}
