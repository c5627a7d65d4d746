/*
 * Immutable holder for one bit address with its value, reset flag and index, all fixed at
 * construction and read only through getters.
 */
package com.ixdavo.samkoonyun.info;

public final class BitSceneInfo {
	/**
	 * 地址
	 */
	private final int address;
	/**
	 * 取反
	 */
	private final boolean value;

	public BitSceneInfo(int address, boolean value, boolean reset, int index) {
		this.address = address;
		this.value = value;
		this.reset = reset;
		this.index = index;

	}

	/**
	 * 复位切换
	 */
	private final boolean reset;
	private final int index;

	public int getAddress() {
		return address;
	}

	public boolean getValue() {
		return value;
	}

	public boolean isReset() {
		return reset;
	}

	public int getIndex() {
		return index;
	}
}
