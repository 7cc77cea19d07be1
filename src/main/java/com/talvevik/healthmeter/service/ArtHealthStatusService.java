/*
 * Exposes health status configuration over REST under /HealthStatusService, with a PUT for one
 * entity, a PUT for a list and a GET that returns every entity. Each handler calls the repository
 * and wraps the outcome in a ResponseBean holding a success flag and a message, plus the data for
 * reads. An Exception thrown by the repository becomes a 400 Bad Request whose message carries the
 * exception text; otherwise the status is 200 OK.
 */
package com.talvevik.healthmeter.service;

import com.athena.server.pluggable.utils.bean.ResponseBean;
import com.athena.server.pluggable.utils.helper.RuntimeLogInfoHelper;
import com.talvevik.healthmeter.entity.ArtHealthStatusConfiguration;
import com.talvevik.healthmeter.repository.ArtHealthStatusRepository;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/HealthStatusService")
public class ArtHealthStatusService {

	@Autowired
	private RuntimeLogInfoHelper runtimeLogInfoHelper;
	
	@Autowired
	private ArtHealthStatusRepository repo;
	
	
	/**
	 * Maps to PUT /HealthStatusService/update; the JSON body is bound to a single entity and
	 * passed to repo.update as it is.
	 */
	@RequestMapping(value = "/update", consumes = { "application/json" }, method = { RequestMethod.PUT })
		public HttpEntity<ResponseBean> update(@RequestBody ArtHealthStatusConfiguration entity, HttpServletRequest request) {

	
		ResponseBean responseBean = new ResponseBean();
		HttpStatus httpStatus = HttpStatus.OK;
		try{
			System.out.print("This entity from ArtHealthStatusService "+entity);			
			 repo.update(entity);
			responseBean.add("success", true);
			responseBean.add("message", "Health configuration successfully updated");
			httpStatus = HttpStatus.OK;
		}catch(Exception e){
			responseBean.add("success", false);
			responseBean.add("message", " Error in updating health configuration " + e.getMessage());
			// Any failure, checked or runtime, maps to 400 with the exception's message appended
			// to the fixed text.
			httpStatus = HttpStatus.BAD_REQUEST;
		}
		return new ResponseEntity<ResponseBean>(responseBean, httpStatus);
		
	}

	/**
	 * Has no path of its own, so it answers PUT /HealthStatusService. The headers condition routes
	 * a request here only when an isArray header is present, and that header must convert to a
	 * boolean. The body is a JSON array of entities, saved in one repository call.
	 */
	@RequestMapping(consumes = { "application/json" }, headers = { "isArray" }, method = { RequestMethod.PUT })
	public HttpEntity<ResponseBean> update(@RequestBody List<ArtHealthStatusConfiguration> entity,
			HttpServletRequest request, @RequestHeader("isArray") boolean isArray) {

		ResponseBean responseBean = new ResponseBean();
		HttpStatus httpStatus = HttpStatus.OK;
		try {
			repo.update(entity);
			responseBean.add("success", true);
			responseBean.add("message", "Health configuration successfully updated");
			httpStatus = HttpStatus.OK;
		} catch (Exception e) {
			responseBean.add("success", false);
			responseBean.add("message", " Error in updating health configuration " + e.getMessage());
			httpStatus = HttpStatus.BAD_REQUEST;
		}
		return new ResponseEntity<ResponseBean>(responseBean, httpStatus);
		
	}
	
	/**
	 * Answers GET /HealthStatusService/findAll, but the consumes setting requires the request to
	 * declare Content-Type application/json, or Spring rejects it with 415 before this method
	 * runs.
	 */
	@RequestMapping(value = "/findAll", consumes = { "application/json" }, method = { RequestMethod.GET })
	public HttpEntity<ResponseBean> findAll( HttpServletRequest request) {

		ResponseBean responseBean = new ResponseBean();
		HttpStatus httpStatus = HttpStatus.OK;
		try {
			List<ArtHealthStatusConfiguration> lsthealthstatus = repo.findAll();
			
			responseBean.add("success", true);
			responseBean.add("message", "Successfully retrived ");
			// The list goes under the data key; an empty table gives success true with an empty
			// list.
			responseBean.add("data", lsthealthstatus);
		} catch (Exception e) {
			responseBean.add("success", false);
			responseBean.add("message", " Error in retriveing entity " + e.getMessage());
			httpStatus = HttpStatus.BAD_REQUEST;
		}
		return new ResponseEntity<ResponseBean>(responseBean, httpStatus);
		
	}
	
}
