/*
 * Plain holder for five strings describing one tracked event, mirroring the type, name, id, style
 * and extra arguments of EventTracker.trackEvent. Every field starts null, and values are stored
 * and returned as given, with no checks.
 */
package com.cyvezo.shoppingguide.util.track.event.common;

public class EventParams {

    private String eventType;
    private String eventName;
    private String eventId;
    private String eventStyle;
    private String eventExtra;

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventStyle() {
        return eventStyle;
    }

    public void setEventStyle(String eventStyle) {
        this.eventStyle = eventStyle;
    }

    public String getEventExtra() {
        return eventExtra;
    }
}
