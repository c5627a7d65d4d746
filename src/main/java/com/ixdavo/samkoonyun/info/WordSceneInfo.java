/*
 * Immutable pair of a word address and a reset flag, both set at construction and read through
 * getters.
 */
package com.ixdavo.samkoonyun.info;

public final class WordSceneInfo {
	/**
	 * 地址
	 */
	private final int address;

	public WordSceneInfo(int address, boolean reset) {
		this.address = address;
		this.reset = reset;

	}

	/**
	 * 复位切换
	 */
	private final boolean reset;

	public int getAddress() {
		return address;
	}

	public boolean isReset() {
		return reset;
	}
}
