/*
 * Wraps a list of CrtLvClsNStuEntity items; the list stays null until set.
 */
package com.talletia.live.entity;

import java.util.List;

public class CrtLvClsNStuListEntity {
	private List<CrtLvClsNStuEntity>classList;

	public List<CrtLvClsNStuEntity> getClassList() {
		return classList;
	}

	public void setClassList(List<CrtLvClsNStuEntity> classList) {
		this.classList = classList;
	}
	
}
