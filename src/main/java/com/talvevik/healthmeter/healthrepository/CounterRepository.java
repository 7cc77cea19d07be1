/*
 * Reads actuator metrics from the injected MetricRepository and turns HTTP status counters into
 * ArtSchedulerHealthCounter rows stamped with the current time and this host's address.
 * findMetrics and metrics_reset each take a fresh findAll snapshot of the shared repository.
 * metrics_reset then resets counters by name through that repository.
 */
package com.talvevik.healthmeter.healthrepository;

import com.talvevik.healthmeter.entity.scheduler.ArtSchedulerHealthCounter;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.actuate.metrics.Metric;
import org.springframework.boot.actuate.metrics.repository.MetricRepository;
import org.springframework.stereotype.Component;

@Component
public class CounterRepository {
	@Autowired
	MetricRepository repository;

	/*
	 * METHOD TO FIND COUNTER
	 */
	public List<ArtSchedulerHealthCounter> findMetrics() {

		List<ArtSchedulerHealthCounter> lstCounter = new ArrayList<ArtSchedulerHealthCounter>();
		Iterable<Metric<?>> metrics = repository.findAll();

		if (metrics != null) {
			for (Metric metric : metrics) {
				if (metric.getName().startsWith("counter.HttpStatus")) {

					// Expects at least five dot-separated parts. For a name such as
					// counter.HttpStatus.200.svc.get, parts 2, 3 and 4 are 200, svc and get. A
					// shorter name throws ArrayIndexOutOfBoundsException.
					String[] nameParts = metric.getName().split("\\.");

					// Counter values are truncated to int, and the host address is looked up again
					// for every matching metric.
					lstCounter.add(new ArtSchedulerHealthCounter(new Timestamp(System.currentTimeMillis()), 1,
							fetchServerIpAddress(), nameParts[2], nameParts[3], nameParts[4],
							metric.getValue().intValue(), 1));

				}

			}
		}

		return lstCounter;
	}

	/*
	 * METHOD TO RESET COUNTER
	 */
	public void metrics_reset() {
		Iterable<Metric<?>> metrics = repository.findAll();

		for (Metric metric : metrics) {
			// Matches "counter" anywhere in the name, so it resets more than the HTTP status
			// counters.
			if (metric.getName().contains("counter")) {
				repository.reset(metric.getName());
			}
		}

	}
	
	
	/**
	 * Returns the local host's address text, or an empty string when the local host cannot be
	 * resolved.
	 */
	public String fetchServerIpAddress() {
		String ipAddress = "";
		try {
			InetAddress ip = InetAddress.getLocalHost();
			ipAddress = ip.getHostAddress();

		} catch (UnknownHostException e) {
			e.printStackTrace();
			ipAddress = "";
		}
		
		return ipAddress;
		
	}
	

}
