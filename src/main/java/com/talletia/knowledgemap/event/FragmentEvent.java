/*
 * Wraps one EventType value, one of nine constants pairing an action (notify, next page, refresh)
 * with a list category.
 */
package com.talletia.knowledgemap.event;

public class FragmentEvent {
	public enum EventType {
		notifyDataSetChangedWeakness, notifyDataSetChangedNormal, notifyDataSetChangedProfiency, NEXTPAGEWeakness, REFRESHWeakness, NEXTPAGENormal, REFRESHNormal, NEXTPAGEProfiency, REFRESHProfiency,
	}

	public FragmentEvent(EventType type) {
		this.eventType = type;
	}
	
	public EventType eventType;
}
