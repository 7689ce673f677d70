/*
 * Holds three strings for one vehicle, with plain getters and setters.
 */
package com.eltetor.integrate.ty.common.entity.appserver;

/** 我的车辆 */
public class MyCar {
	/**
	 * Plate and engine numbers are stored as entered; no format or length check happens here.
	 */
	private String plateNumber;
	private String engineNumber;
	private String carType;

	public String getPlateNumber() {
		return plateNumber;
	}

	public void setPlateNumber(String plateNumber) {
		this.plateNumber = plateNumber;
	}

	public String getEngineNumber() {
		return engineNumber;
	}

	public void setEngineNumber(String engineNumber) {
		this.engineNumber = engineNumber;
	}

	public String getCarType() {
		return carType;
	}

	public void setCarType(String carType) {
		this.carType = carType;
	}
}
