/*
 * Reads and saves health status configuration entities through JPQL and EntityManager.merge,
 * taking the EntityManager from the injected resource helper in each method. Both update overloads
 * are marked with Spring's @Transactional.
 */
package com.talvevik.healthmeter.repository;

import com.athena.server.pluggable.utils.helper.ResourceFactoryManagerHelper;
import com.athena.server.pluggable.utils.helper.RuntimeLogInfoHelper;
import com.talvevik.healthmeter.entity.ArtHealthStatusConfiguration;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class ArtHealthStatusRepositoryImpl implements ArtHealthStatusRepository {

	@Autowired
	private ResourceFactoryManagerHelper emfResource;
	@Autowired
	private RuntimeLogInfoHelper runtimeLogInfoHelper;
	@Override
	public List<ArtHealthStatusConfiguration> findAll() throws Exception{
		
		EntityManager emanager = emfResource.getResource();
		// The raw List from getResultList is cast unchecked; an empty table yields an empty list.
		return (List<ArtHealthStatusConfiguration>) emanager.createQuery("select u from ArtHealthStatusConfiguration u").getResultList();
	}
	@Override
	public ArtHealthStatusConfiguration findById(Integer statusConfigId)
			throws Exception {
		EntityManager emanager = emfResource.getResource();
		String JPQL = "SELECT u FROM ArtHealthStatusConfiguration u WHERE u.statusConfigId =:statusConfigId" ;		
		Query query = emanager.createQuery(JPQL);    		
		query.setParameter("statusConfigId", statusConfigId);    		
		// Throws NoResultException for an unknown statusConfigId and NonUniqueResultException for
		// duplicates instead of returning null.
		return (ArtHealthStatusConfiguration) query.getSingleResult();
	}
	@Transactional
	@Override
	public void update(List<ArtHealthStatusConfiguration> entities)
			throws Exception {
		
		EntityManager emanager = emfResource.getResource();
		// Merges in list order; an empty list is a no-op, and the passed objects stay detached
		// because merge works on managed copies.
		for (int i=0;i<entities.size();i++){
			emanager.merge(entities.get(i));
		}
		
	}
	@Transactional
	@Override
	public void update(ArtHealthStatusConfiguration entity) throws Exception {
		System.out.println(" Update of 1===> ArtHealthStatusRepositoryImpl ");

		EntityManager emanager = emfResource.getResource();	
		// This is the single-entity path that the REST update endpoint calls; the console lines
		// around it only trace entry and exit.
		emanager.merge(entity);
		System.out.println(" Update of2 ===> ArtHealthStatusRepositoryImpl ");
		
	}


}
