package com.talvevik.healthmeter.msgWriter.xml;

import com.talvevik.healthmeter.msgWriter.config.AppHealthConfig;

public interface HealthConfigObserverSubject
{
    /**
     * method to add configObserver to the list
     * @param configObserver
     */
    public void register(HealthConfigObserver configObserver);

    /**
     * method to delete configObserver from the list
     * @param configObserver
     */
    public void unregister(HealthConfigObserver configObserver);

    /**
     * method to notify about the change in subject to configObservers in the list.
     */
    public void notifyObservers();

    /**
     * method to get the updated health configuration for the given configObserver.
     * @return the updated AppHealthConfig
     */
    public AppHealthConfig getUpdateConfig(HealthConfigObserver configObserve);
}
