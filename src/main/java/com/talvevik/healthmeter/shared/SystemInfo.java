/*
 * Holds one nullable integer status that JPA embeds in an owning entity's table as the
 * active_status column, read and written through a plain getter and setter.
 */
package com.talvevik.healthmeter.shared;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable
public class SystemInfo implements Serializable {

    @Column(name = "active_status")
    private Integer activeStatus;

    /**
     * JPA needs this no-argument constructor to create the embeddable.
     */
    public SystemInfo() {
    }

    /**
     * @return the activeStatus
     */
    public Integer getActiveStatus() {
        return activeStatus;
    }

    /**
     * @param activeStatus the activeStatus to set
     */
    public void setActiveStatus(Integer activeStatus) {
        this.activeStatus = activeStatus;
    }
}
