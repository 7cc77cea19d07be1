package com.athena.server.pluggable.utils.helper;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.springframework.stereotype.Component;

/**
 * Stand-in for the application framework's resource factory: gives the container's shared
 * EntityManager, which joins the caller's transaction.
 */
@Component
public class ResourceFactoryManagerHelper {

	@PersistenceContext
	private EntityManager entityManager;

	public EntityManager getResource() {
		return entityManager;
	}
}
