/*
 * Declares load, id lookup and save operations for health status configuration entities, with save
 * offered for a single entity or a whole list.
 */
package com.talvevik.healthmeter.repository;

import com.talvevik.healthmeter.entity.ArtHealthStatusConfiguration;

import java.util.List;

public interface ArtHealthStatusRepository {
	
	public List<ArtHealthStatusConfiguration> findAll() throws  Exception;
	
	public void update(List<ArtHealthStatusConfiguration> entities) throws Exception; 
	
	public void update(ArtHealthStatusConfiguration entity) throws Exception;
	
	public ArtHealthStatusConfiguration findById(Integer statusConfigId) throws Exception;

}
