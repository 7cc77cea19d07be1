package com.talvevik.healthmeter.entity.scheduler;

/**
 * 
 * Marker Interface for the health classes, so that any of them can be carried
 * by a HealthEvent
 *
 */
public interface MarkerInterface {
}
