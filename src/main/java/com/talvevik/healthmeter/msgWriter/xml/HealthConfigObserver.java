package com.talvevik.healthmeter.msgWriter.xml;

public interface HealthConfigObserver
{
    /**
     * method to notify about changes into subject's state to this configObserver.
     */
    public void update();

    /**
     * Set method to set subject for this ConfigObserver 
     * @param subject
     */
    public void setSubject(HealthConfigObserverSubject subject);
}
