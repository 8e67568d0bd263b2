package com.lornevel.hs.bean.base;

import com.lornevel.hs.net.ErrorMessages;

import java.io.Serializable;

/**
 * Every response bean extends this class. Serializable, so each field a subclass adds must be
 * serializable too.
 */
public class BaseBean implements Serializable {
	/**
	 * Defaults to 0, so a bean whose err is never set counts as valid.
	 */
	private int err = 0; // 错误代码
	private String desp = ""; // 错误信息

	public String getDesp() {
		ErrorMessages errorMessages = ErrorMessages.getInstance();
		// 9000: the server's own description is used instead of a local message
		if (err == 9000) {
			return "".equals(desp) ? "未知错误" : desp;
		}
		// Every code except 9000 ignores desp, including 0.
		return errorMessages.getMessage(err);
	}

	public int getErr() {
		return err;
	}

	public void setDesp(String desp) {
		this.desp = desp;
	}

	public void setErr(int err) {
		this.err = err;
	}

	public boolean valid(){
		return err == 0;
	}
}
