/*
 * Event that carries the list of answered questions; the list reference is stored and returned as
 * given.
 */
package com.talletia.homework.event;

import java.util.ArrayList;

/**
 *  与所做作业进行绑定的时间
 */
public class HasDoEvent {

	// 作答试题的集合
	private ArrayList<String> stuAnswerList;

	public HasDoEvent( ArrayList<String> list) {
		super();
		stuAnswerList = list;
	}

	public ArrayList<String> getStuAnswerList() {
		return stuAnswerList;
	}
}
