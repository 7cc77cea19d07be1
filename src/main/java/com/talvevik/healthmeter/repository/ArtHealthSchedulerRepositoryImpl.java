/*
 * Implements scheduler configuration access with JPQL queries and merges against an EntityManager
 * fetched from the injected resource helper on every call.
 */
package com.talvevik.healthmeter.repository;

import com.athena.server.pluggable.utils.helper.ResourceFactoryManagerHelper;
import com.athena.server.pluggable.utils.helper.RuntimeLogInfoHelper;
import com.talvevik.healthmeter.entity.ArtHealthSchedulerConfiguration;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.Query;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Repository;
import org.springframework.transaction.annotation.Transactional;

@Repository
public class ArtHealthSchedulerRepositoryImpl implements ArtHealthSchedulerRepository{

	
	@Autowired
	private ResourceFactoryManagerHelper emfResource;
	@Autowired
	private RuntimeLogInfoHelper runtimeLogInfoHelper;
	
	@SuppressWarnings("unchecked")
	@Override
	public List<ArtHealthSchedulerConfiguration> findAll() throws  Exception {

		EntityManager emanager = emfResource.getResource();
		// getResultList returns a raw List, hence the unchecked cast; when there are no rows the
		// result is an empty list.
		return (List<ArtHealthSchedulerConfiguration>) emanager.createQuery("select u from ArtHealthSchedulerConfiguration u").getResultList();
	}
	
	@Override
	public ArtHealthSchedulerConfiguration findById(Integer schedulerId) throws Exception {

		EntityManager emanager = emfResource.getResource();
		String JPQL = "SELECT u FROM ArtHealthSchedulerConfiguration u WHERE u.schedulerId =:schedulerId" ;		
		Query query = emanager.createQuery(JPQL);    		
		query.setParameter("schedulerId", schedulerId);    		
		// JPA's getSingleResult throws NoResultException when no row has this id and
		// NonUniqueResultException if several do, so callers get an exception rather than null.
		return (ArtHealthSchedulerConfiguration) query.getSingleResult();
	}
	@Transactional
	@Override
	public void update(List<ArtHealthSchedulerConfiguration> entities) throws Exception {

		EntityManager emanager = emfResource.getResource();
		// Entities are merged in list order; merge copies their state into managed instances, so
		// the list elements themselves stay detached. An empty list does nothing.
		for (int i=0;i<entities.size();i++){
			emanager.merge(entities.get(i));
		}
	}
	
}
