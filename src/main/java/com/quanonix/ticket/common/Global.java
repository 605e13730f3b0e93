/*
 * Holds process-wide state in one lazily created instance; the tests change the seat limit by
 * setting the cinema config here.
 */
package com.quanonix.ticket.common;

import android.content.Context;

import com.quanonix.ticket.model.CinemaConfig;

/**
 * 全局数据, 每个进程一份
 */
public class Global {
	private static Global global;
	/** 当前影城的配置, 未取得时为null */
	private CinemaConfig cinemaConfig;

	/**
	 * Synchronized so threads racing on first use cannot create two instances.
	 */
	public static synchronized Global sharedGlobal(Context context) {
		if (global == null)
			global = new Global();
		return global;
	}

	public CinemaConfig getCinemaConfig() {
		return cinemaConfig;
	}

	public void setCinemaConfig(CinemaConfig cinemaConfig) {
		this.cinemaConfig = cinemaConfig;
	}
}
