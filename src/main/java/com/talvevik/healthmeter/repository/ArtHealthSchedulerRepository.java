/*
 * Declares load, lookup by id and bulk save operations for scheduler configuration entities; each
 * method may throw a checked Exception.
 */
package com.talvevik.healthmeter.repository;

import com.talvevik.healthmeter.entity.ArtHealthSchedulerConfiguration;

import java.util.List;

public interface ArtHealthSchedulerRepository {
	
	public List<ArtHealthSchedulerConfiguration> findAll() throws Exception;
	
	public void update(List<ArtHealthSchedulerConfiguration> entities) throws Exception;
	
	public ArtHealthSchedulerConfiguration findById(Integer schedulerId) throws Exception;
		
}
