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
		List<ArtHealthSchedulerConfiguration> query = (List<ArtHealthSchedulerConfiguration>) emanager.createQuery("select u from ArtHealthSchedulerConfiguration u").getResultList();
		return query;
	}
	
	@Override
	public ArtHealthSchedulerConfiguration findById(Integer schedulerId) throws Exception {

		EntityManager emanager = emfResource.getResource();
		String JPQL = "SELECT u FROM ArtHealthSchedulerConfiguration u WHERE u.schedulerId =:schedulerId" ;		
		Query query = emanager.createQuery(JPQL);    		
		query.setParameter("schedulerId", schedulerId);    		
		ArtHealthSchedulerConfiguration entity = (ArtHealthSchedulerConfiguration) query.getSingleResult();
		return entity;
	}
	@Transactional
	@Override
	public void update(List<ArtHealthSchedulerConfiguration> entity) throws Exception {

		EntityManager emanager = emfResource.getResource();
		for (int i=0;i<entity.size();i++){
			ArtHealthSchedulerConfiguration obj =entity.get(i);
			emanager.merge(obj);
		}
	}
	
}
